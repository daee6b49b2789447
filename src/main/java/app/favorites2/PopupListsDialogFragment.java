/*
 * Dialog that shows the TV or radio list picker as a popup next to an anchor view. The factory
 * methods store the anchor's screen position, TYPE and optionally an alignment in the arguments.
 * onCreateView reads them and picks the view model, onResume observes the lists, and onStart
 * places the window. Lists, selection and taps follow the same flow as FavoritesListsFragment: an
 * all-channels entry comes first, a selection is stored only for a list with channels, messages go
 * on the EventBus, and the dialog closes once the tapped list's channels arrive.
 */
package app.favorites2;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ListDividerDecoration;
import org.threeten.bp.Clock;
import app.ui.binding.SelectFavoriteListDialogBinding;
import app.ui2.ArgsBuilder;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.lists.Lists;
import com.soldetor.ott.android.library.main.model.lists.TypeList;

import epg.guide.ClickListener;

import dagger.android.support.DaggerAppCompatDialogFragment;

import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.model.event.OnShowMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class PopupListsDialogFragment extends DaggerAppCompatDialogFragment
        implements ClickListener<Lists>, ListsAdapter.SelectedProvider {
    /**
     * Argument keys; ALIGNMENT is written only by newAlignedInstance.
     */
    private static final String ALIGNMENT = "ALIGNMENT";
    private static final String ANCHOR_X = "ANCHOR_X";
    private static final String ANCHOR_Y = "ANCHOR_Y";

    SelectFavoriteListDialogBinding binding;
    ListsViewModel viewModel;
    ListsAdapter adapter = new ListsAdapter();

    /**
     * Injected by PopupListsDialogFragmentInjector; used to age failed lists responses.
     */
    Clock clock;

    ViewModelProvider.Factory viewModelFactory;

    private String allChannelsTitle;
    private String unavailableMessage;
    private String errorMessage;

    /**
     * Pixel sizes and anchor coordinates, all set in onCreateView and read by onStart to place the
     * window.
     */
    private int popupWidth;
    private int anchorX;
    private int anchorY;
    private int iconSize;
    /**
     * Stays 0, meaning TV, when there are no arguments.
     */
    private int type;
    /**
     * Null only when the arguments are missing; onStart then treats it like TO_LEFT, because it
     * tests only for TO_RIGHT.
     */
    private Alignment alignment;

    /**
     * Non-empty channels store the selection. Empty channels keep the old selection and post the
     * unavailable message. Null clears the selection and posts the error. The dialog closes in
     * every case.
     */
    private void onListsLoaded(Lists list, List<Channel> channels) {
        if (channels != null) {
            if (!channels.isEmpty()) {
                viewModel.selectList(list);
            } else {
                EventBus.getDefault()
                        .postSticky(new OnShowMessageEvent(unavailableMessage, false));
            }

            dismiss();

        } else {
            dismiss();
            viewModel.clearSelection();
            EventBus.getDefault()
                    .postSticky(new OnShowMessageEvent(errorMessage, false));
        }
    }

    /**
     * Rebuilds the rows with the all-channels entry (ID "0") first. A failed response posts the
     * error only while its time is within 1000 ms of the clock, e.g. stamped 2000 and reported at
     * clock 2900 but not at 3100.
     */
    private void onListsResponse(ApiResponse<List<Lists>> response) {
        List<Lists> lists = new ArrayList<>();
        lists.add(new Lists("0", allChannelsTitle, TypeList.CHANNELS, null));
        if (response != null) {
            if (response.isSuccessful()) {
                if (response.data != null && !response.data.isEmpty()) {
                    lists.addAll(response.data);
                }
            } else if (response.time + 1000L > clock.millis()) {
                EventBus.getDefault()
                        .postSticky(new OnShowMessageEvent(R.string.error_favorites_lists, false));
            }
        }

        adapter.setItems(lists);

        // Always true because of the leading entry. Every ID must be non-null for equals, and with
        // duplicate IDs the last match decides the scroll.
        if (lists.size() > 0) {
            for (int y = 0; y < lists.size(); y++) {
                // If a list has been selected we scroll to it on dialog open
                if (viewModel.getSelected() != null && viewModel.getSelected().getID() != null &&
                        lists.get(y).getID().equals(viewModel.getSelected().getID())) {
                    binding.selectRecyclerview.scrollToPosition(y);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates dialog with variable alignment, positioned relative to anchor view
     *
     * @param anchor    view to which the dialog is anchored, may be null
     * @param alignment horizontal alignment of dialog relative to the anchor item
     * @return newly instantiated dialog
     */
    public static PopupListsDialogFragment newAlignedInstance(View anchor, Alignment alignment) {
        PopupListsDialogFragment fragment = new PopupListsDialogFragment();

        // With a null anchor both coordinates stay 0, so the popup is placed from the screen's
        // top-left corner.
        int[] anchorPosition = new int[2];
        if (anchor != null) {
            anchor.getLocationOnScreen(anchorPosition);
        }

        // This factory always asks for radio lists (TYPE 1).
        fragment.setArguments(new ArgsBuilder()
                .putInt(ListsViewModel.TYPE, 1)
                .putSerializable(ALIGNMENT, alignment)
                .putInt(ANCHOR_X, anchorPosition[0])
                .putInt(ANCHOR_Y, anchorPosition[1])
                .build());

        return fragment;
    }

    /**
     * Builds the TV list popup (TYPE 0) with no ALIGNMENT argument, so onCreateView falls back to
     * TO_LEFT.
     */
    public static PopupListsDialogFragment newAnchoredInstance(View anchor) {
        PopupListsDialogFragment fragment = new PopupListsDialogFragment();

        int[] anchorPosition = new int[2];
        if (anchor != null) {
            anchor.getLocationOnScreen(anchorPosition);
        }

        fragment.setArguments(new ArgsBuilder()
                .putInt(ListsViewModel.TYPE, 0)
                .putInt(ANCHOR_X, anchorPosition[0])
                .putInt(ANCHOR_Y, anchorPosition[1])
                .build());

        return fragment;
    }

    /**
     * The layout manager, divider and adapter are added only when absent, so a repeat call does
     * not stack dividers. The click listener is always reset to this dialog.
     */
    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.selectRecyclerview;

        // Setup recycler view and adapters
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager llm = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(llm);
            recyclerView.addItemDecoration(new ListDividerDecoration(recyclerView.getContext(),
                    R.drawable.bottom_sheet_list_divider, R.dimen.program_details_next_up_item_divider_height));
        }

        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }

        adapter.setItemClickListener(this);
    }

    @Override
    public void onClick(int pos, Lists item) {
        // Registers a new observer per tap, bound to this dialog's lifecycle; onListsLoaded runs
        // on every emission.
        viewModel.getChannels(item).observe(this, list -> onListsLoaded(item, list));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Resources resources = inflater.getContext().getResources();

        binding = SelectFavoriteListDialogBinding.inflate(inflater, container, false);

        allChannelsTitle = resources.getString(R.string.all_channels);
        unavailableMessage = resources.getString(R.string.channels_not_available_on_mobile);
        errorMessage = resources.getString(R.string.error_favorites_lists);

        popupWidth = resources.getDimensionPixelSize(R.dimen.popup_dialog_width);
        iconSize = resources.getDimensionPixelSize(R.dimen.toolbar_icon_dimensions);

        final Class<? extends ListsViewModel> modelClass;
        // A missing bundle is tolerated here: type, anchorX and anchorY stay 0 and alignment stays
        // null.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt(ListsViewModel.TYPE, 0);
            anchorX = args.getInt(ANCHOR_X, 0);
            anchorY = args.getInt(ANCHOR_Y, 0);
            alignment = (Alignment) args.getSerializable(ALIGNMENT);
            if (alignment == null) {
                // Default to left alignment
                alignment = Alignment.TO_LEFT;
            }
        }

        adapter.setSelectedProvider(this);
        // Any type other than 1 gives the TV view model.
        if (type != 1) {
            modelClass = ChannelListsViewModel.class;
        } else {
            modelClass = RadioListsViewModel.class;
        }
        viewModel = viewModelFactory.create(modelClass);
        setupRecyclerView();
        return binding.getRoot();
    }

    @Override
    public Lists getSelected() {
        // Not null-checked. viewModel is set in onCreateView before setupRecyclerView attaches the
        // adapter, so no row is bound earlier.
        return viewModel.getSelected();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.getLists()
                .observe(this, this::onListsResponse);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog and its window exist by onStart, so the layout params set here apply when it
        // is shown.
        Dialog d = getDialog();
        if (d != null && d.getWindow() != null) {
            Window w = d.getWindow();
            w.setGravity(Gravity.TOP | Gravity.START); // Position relative to the top left corner
            WindowManager.LayoutParams p = w.getAttributes();

            p.width = popupWidth;

            // TO_RIGHT puts the popup's left edge at the anchor's x. Otherwise the right edge
            // lands one icon width past the anchor's x. With anchorX 900, popupWidth 600 and
            // iconSize 48, TO_LEFT gives x = 900 - 600 + 48 = 348, so the popup spans 348 to 948.
            if (alignment == Alignment.TO_RIGHT) {
                p.x = anchorX;
            } else {
                p.x = anchorX - popupWidth + iconSize;
            }
            // Places the popup one icon height below the anchor's top, e.g. anchorY 100 with
            // iconSize 48 gives y 148.
            p.y = anchorY + iconSize;

            // A light dim behind the popup and a transparent window background, so only the
            // layout's own background shows.
            p.dimAmount = 0.2f;
            w.setAttributes(p);
            w.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * The side of the anchor the popup extends toward: TO_LEFT ends one icon width past the
     * anchor, TO_RIGHT starts at it.
     */
    public enum Alignment {
        TO_LEFT,
        TO_RIGHT
    }
}
