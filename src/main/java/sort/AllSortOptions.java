/*
 * Keeps one shared sort choice among NEWEST, OLDEST, AZ and ZA, starting at NEWEST, and exposes it
 * both as a plain value and as LiveData. The instance is created on the first getInstance() call
 * and then reused, so every caller shares one selection. Unlike its siblings, it posts no EventBus
 * event when the choice changes.
 */
package sort;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui2.AssetFilter;

public class AllSortOptions implements SortOptions {
    private static AllSortOptions instance;
    private static final List<AssetFilter> options = Collections.unmodifiableList(Arrays.asList(AssetFilter.NEWEST, AssetFilter.OLDEST, AssetFilter.AZ, AssetFilter.ZA));

    private final MutableLiveData<AssetFilter> selection = new MutableLiveData<>(AssetFilter.NEWEST);

    private AllSortOptions() {
    }

    public static AllSortOptions getInstance() {
        if (instance == null) {
            instance = new AllSortOptions();
        }
        return instance;
    }

    @Override
    public AssetFilter getSelection() {
        return selection.getValue();
    }

    @Override
    public void setSelection(final AssetFilter item) {
        // postValue hands the change to the main thread, so getSelection() called right afterwards
        // may still return the previous value.
        selection.postValue(item);
    }

    @Override
    public List<AssetFilter> getOptions() {
        return options;
    }

    public LiveData<AssetFilter> getSelectionLiveData() {
        return selection;
    }
}
