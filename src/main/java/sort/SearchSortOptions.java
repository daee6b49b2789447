/*
 * Holds the shared sort choice for search results among POPULAR, AZ and ZA, starting at POPULAR.
 * setSelection and resetToPopular update the LiveData synchronously and then post a sticky
 * OnSortSearchResultsPrograms event, so handlers can read the new value.
 */
package sort;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui2.AssetFilter;

import nl.soldetor.delta.model.event.OnSortSearchResultsPrograms;

public class SearchSortOptions implements SortOptions {
  private static SearchSortOptions instance;
  private static final List<AssetFilter> options = Collections.unmodifiableList(Arrays.asList(AssetFilter.POPULAR, AssetFilter.AZ, AssetFilter.ZA));
  /**
   * The field has package visibility, so code in the sort package can change it directly without
   * the event being posted.
   */
  final MutableLiveData<AssetFilter> selection = new MutableLiveData<>(AssetFilter.POPULAR);

  private SearchSortOptions() {
  }

  public static SearchSortOptions getInstance() {
    if (instance == null) {
      instance = new SearchSortOptions();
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
    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnSortSearchResultsPrograms());
  }

  public void resetToPopular() {
    selection.setValue(AssetFilter.POPULAR);
    postSortEvent();
  }

  public LiveData<AssetFilter> getSelectionLiveData() {
    return selection;
  }
}
