/*
 * Shows the live TV channel list. onCreateView inflates the layout, pads the list below any
 * display cutout and wires a ChannelAdapter to it. onResume subscribes to the view model's channel
 * and call-state LiveData, which drive the loader, the empty or error text and the adapter items.
 * Tapping a channel opens its catch-up list through the Navigator. While scrolling, the list
 * offset toggles an overlay state, and each change posts a sticky event carrying the offset.
 */
package app.livetv;

import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.ui.binding.CatchupChannelLayoutBinding;
import app.ui2.BackgroundStyle;
import app.ui2.ResourceProvider;
import epg.guide.ClickListener;
import nl.caiway.R;
import nl.soldetor.delta.model.CallState;
import nl.soldetor.delta.model.event.OnTopRecyclerViewEvent;
import app.screen.ScreenNamed;
import app.screen.ScreenNames;

import java.util.List;

public class LiveTvFragment extends BaseFragment implements ClickListener<Channel>, ScreenNamed {
    /**
     * These package-level fields are not assigned here and must be in place before onCreateView,
     * which uses resources, viewModelFactory and channelAdapter.
     */
    ChannelAdapter channelAdapter;
    Navigator navigator;
    ViewModelProvider.Factory viewModelFactory;
    private CatchupChannelLayoutBinding binding;
    ChannelsViewModel viewModel;
    ResourceProvider resources;
    /**
     * Top padding in pixels from R.dimen.live_tv_padding_top, read in onCreateView before
     * applyCutoutPadding adds the cutout inset to it.
     */
    int topPadding;
    /**
     * Last background style posted; UNKNOWN makes the next scroll callback post whatever the
     * offset is.
     */
    private BackgroundStyle overlayMode = BackgroundStyle.UNKNOWN;


    public static LiveTvFragment newInstance() {
        return new LiveTvFragment();
    }

    /**
     * The list changes only on API 28 and above, with a window, root insets and a cutout present.
     * The other three paddings are kept and the top becomes topPadding plus the cutout's safe
     * inset, e.g. 24 + 80 = 104 px. Otherwise the layout's own padding stays.
     */
    private void applyCutoutPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && getActivity() != null
                && getActivity().getWindow() != null) {
            WindowInsets insets = getActivity().getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    int cutoutInset = cutout.getSafeInsetTop();
                    binding.catchupChannelsRecyclerView.setPadding(
                            binding.catchupChannelsRecyclerView.getPaddingLeft(),
                            topPadding + cutoutInset,
                            binding.catchupChannelsRecyclerView.getPaddingRight(),
                            binding.catchupChannelsRecyclerView.getPaddingBottom()
                    );
                }
            }
        }
    }

    private void setupRecyclerView() {
        binding.catchupChannelsRecyclerView.setHasFixedSize(true);
        binding.catchupChannelsRecyclerView.setItemAnimator(null);
        channelAdapter.setListener(this);
        binding.catchupChannelsRecyclerView.setAdapter(channelAdapter);
        binding.catchupChannelsRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Posts only on a change of state: UNKNOWN always qualifies, OVERLAY
                        // qualifies once the list is back at offset 0, and TRANSPARENT qualifies
                        // once it leaves 0. Scrolling 0 → 40 → 90 from UNKNOWN posts once (OVERLAY
                        // at 40), and returning to 0 posts again (TRANSPARENT).
                        if (
                                        overlayMode == BackgroundStyle.UNKNOWN
                                        || (overlayMode == BackgroundStyle.OVERLAY
                                                && (getVerticalScrollOffset() == 0))
                                        || (overlayMode == BackgroundStyle.TRANSPARENT
                                                && (getVerticalScrollOffset() > 0))
                        ) {
                            if (getVerticalScrollOffset() > 0)
                            overlayMode = BackgroundStyle.OVERLAY;
                            else if (getVerticalScrollOffset() == 0)
                                overlayMode = BackgroundStyle.TRANSPARENT;
                            postTopRecyclerViewEvent();
                        }
                    }
                }
        );
    }

    private void handleChannels(ApiResponse response) {
        if (response.isSuccessful()) {
            showChannels((List<Channel>) response.data);
        } else {
            // A 503 gets its own message and hides the loader here; other failures show the
            // generic error text and leave the loader as it is.
            if (response.code == 503) {
                binding.loader.hide();
                binding.emptyChannelsText.setText(R.string.circuit_breaker);
            } else {
                binding.emptyChannelsText.setText(R.string.error_getting_catchup);
            }
            binding.emptyChannelsText.setVisibility(View.VISIBLE);
        }
    }

    private void handleLoadingState(CallState.State state) {
        if (state == CallState.State.LOADING) {
            binding.loader.show();
        } else {
            binding.loader.hide();
        }
    }

    public void showEmptyView() {
        binding.emptyChannelsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(int position, Channel item) {
        navigator.openCatchupChannelList(item);
    }

    public void showChannels(List<Channel> items) {
        binding.loader.hide();
        // A null list skips the empty text but is still handed to the adapter; only a non-null
        // empty list shows it.
        if (items != null && items.isEmpty()) {
            showEmptyView();
        }
        channelAdapter.setItems(items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = CatchupChannelLayoutBinding.inflate(inflater, container, false);
        topPadding = resources.getDimensionPixelSize(R.dimen.live_tv_padding_top);
        viewModel = viewModelFactory.create(ChannelsViewModel.class);
        applyCutoutPadding();
        setupRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps repeated resumes from stacking a second observer on the same view
        // lifecycle, so each update is handled once.
        viewModel.getChannels().removeObservers(getViewLifecycleOwner());
        viewModel.getCallState().removeObservers(getViewLifecycleOwner());
        viewModel.getChannels().observe(getViewLifecycleOwner(), this::handleChannels);
        viewModel.getCallState().observe(getViewLifecycleOwner(), this::handleLoadingState);
        // Reset so the first scroll after resuming posts the current state again.
        overlayMode = BackgroundStyle.UNKNOWN;

    }

    @Override
    public String getScreenName() {
        return ScreenNames.nameOf(this);
    }

    @Override
    public void postTopRecyclerViewEvent() {
        // Sticky, so a subscriber that registers later still receives the latest offset.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnTopRecyclerViewEvent(getVerticalScrollOffset(), 1));
    }

    public int getVerticalScrollOffset() {
        return binding.catchupChannelsRecyclerView.computeVerticalScrollOffset();
    }
}
