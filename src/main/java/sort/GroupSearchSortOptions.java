/*
 * Holds a shared NEWEST/OLDEST sort choice for grouped search results that starts at OLDEST, and
 * announces changes with a sticky EventBus event. setSelection and resetToOldest update the
 * LiveData before posting, so handlers read the new choice. It posts the same event class as
 * GroupSearchNewestSortOptions, so a subscriber cannot tell from the event which of the two
 * changed.
 */
package sort;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui2.AssetFilter;

import nl.soldetor.delta.model.event.OnSortSearchResultsGroupPrograms;

public class GroupSearchSortOptions implements SortOptions {
  private static GroupSearchSortOptions instance;
  private static final List<AssetFilter> options = Collections.unmodifiableList(Arrays.asList(AssetFilter.NEWEST, AssetFilter.OLDEST));
  private final MutableLiveData<AssetFilter> selection = new MutableLiveData<>(AssetFilter.OLDEST);

  private GroupSearchSortOptions() {
  }

  public static GroupSearchSortOptions getInstance() {
    if (instance == null) {
      instance = new GroupSearchSortOptions();
    }
    return instance;
  }

  @Override
  public AssetFilter getSelection() {
    return selection.getValue();
  }

  @Override
  public void setSelection(final AssetFilter item) {
    // setValue takes effect at once and must run on the main thread, so the following post already
    // reflects the new value.
    selection.setValue(item);
    postSortEvent();
  }

  @Override
  public List<AssetFilter> getOptions() {
    return options;
  }

  public void postSortEvent() {
    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnSortSearchResultsGroupPrograms());
  }

  public void resetToOldest() {
    selection.setValue(AssetFilter.OLDEST);
    postSortEvent();
  }

  public LiveData<AssetFilter> getSelectionLiveData() {
    return selection;
  }
}
