/*
 * Holds the shared sort choice for recordings among NEWEST, OLDEST, AZ and ZA, starting at NEWEST.
 * Each setSelection call first updates the LiveData synchronously and then posts a sticky
 * OnSortRecordingPrograms event. Listeners then re-read getSelection(). There is no reset method,
 * so returning to NEWEST goes through setSelection.
 */
package sort;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui2.AssetFilter;

import nl.soldetor.delta.model.event.OnSortRecordingPrograms;

public class RecordingAllSortOptions implements SortOptions {
    private static RecordingAllSortOptions instance;
    private static final List<AssetFilter> options = Collections.unmodifiableList(Arrays.asList(AssetFilter.NEWEST, AssetFilter.OLDEST, AssetFilter.AZ, AssetFilter.ZA));
    private final MutableLiveData<AssetFilter> selection = new MutableLiveData<>(AssetFilter.NEWEST);

    private RecordingAllSortOptions() {
    }

    public static RecordingAllSortOptions getInstance() {
        if (instance == null) {
            instance = new RecordingAllSortOptions();
        }
        return instance;
    }

    @Override
    public AssetFilter getSelection() {
        return selection.getValue();
    }

    @Override
    public void setSelection(final AssetFilter item) {
        selection.setValue(item);
        postSortEvent();
    }

    @Override
    public List<AssetFilter> getOptions() {
        return options;
    }

    public void postSortEvent() {
        // The sticky event is kept for subscribers that register after the change; it carries no
        // selection of its own.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnSortRecordingPrograms());
    }

    public LiveData<AssetFilter> getSelectionLiveData() {
        return selection;
    }
}
