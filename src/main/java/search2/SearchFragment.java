/*
 * Shows the assets of one search result group, limited to a channel, service and content filter
 * read from the arguments that newInstance writes. onCreateView creates the view model and hands
 * it those values, looks up the channel for the adapter and sets up the list. onResume then
 * observes the view model's assets, so that onAssetsLoaded can fill the adapter or show the empty
 * state. A sticky sort event opens a sort dialog or bottom sheet depending on isCatchup, and
 * tapping a row opens program details. The back button, a back press and a tap on the dragger all
 * call attachToHost.
 */
package search2;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui.binding.SearchGroupResultBinding;
import app.ui2.ClickTouchListener;
import app.ui2.ContentType;
import app.ui2.ErrorResolver;
import app.ui2.MenuController;

import chromecast.ui.PlayerFragmentLoader;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import nl.soldetor.delta.model.SearchAsset;

import epg.guide.ClickListener;

import nl.caiway.R;
import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.event.OnSortSearchGroupEvent;

import sort.SortBottomSheet;
import sort.SortDialogFragment;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.widget.SpacingItemDecoration;

public class SearchFragment extends BaseFragment implements ClickListener<SearchAsset> {
    /**
     * These fields are not assigned here but are used in onCreateView, so they must be set before
     * the view is created.
     */
    Navigator navigator;
    ViewModelProvider.Factory viewModelFactory;
    ErrorResolver tracker;
    SearchAdapter adapter;
    ChannelRepository channelProvider;
    /**
     * Chooses the catch-up variant: stroke visibility, list spacing and which sort UI opens.
     */
    boolean isCatchup;
    MenuController castController;

    private SearchGroupResultBinding binding;
    private Channel channel;
    SearchViewModel viewModel;
    String channelId;
    String serviceId;
    ContentType filter;


    @Override
    public boolean handlesBackPress() {
        // Returns true so the back press counts as handled after the fragment returns to its host.
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchGroupResultBinding.inflate(inflater, container, false);
        binding.backButton.setOnClickListener(this::onCloseClick);
        PlayerFragmentLoader.addFragments(this, R.id.cast_controller, R.id.radio_controller);

        if (!isCatchup)
            binding.stroke.setVisibility(View.INVISIBLE);

        // The cache is cleared before channel, service and filter are set, so the results for this
        // group are not mixed with earlier ones.
        viewModel = viewModelFactory.create(SearchViewModel.class);
        viewModel.clearCache();

        channelId = getSafeArguments().getString("ARG_CHANNEL_ID", null);
        serviceId = getSafeArguments().getString("ARG_SERVICE_ID", null);
        // Read with get and a cast because newInstance stores the filter as a Serializable.
        filter = (ContentType) getSafeArguments().get("ARG_FILTER");
        viewModel.setChannelAndService(channelId, serviceId);
        viewModel.setFilter(filter);
        castController.showSearchGroupMenu(binding.toolbar);

        // The channel must be passed to the adapter before setupRecyclerView attaches the adapter,
        // so the first bind already has it.
        channel = channelProvider.getChannelById(channelId);

        adapter.setChannel(channel);

        applySafeInsetTop();
        setupRecyclerView();

        SearchFragment me = this;
        // onTouchDown returns true so the touch listener keeps the gesture, and the click that
        // follows returns to the host.
        binding.dragger.setOnTouchListener(new ClickTouchListener(binding.getRoot(), null, new ClickTouchListener.ClickListener() {
            @Override
            public boolean onTouchDown(Object data) {
                return true;
            }

            @Override
            public void onClick(View v, Object data) {
                me.attachToHost();
            }
        }));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The loader shows only while the adapter has no items yet, so coming back to a filled
        // list does not flash it.
        if(adapter.getItems() == null || adapter.getItems().isEmpty()) {
            binding.loader.show();
        } else {
            binding.loader.hide();
        }

        // Observers held by this owner are removed before observing again, so repeated resumes do
        // not add a second observer to the same data.
        viewModel.getSearchAssets(filter).removeObservers(getSelf());
        viewModel.getSearchAssets(filter).observe(getSelf(), this::onAssetsLoaded);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSortButtonClick(OnSortSearchGroupEvent event) {
        // The sticky event is removed as soon as it arrives, so it is handled once and not
        // replayed when the fragment registers again.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        (isCatchup ?
                SortDialogFragment.newGroupInstance(filter, binding.getRoot().findViewById(R.id.sort_search_group)) :
                SortBottomSheet.newGroupInstance(filter)).show(getChildFragmentManager(), "SORT");
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    public void showEmptyState() {
        binding.loader.hide();
        binding.emptyCatchupGroupText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(int position, SearchAsset item) {
        // The channel is looked up from the tapped item's own channel ID, not from the fragment's
        // channel.
        ChannelEpg watchable = new ChannelEpg().withEpg(item).withChannel(channelProvider.getChannelById(item.channelID()));
        navigator.openProgramDetails(watchable);
    }

    private void setupRecyclerView() {
        // Only the bottom spacing resource differs between the live and catch-up layouts.
        if (!isCatchup) {
            binding.searchGroupRecyclerView.addItemDecoration(new SpacingItemDecoration(binding.searchGroupRecyclerView.getContext(), 0, R.dimen.live_vertical_scroll_item_space, 0, 0));
        } else {
            binding.searchGroupRecyclerView.addItemDecoration(new SpacingItemDecoration(binding.searchGroupRecyclerView.getContext(), 0, R.dimen.catchup_item_margin_bottom, 0, 0));
        }

        // Item animations are turned off, so the full refresh from notifyDataSetChanged replaces
        // rows without animating.
        binding.searchGroupRecyclerView.setItemAnimator(null);
        adapter.setClickListener(this);
        binding.searchGroupRecyclerView.setAdapter(adapter);
    }

    private void onCloseClick(View view) {
        attachToHost();
    }

    // Keeps the toolbar below a display cutout
    private void applySafeInsetTop() {
        // Cutout insets exist only from API level P, and the window may be missing if the fragment
        // is not attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && getActivity() != null && getActivity().getWindow() != null) {
            View rootView = getActivity().getWindow().getDecorView();
            WindowInsets windowInsets = rootView.getRootWindowInsets();
            if (windowInsets != null && windowInsets.getDisplayCutout() != null) {
                int inset = windowInsets.getDisplayCutout().getSafeInsetTop();
                // The cast assumes the toolbar sits in a RelativeLayout; only the top margin
                // changes, and the other margins keep their values.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.toolbar.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, inset, layoutParams.rightMargin, layoutParams.bottomMargin);
                binding.toolbar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * A null result means there is nothing to show. Otherwise the group's title heads the screen
     * and its child assets replace the adapter's list.
     */
    private void onAssetsLoaded(SearchAsset assets) {
        if (assets != null) {
            binding.loader.hide();
            binding.titleProgram.setText(assets.title());
            adapter.setItems(assets.getAssets());
            adapter.notifyDataSetChanged();
        } else {
            showEmptyState();
        }
    }

    /**
     * The argument keys must match those read in onCreateView. Any of the values may be null, and
     * the channel lookup and view model then receive null.
     */
    public static SearchFragment newInstance(String channelId, String serviceId, ContentType filter) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_SERVICE_ID", serviceId);
        bundle.putString("ARG_CHANNEL_ID", channelId);
        bundle.putSerializable("ARG_FILTER", filter);
        fragment.setArguments(bundle);
        return fragment;
    }
}
