package cb;

import android.os.Bundle;
import android.view.View;

import app.recordings2.RecordingsFragment;

import nl.soldetor.delta.model.RecordingStorage;

/** The recorder's tab of the scheduled recordings. */
public class ScheduledFragment extends RecordingsFragment {

    private RecordingStorage storage;

    public static ScheduledFragment newInstance() {
        return new ScheduledFragment();
    }

    @Override
    public ListType getListType() {
        return ListType.SCHEDULED;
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
