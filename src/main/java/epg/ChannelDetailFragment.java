/*
 * Shows one channel's catch-up assets in a grid, reading the channel from the arguments set by
 * newInstance. onCreateView builds the view, the view model and the adapter wiring. onResume
 * re-subscribes to the asset list, the shared sort selection and play positions, so each filter
 * change requests assets and each position update refreshes row progress. Sticky bus events open
 * the sort picker or refresh everything after a login. Row clicks route through the navigator to
 * program details or a catch-up group.
 */
package epg;

import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui.binding.CatchupChannelListBinding;
import app.ui2.AccessChecker;
import app.ui2.AssetFilter;
import app.ui2.ClickTouchListener;
import app.ui2.MenuController;

import chromecast.ui.PlayerFragmentLoader;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.vod.Asset;
import com.soldetor.ott.android.library.main.model.vod.AssetType;

import epg.guide.ClickListener;

import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OnSortCatchupModeEvent;
import nl.soldetor.delta.model.event.OnUserLoggedEvent;
import nl.soldetor.delta.view.AutofitRecyclerView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.widget.SpacingItemDecoration;

import sort.AllSortOptions;
import sort.SortBottomSheet;
import sort.SortDialogFragment;

public class ChannelDetailFragment extends BaseFragment implements ClickListener<Asset> {

    /**
     * This field and the ones below it are not assigned in this class and must be set before
     * onCreateView uses them.
     */
    AssetAdapter adapter;

    Navigator navigator;

    ChannelRepository channelRepository;

    ViewModelProvider.Factory viewModelFactory;

    AccessChecker catchupEntitlement;

    MenuController castButtonBinder;

    ChannelDetailViewModel viewModel;
    Channel channel;

    /**
     * When true, a sort dialog anchored on the toolbar is chosen over a bottom sheet, and the
     * stroke stays visible on resume.
     */
    boolean sortMode;

    private CatchupChannelListBinding binding;

    public ChannelDetailFragment() {
        super();
    }

    /**
     * A successful response shows the asset list. A 503 code hides the loader and shows the
     * circuit-breaker text instead. A null or other failed response changes nothing.
     */
    private void showChannelsResponse(ApiResponse<List<Asset>> channels) {
        if (channels != null && channels.isSuccessful()) {

            showAssets(channels.data);
        } else if (channels != null && channels.code == 503) {

            binding.loader.hide();
            binding.emptyCatchupText.setText(R.string.circuit_breaker);
            binding.emptyCatchupText.setVisibility(View.VISIBLE);
        }
    }

    private void onDateChanged(AssetFilter filter) {
        viewModel.requestChannel(channel, filter);
    }

    /**
     * Stores the whole Channel as a parcelable under the key that onCreateView reads back.
     */
    public static ChannelDetailFragment newInstance(Channel channelID) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_CHANNEL_ID", channelID);
        ChannelDetailFragment fragment = new ChannelDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On API level P and later, pushes the toolbar down by the cutout's safe top inset and keeps
     * its other margins. A missing activity, window, insets or cutout skips the change. The cast
     * assumes the toolbar sits in a RelativeLayout.
     */
    private void applyDisplayCutoutPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getActivity() != null && getActivity().getWindow() != null) {
                View decorView = getActivity().getWindow().getDecorView();

                WindowInsets windowInsets = decorView.getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout cutout = windowInsets.getDisplayCutout();
                    if (cutout != null) {
                        int top = cutout.getSafeInsetTop();

                        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) binding.toolbar.getLayoutParams();
                        toolbarParams.setMargins(toolbarParams.leftMargin, top, toolbarParams.rightMargin, toolbarParams.bottomMargin);
                        binding.toolbar.setLayoutParams(toolbarParams);
                    }
                }
            }
        }
    }

    private void setupRecycler() {

        AutofitRecyclerView view = binding.programsCatchupChannelRecyclerView;

        view.addItemDecoration(new SpacingItemDecoration(view.getContext(), 0, R.dimen.live_vertical_scroll_item_space, 0, 0));
        // With no item animator, the full refreshes triggered by play-position updates redraw rows
        // without change animations.
        binding.programsCatchupChannelRecyclerView.setItemAnimator(null);

        adapter.setClickListener(this);
        binding.programsCatchupChannelRecyclerView.setAdapter(adapter);
    }

    private void observePlayPositions() {
        viewModel.getPlayPositions().observe(getSelf(), this::onPlayPositions);
    }

    /**
     * Replaces the adapter's list and redraws every row, since any row's progress bar may depend
     * on the new positions.
     */
    private void onPlayPositions(ApiResponse<List<PlayPosition>> response) {
        adapter.playPositions = response.data;
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = CatchupChannelListBinding.inflate(inflater, container, false);

        binding.backButton.setOnClickListener(this::onCloseClick);

        PlayerFragmentLoader.addFragments(getSelf(),
          R.id.cast_controller,
          R.id.radio_controller);

        viewModel = viewModelFactory.create(ChannelDetailViewModel.class);


        // The channel is handed to the adapter before the recycler is attached, so the first bind
        // already has it for lock checks, channel text and logo.
        channel = (Channel) requireArguments().getParcelable("ARG_CHANNEL_ID");
        adapter.setChannel(channel);

        applyDisplayCutoutPadding();

        castButtonBinder.showCatchupChannelMenu(binding.toolbar);

        setupRecycler();

        // Touch down returns true so the gesture can continue to a click. The click does the same
        // as the back button and back press.
        binding.dragger.setOnTouchListener(new ClickTouchListener(binding.getRoot(),
          null,
          new ClickTouchListener.ClickListener<Object>() {

              @Override
              public boolean onTouchDown(Object item) {
                  return true;
              }

              @Override
              public void onClick(View v, Object item) {
                  attachToHost();
              }
          }));

        return binding.getRoot();
    }

    private void onCloseClick(View v) {
        attachToHost();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public boolean handlesBackPress() {
        attachToHost();
        return true;
    }

    public void showEmptyState() {
        binding.emptyCatchupText.setVisibility(View.VISIBLE);
    }

    /**
     * Programs open details with the asset's broadcast channel when set, otherwise this fragment's
     * channel. Groups open under this channel's ID, and other types are ignored.
     */
    @Override
    public void onClick(int position, Asset item) {
        if (item.type == AssetType.PROGRAM) {
            navigator.openProgramDetails(new ChannelEpg()
              .withChannel(channelRepository.getChannelById((item.broadcastChannelID == null) ? channel.ID : item.broadcastChannelID))
              .withEpg(item)
              .withGroupID(item.ID));
        } else if (item.type == AssetType.GROUP) {
            navigator.openCatchupGroup(channel.ID, item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Observers are removed first because the method references are new objects on each
        // resume, so observing again without removal would register duplicates.
        viewModel.getAssets().removeObservers(getSelf());
        viewModel.getAssets().observe(getSelf(), this::showChannelsResponse);
        AllSortOptions.getInstance().getSelectionLiveData().removeObservers(getSelf());
        AllSortOptions.getInstance().getSelectionLiveData().observe(getSelf(), this::onDateChanged);

        if (!sortMode) {
            binding.stroke.setVisibility(View.INVISIBLE);
        }
        binding.channelName.setText(channel.getName());

        // The not-entitled message is posted only when neither the access checker nor the
        // repository grants catch-up.
        if (!(catchupEntitlement.hasAccess() || channelRepository.hasCatchup())) {
            EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.not_entitled_catchup_service, false));
        }

        observePlayPositions();
    }

    /**
     * The loader is hidden in both cases. A non-empty list also hides the empty text and becomes
     * the adapter's items.
     */
    public void showAssets(List<Asset> assets) {
        binding.loader.hide();
        if (assets.isEmpty()) {
            showEmptyState();
        } else {
            binding.emptyCatchupText.setVisibility(View.GONE);
            adapter.setItems(assets);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSortMode(OnSortCatchupModeEvent event) {
        // Sticky events are removed on receipt so they fire once and are not redelivered when the
        // fragment registers again.
        EventBus.getDefault().removeStickyEvent(event);

        (sortMode
          ? SortDialogFragment.newNewestInstance(binding.toolbar.findViewById(R.id.sort))
          : SortBottomSheet.newNewestInstance()).show(getChildFragmentManager(), "SORT");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLogged(OnUserLoggedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The sticky event is already consumed at this point, so a login that arrives before the
        // view exists triggers no refresh. Otherwise the menu is rebuilt, the list cleared, data
        // reloaded, positions re-observed and the loader shown until assets arrive.
        if (binding != null) {
            castButtonBinder.showCatchupChannelMenu(binding.toolbar);
            adapter.setItems(null);
            viewModel.reload();

            observePlayPositions();
            binding.loader.show();
        }
    }
}
