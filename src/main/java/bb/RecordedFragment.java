package bb;

import android.os.Bundle;
import android.view.View;

import app.recordings2.RecordingsFragment;

import nl.soldetor.delta.model.RecordingStorage;

/** The recorder's tab of the recorded recordings. */
public class RecordedFragment extends RecordingsFragment {

    private RecordingStorage storage;

    public static RecordedFragment newInstance() {
        return new RecordedFragment();
    }

    @Override
    public ListType getListType() {
        return ListType.RECORDED;
    }

    /** Shows the storage now, or as soon as the view is there. */
    public void setStorage(RecordingStorage storage) {
        this.storage = storage;
        if (getView() != null) {
            showStorage(storage);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (storage != null) {
            showStorage(storage);
        }
    }
}
