/*
 * Holds the shared NEWEST/OLDEST sort choice for grouped search results, starting at NEWEST, and
 * announces each change with a sticky EventBus event. setSelection and resetToNewest both update
 * the LiveData first and then post the event. A subscriber that reads getSelection() when the
 * event arrives therefore sees the new value. One lazily created instance serves the whole
 * process.
 */
package sort;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui2.AssetFilter;

import nl.soldetor.delta.model.event.OnSortSearchResultsGroupPrograms;

public class GroupSearchNewestSortOptions implements SortOptions {
    private static GroupSearchNewestSortOptions instance;
    private static final List<AssetFilter> options = Collections.unmodifiableList(Arrays.asList(AssetFilter.NEWEST, AssetFilter.OLDEST));
    private final MutableLiveData<AssetFilter> selection = new MutableLiveData<>(AssetFilter.NEWEST);

    private GroupSearchNewestSortOptions() {
    }

    public static GroupSearchNewestSortOptions getInstance() {
        if (instance == null) {
            instance = new GroupSearchNewestSortOptions();
        }
        return instance;
    }

    @Override
    public AssetFilter getSelection() {
        return selection.getValue();
    }

    @Override
    public void setSelection(final AssetFilter item) {
        // setValue applies synchronously and, under LiveData's rules, must be called on the main
        // thread.
        selection.setValue(item);
        postSortEvent();
    }

    @Override
    public List<AssetFilter> getOptions() {
        return options;
    }

    public void postSortEvent() {
        // A sticky post keeps the latest event for subscribers that register later. The event
        // carries no value, so receivers read the selection themselves.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnSortSearchResultsGroupPrograms());
    }

    public void resetToNewest() {
        selection.setValue(AssetFilter.NEWEST);
        postSortEvent();
    }

    public LiveData<AssetFilter> getSelectionLiveData() {
        return selection;
    }
}
