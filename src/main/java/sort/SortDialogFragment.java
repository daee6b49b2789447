/*
 * Shows the sort options as a small dialog placed just below the view that opened it, and applies
 * the option the user taps. A factory method records the sort type and the anchor's on-screen
 * position in the arguments. onAttach injects the adapter and the dimension source, and
 * onCreateView reads pixel sizes and resolves the SortOptions. onStart fills the adapter, and
 * onResume sizes and places the window from the stored numbers. A tap stores the choice through
 * setSelection and dismisses the dialog.
 */
package sort;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectSortListDialogBinding;
import app.ui2.ArgsBuilder;
import app.ui2.AssetFilter;
import app.ui2.ContentType;
import app.ui2.ResourceProvider;

import dagger.android.support.AndroidSupportInjection;

import epg.guide.ClickListener;

import javax.inject.Inject;

import nl.caiway.R;

import app.list.ListDividerDecoration;

public class SortDialogFragment extends DialogFragment implements ClickListener<AssetFilter> {
  @Inject
  SortOptionAdapter adapter;
  @Inject
  ResourceProvider dimensions;
  private SortOptions sortOptions;
  SelectSortListDialogBinding binding;
  private int dialogWidth;
  private int iconSize;
  private int anchorX;
  private int anchorY;

  private static SortDialogFragment newInstance(View anchorView, final int type) {
    SortDialogFragment fragment = new SortDialogFragment();
    // A null anchor leaves both coordinates at 0, so the dialog is then placed from the screen's
    // top corner.
    int[] loc = new int[2];
    if (anchorView != null) anchorView.getLocationOnScreen(loc);
    // Only the coordinates are stored, as plain ints, so if the anchor moves afterwards the dialog
    // still uses the recorded spot.
    Bundle args = new ArgsBuilder().put("TYPE", type).put("ANCHOR_X", loc[0]).put("ANCHOR_Y", loc[1]).build();
    fragment.setArguments(args);
    return fragment;
  }

  public static SortDialogFragment newNewestInstance(View anchorView) {
    return newInstance(anchorView, 2);
  }

  public static SortDialogFragment newOldestInstance(View anchorView) {
    return newInstance(anchorView, 3);
  }

  public static SortDialogFragment newAzInstance(View anchorView) {
    return newInstance(anchorView, 0);
  }

  public static SortDialogFragment newZaInstance(View anchorView) {
    return newInstance(anchorView, 1);
  }

  public static SortDialogFragment newPopularInstance(View anchorView) {
    return newInstance(anchorView, 4);
  }

  /**
   * Only NOW_LATER maps to 6; any other type, null included, maps to 5, matching SortBottomSheet.
   */
  public static SortDialogFragment newGroupInstance(final ContentType type, View anchorView) {
    return newInstance(anchorView, (type != ContentType.NOW_LATER) ? 5 : 6);
  }

  private void setupRecycler() {
    RecyclerView recyclerView = binding.selectRecyclerview;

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
  public void onAttach(Context context) {
    // Injection runs before super.onAttach, so adapter and dimensions are set before later steps
    // such as onCreateView use them.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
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

    // The sizes are read in pixels and kept in fields for onResume, which runs after onCreateView.
    dialogWidth = dimensions.getDimensionPixelSize(R.dimen.popup_dialog_width);
    iconSize = dimensions.getDimensionPixelSize(R.dimen.toolbar_icon_dimensions);

    Bundle args = getArguments();
    // Without arguments, sortOptions stays null and both anchors stay 0.
    if (args != null) {
      int typeId = args.getInt("TYPE", -1);
      sortOptions = SortOptionsFactory.forType(typeId);
      if (sortOptions == null) {
        dismiss();
      }

      anchorX = args.getInt("ANCHOR_X", 0);
      anchorY = args.getInt("ANCHOR_Y", 0);
    }

    setupRecycler();

    return binding.getRoot();
  }

  @Override
  public void onStart() {
    super.onStart();

    adapter.setSelection(sortOptions::getSelection);
    adapter.setItems(sortOptions.getOptions());
    adapter.notifyDataSetChanged();
    adapter.setListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    Dialog dialog = getDialog();
    // Nothing is positioned if there is no dialog or window yet.
    if (dialog == null || dialog.getWindow() == null) return;

    Window window = dialog.getWindow();
    // With TOP | START gravity, lp.x and lp.y act as offsets from the top and start edges rather
    // than from the centre.
    window.setGravity(Gravity.TOP | Gravity.START);

    WindowManager.LayoutParams lp = window.getAttributes();

    // Example: dialogWidth 600, iconSize 48, anchorX 1000 and anchorY 100 give x = 1000 - 600 + 48
    // = 448, so the right edge sits at 1048, and y = 148.
    lp.width = dialogWidth;

    // Right edge lines up with the anchor icon, top sits just below it
    lp.x = anchorX - dialogWidth + iconSize;
    lp.y = anchorY + iconSize;
    // A dimAmount of 0.2 darkens the content behind the dialog only lightly.
    lp.dimAmount = 0.2f;

    // Changes made to lp reach the window only when they are passed back through setAttributes.
    window.setAttributes(lp);

    // A transparent window background leaves only the inflated layout visible, with no default
    // dialog frame behind it.
    window.setBackgroundDrawableResource(android.R.color.transparent);
  }
}
