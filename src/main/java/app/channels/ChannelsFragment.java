/*
 * Shows the user's channel lists in a sheet and lets them pick one. An "All channels" entry always
 * comes first, followed by any lists the view model returns. onCreateView inflates the binding,
 * resolves the strings, obtains channelListViewModel and wires the RecyclerView. onStart then
 * observes the lists, and onChannelsResponse rebuilds the adapter and scrolls to the current
 * selection. Tapping a row loads that list's channels. onChannelsLoaded then selects or clears the
 * list, calls attachToHost, and posts EventBus messages for empty or failed loads.
 */
package app.channels;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorites2.ChannelListsViewModel;
import app.favorites2.ListsAdapter;
import app.favorites2.ListsViewModel;
import app.fragment.BaseFragment;
import app.ui.binding.SelectFavoritesDialogBinding;
import app.ui2.ResourceProvider;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.lists.Lists;
import com.soldetor.ott.android.library.main.model.lists.TypeList;

import app.list.ListDividerDecoration;

import epg.guide.ClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nl.caiway.R;
import nl.soldetor.delta.model.event.OnShowMessageEvent;

import org.greenrobot.eventbus.EventBus;

import org.threeten.bp.Clock;

/**
 * Both interfaces delegate to channelListViewModel: the adapter reports taps through onClick and
 * asks getSelected which row to mark.
 */
public class ChannelsFragment extends BaseFragment implements ClickListener<Lists>,
        ListsAdapter.SelectedProvider {

    ListsViewModel channelListViewModel;
    SelectFavoritesDialogBinding binding;
    ListsAdapter channelAdapter;
    private String allChannelsTitle;
    private String notAvailableMessage;
    private String errorMessage;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    Clock clock;

    @Inject
    ResourceProvider resourceProvider;

    /**
     * The adapter is created with the fragment rather than the view, so the same instance survives
     * view recreation and setupRecyclerView just reattaches it.
     */
    public ChannelsFragment() {
        channelAdapter = new ListsAdapter();
    }

    public static ChannelsFragment newInstance() {
        ChannelsFragment fragment = new ChannelsFragment();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = SelectFavoritesDialogBinding.inflate(inflater, container, false);
        binding.dialogWindow.setOnClickListener(this::onCloseClicked);

        channelAdapter.setSelectedProvider(this);

        allChannelsTitle = resourceProvider.getString(R.string.all_channels);
        notAvailableMessage = resourceProvider.getString(R.string.channels_not_available_on_mobile);
        errorMessage = resourceProvider.getString(R.string.error_favorites_lists);

        // getSelected, onStart and onClick all read this field, so none of them may run before
        // onCreateView has assigned it.
        channelListViewModel = viewModelFactory.create(ChannelListsViewModel.class);

        setupRecyclerView();

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each emission replaces the whole adapter list through onChannelsResponse.
        channelListViewModel.getLists().observe(this, this::onChannelsResponse);
    }

    public void closeSheet() {
        attachToHost();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.selectRecyclerview;

        // These null checks keep a second call on the same RecyclerView from adding another
        // divider decoration, which would stack dividers, or from swapping in a new adapter.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(
                    recyclerView.getContext(),
                    LinearLayoutManager.VERTICAL,
                    false
            ));

            recyclerView.addItemDecoration(new ListDividerDecoration(
                    recyclerView.getContext(),
                    R.drawable.bottom_sheet_list_divider,
                    R.dimen.program_details_next_up_item_divider_height));
        }

        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(channelAdapter);
        }

        channelAdapter.setItemClickListener(this);
    }

    private void onCloseClicked(View view) {
        closeSheet();
    }

    @Override
    public Lists getSelected() {
        return channelListViewModel.getSelected();
    }

    @Override
    public void onClick(int position, Lists item) {
        // The tapped item is captured in the lambda so the result can be matched to the list it
        // was requested for.
        channelListViewModel.getChannels(item).observe(this, (response) -> onChannelsLoaded(item, response));
    }

    private void onChannelsResponse(ApiResponse<List<Lists>> response) {
        List<Lists> newItems = new ArrayList<>();

        // This entry is added before the response is inspected, so even a null or failed response
        // leaves one row to show.
        newItems.add(new Lists("0", allChannelsTitle, TypeList.CHANNELS, null));

        if (response != null) {
            if (response.isSuccessful()) {
                if (response.data != null && !response.data.isEmpty()) {
                    newItems.addAll(response.data);
                }
            } else if (response.time + DateUtils.SECOND_IN_MILLIS > clock.millis()) {
                // Only recent failures are reported
                EventBus.getDefault().post(new OnShowMessageEvent(R.string.error_favorites_lists, false));
            }
        }

        channelAdapter.setItems(newItems);
        if (newItems.size() > 0) {
            // The loop does not stop at a match, so if several items share the selected ID the
            // last one is scrolled to; nothing scrolls when no list is selected.
            for(int i=0; i< newItems.size(); i++) {
                if(channelListViewModel.getSelected() != null) {
                    if (channelListViewModel.getSelected().getID() != null && newItems.get(i).getID().equals(channelListViewModel.getSelected().getID())) {
                        binding.selectRecyclerview.scrollToPosition(i);
                    }
                }
            }
        }
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * A non-null result selects the list only if it has channels; an empty one keeps the previous
     * selection and shows the not-available message. A null result counts as a failure: the
     * selection is cleared and the error message is posted. attachToHost is called in all three
     * cases.
     */
    private void onChannelsLoaded(Lists item, List<com.soldetor.ott.android.library.main.model.channel.Channel> channels) {
        if (channels != null) {
            if (!channels.isEmpty()) {
                channelListViewModel.selectList(item);
            } else {
                EventBus.getDefault().post(new OnShowMessageEvent(notAvailableMessage, false));
            }

            attachToHost();
        } else {
            attachToHost();
            channelListViewModel.clearSelection();
            EventBus.getDefault().post(new OnShowMessageEvent(errorMessage, false));
        }
    }
}
