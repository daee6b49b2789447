/*
 * Shows a bottom sheet listing sort options and applies the one the user taps. A factory method
 * stores an integer type under "TYPE", and onCreateView resolves it through
 * SortOptionsFactory.forType. onStart hands the resolved options and a live view of the current
 * selection to the injected adapter. A tap writes the choice back through SortOptions.setSelection
 * and dismisses the sheet.
 */
package sort;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseBottomSheet;
import app.ui.binding.SelectSortListDialogBinding;
import app.ui2.ArgsBuilder;
import app.ui2.AssetFilter;
import app.ui2.ContentType;

import epg.guide.ClickListener;

import javax.inject.Inject;

import nl.caiway.R;

import app.list.ListDividerDecoration;

public class SortBottomSheet extends BaseBottomSheet implements ClickListener<AssetFilter> {
  @Inject
  SortOptionAdapter adapter;
  private SortOptions sortOptions;
  SelectSortListDialogBinding binding;

  /**
   * The type is kept in the arguments Bundle, so it is restored along with the fragment when the
   * system recreates it.
   */
  private static SortBottomSheet newInstance(final int type) {
    SortBottomSheet sheet = new SortBottomSheet();

    Bundle args = new ArgsBuilder().put("TYPE", type).build();
    sheet.setArguments(args);

    return sheet;
  }

  /**
   * The numbers here (newest 2, oldest 3, Az 0, Za 1, popular 4, group 5 or 6) are the same ones
   * SortDialogFragment uses, so both resolve the same SortOptions for a given choice.
   */
  public static SortBottomSheet newNewestInstance() {
    return newInstance(2);
  }

  public static SortBottomSheet newOldestInstance() {
    return newInstance(3);
  }

  public static SortBottomSheet newAzInstance() {
    return newInstance(0);
  }

  public static SortBottomSheet newZaInstance() {
    return newInstance(1);
  }

  public static SortBottomSheet newPopularInstance() {
    return newInstance(4);
  }

  /**
   * Only ContentType.NOW_LATER gives 6; every other value, null included, gives 5.
   */
  public static SortBottomSheet newGroupInstance(final ContentType type) {
    return newInstance( type != ContentType.NOW_LATER ? 5 : 6 );
  }

  private void setupRecycler() {
    RecyclerView recyclerView = binding.selectRecyclerview;

    // These guards mean a second call on the same view neither adds another divider nor replaces
    // the adapter, while the listener is reset on every call.
    if (recyclerView.getLayoutManager() == null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
      recyclerView.addItemDecoration(new ListDividerDecoration(recyclerView.getContext(),
              R.drawable.bottom_sheet_list_divider,
              R.dimen.program_details_next_up_item_divider_height));
    }

    if (recyclerView.getAdapter() == null) {
      recyclerView.setAdapter(adapter);
    }
    adapter.setListener(this);
  }

  @Override
  public void onClick(int position, AssetFilter item) {
    sortOptions.setSelection(item);
    adapter.notifyDataSetChanged();
    dismiss();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = SelectSortListDialogBinding.inflate(inflater, container, false);

    // A missing TYPE yields -1, which is passed to forType like any other number.
    int typeId = getSafeArguments().getInt("TYPE", -1);
    sortOptions = SortOptionsFactory.forType(typeId);
    // A null result calls dismiss(), but the view below is still inflated and returned.
    if (sortOptions == null) {
      dismiss();
    }

    setupRecycler();

    return binding.getRoot();
  }

  @Override
  public void onStart() {
    super.onStart();

    // Passing a method reference rather than the current value makes the adapter read the
    // selection at each bind, so later changes appear after a refresh.
    adapter.setSelection(sortOptions::getSelection);
    adapter.setItems(sortOptions.getOptions());
    adapter.notifyDataSetChanged();
    adapter.setListener(this);
  }
}
