/*
 * Bottom sheet that lets the user pick a TV or radio channel list. onCreateView reads the TYPE
 * argument to choose the view model and wires the adapter. onResume then observes the lists, which
 * are shown below a leading all-channels entry. Tapping a row observes that list's channels, and
 * that result decides whether the selection is stored or a message is posted on the EventBus;
 * either way the sheet is dismissed. The fragment also gives the adapter the current selection for
 * its check marks.
 */
package app.favorites2;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseBottomSheet;
import app.list.ListDividerDecoration;
import org.threeten.bp.Clock;
import app.ui.binding.SelectFavoriteListDialogBinding;
import app.ui2.ArgsBuilder;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.lists.Lists;
import com.soldetor.ott.android.library.main.model.lists.TypeList;

import epg.guide.ClickListener;

import nl.caiway.R;
import nl.soldetor.delta.model.event.OnShowMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FavoritesListsFragment extends BaseBottomSheet
        implements ClickListener<Lists>, ListsAdapter.SelectedProvider {
    SelectFavoriteListDialogBinding binding;
    ListsViewModel viewModel;
    ListsAdapter adapter = new ListsAdapter();

    /**
     * Set by FavoritesListsFragmentInjector; used to judge whether a failed lists response is
     * recent enough to report.
     */
    Clock clock;

    /**
     * Set by the injector; it must be present before onCreateView, which calls create on it.
     */
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Resource strings read in onCreateView so that later callbacks need no Context.
     */
    private String allChannelsTitle;
    private String unavailableMessage;
    private String errorMessage;

    /**
     * Handles the channels of a tapped list. A non-empty list stores the selection. An empty list
     * keeps the old selection and posts the unavailable message. Null clears the selection and
     * posts the error message. Every branch dismisses the sheet.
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
     * Rebuilds the rows from scratch on each emission. A synthetic all-channels entry with ID "0"
     * goes first, so the list has at least one row even when the request fails or returns nothing.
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

        // The check always passes because of the leading entry. Every list ID must be non-null,
        // since equals is called on it. Each match scrolls, so with duplicate IDs the last match
        // wins.
        if (lists.size() > 0) {
            for (int y = 0; y < lists.size(); y++) {
                // If a list has been selected we scroll to it on dialog open
                if (viewModel.getSelected() != null && viewModel.getSelected().getID() != null &&
                        lists.get(y).getID().equals(viewModel.getSelected().getID())) {
                    binding.selectRecyclerview.scrollToPosition(y);
                }
            }
        }
        // Redraws every row so the check marks match the current selection.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sheet for radio lists (TYPE 1).
     */
    public static FavoritesListsFragment newRadioInstance() {
        FavoritesListsFragment fragment = new FavoritesListsFragment();
        fragment.setArguments(new ArgsBuilder()
                .putInt(ListsViewModel.TYPE, 1)
                .build());
        return fragment;
    }

    /**
     * Sheet for TV lists (TYPE 0, also the value used when the argument is missing).
     */
    public static FavoritesListsFragment newChannelInstance() {
        FavoritesListsFragment fragment = new FavoritesListsFragment();
        fragment.setArguments(new ArgsBuilder()
                .putInt(ListsViewModel.TYPE, 0)
                .build());
        return fragment;
    }

    /**
     * The layout manager, divider and adapter are added only when absent, so running this again on
     * the same RecyclerView does not stack dividers. The click listener is reset to this fragment
     * every time.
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
        // Each tap registers a new observer on the LiveData for that list, bound to this
        // fragment's lifecycle, and onListsLoaded runs on every emission.
        viewModel.getChannels(item)
                .observe(this, list -> onListsLoaded(item, list));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Resources resources = inflater.getContext()
                .getResources();

        binding = SelectFavoriteListDialogBinding.inflate(inflater, container, false);

        allChannelsTitle = resources.getString(R.string.all_channels);
        unavailableMessage = resources.getString(R.string.channels_not_available_on_mobile);
        errorMessage = resources.getString(R.string.error_favorites_lists);

        // Set before the view model exists; getSelected handles the null view model in that
        // window.
        adapter.setSelectedProvider(this);

        // TV is the default. Only a TYPE of exactly 1 switches to radio and changes the icon and
        // title.
        Class<? extends ListsViewModel> modelClass = ChannelListsViewModel.class;
        final Bundle args = getSafeArguments();
        int type = args.getInt(ListsViewModel.TYPE, 0);
        if (type == 1) {
            modelClass = RadioListsViewModel.class;
            binding.icon.setImageResource(R.drawable.ic_radio_channel);
            binding.titleDialog.setText(R.string.radio_list);
        }
        // Calls the injected factory directly instead of going through a ViewModelProvider.
        viewModel = viewModelFactory.create(modelClass);
        setupRecyclerView();
        return binding.getRoot();
    }

    @Override
    public Lists getSelected() {
        // Null until onCreateView has created the view model.
        if (viewModel != null) {
            return viewModel.getSelected();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs the view model that onCreateView created; the all-channels entry appears once the
        // first value arrives.
        viewModel.getLists()
                .observe(this, this::onListsResponse);
    }
}
