/*
 * Shows the channel list in a RecyclerView backed by ChannelAdapter, fed by three view-model
 * streams that it observes from onResume: channels, the per-channel program map and periodic
 * update ticks. Dragging or flinging shows the channel logos and marks the user as scrolling, and
 * 500 ms after the list goes idle the logos are hidden and the flag is cleared. While that flag is
 * set, update ticks do not rebind rows. Scrolling also posts an event whenever the list moves
 * between its top and a scrolled position. A row click opens program details or, when there is no
 * current program, posts an error message.
 */
package channel.guide;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import app.ui.binding.LiveTvLayoutBinding;

import app.navigation.Navigator;

import app.fragment.BaseFragment;

import epg.guide.ClickListener;

import java.util.List;
import java.util.Map;

import nl.caiway.R;
import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OnTopRecyclerViewEvent;

import app.ui2.ResourceProvider;
import app.ui2.BackgroundStyle;

import app.widget.SpacingItemDecoration;

import app.screen.ScreenNamed;
import app.screen.ScreenNames;

import org.threeten.bp.Instant;

public class ChannelGuideFragment extends BaseFragment implements ClickListener<ChannelEpg>, ScreenNamed {

    /**
     * None of these fields is assigned here, so they must be set before onCreateView, which uses
     * viewModelFactory and dimens and, through setupRecycler, channelAdapter and isCatchUp.
     */
    ViewModelProvider.Factory viewModelFactory;
    ChannelAdapter channelAdapter;
    Navigator navigator;
    boolean isCatchUp;
    ResourceProvider dimens;
    int bottomMargin;
    int topPadding;

    private LiveTvLayoutBinding binding;
    private ChannelGuideViewModel viewModel;

    /**
     * True from the first drag or fling until onScrollIdle runs, and used to limit full rebinds to
     * the start of a scroll.
     */
    private boolean userScrolled = false;
    /**
     * Remembers whether the last report said "scrolled" or "at top". UNKNOWN makes the next
     * onScrolled always post a report.
     */
    private BackgroundStyle scrollState = BackgroundStyle.UNKNOWN;

    private final Handler handler = new Handler();
    /**
     * A single shared instance, so that removeCallbacks cancels the same pending idle callback
     * that showChannels and the idle scroll state post.
     */
    private final Runnable idleRunnable = this::onScrollIdle;

    /**
     * The tick's value is ignored. Each tick rebinds every row, refreshing the current programs
     * and progress bars, but only when the list has items and the user is not scrolling.
     */
    private void onUpdateEvent(Instant event) {
        if (channelAdapter.getItemCount() > 0 && !userScrolled) {
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swapping the map has no visible effect until the adapter rebinds, so the notify call must
     * follow.
     */
    private void onEpgLoaded(Map<String, List<GuideProgram>> guideChannels) {
        channelAdapter.setEpgByChannel(guideChannels);
        channelAdapter.notifyDataSetChanged();
    }

    public static ChannelGuideFragment newInstance() {
        return new ChannelGuideFragment();
    }

    /**
     * From API 28, the top padding becomes the cutout's safe top inset plus topPadding, so with an
     * inset of 80 and a topPadding of 24 the padding is 104. If the insets are not yet available,
     * the layout's padding stays unchanged.
     */
    private void applyCutoutPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && getActivity() != null && getActivity().getWindow() != null) {
            WindowInsets insets = getActivity().getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                DisplayCutout displayCutout = insets.getDisplayCutout();
                if (displayCutout != null) {
                    int topInset = displayCutout.getSafeInsetTop();
                    binding.liveTvRecyclerView.setPadding(
                            binding.liveTvRecyclerView.getPaddingLeft(),
                            (topInset + topPadding),
                            binding.liveTvRecyclerView.getPaddingRight(),
                            binding.liveTvRecyclerView.getPaddingBottom());
                }
            }
        }
    }

    private void setupRecycler() {
        // Catch-up mode uses bottom, left and right item margins, while the live list uses only
        // vertical spacing.
        if (!isCatchUp) {
            binding.liveTvRecyclerView.addItemDecoration(
                    new SpacingItemDecoration(
                            binding.liveTvRecyclerView.getContext(),
                            0, R.dimen.live_vertical_scroll_item_space, 0, 0
                    )
            );
        } else {
            binding.liveTvRecyclerView.addItemDecoration(
                    new SpacingItemDecoration(
                            binding.liveTvRecyclerView.getContext(),
                            0,
                            R.dimen.catchup_item_margin_bottom,
                            R.dimen.catchup_item_margin_left,
                            R.dimen.catchup_item_margin_right
                    )
            );
        }
        binding.liveTvRecyclerView.setItemAnimator(null);

        // The fragment becomes the adapter's click target before the adapter is attached.
        channelAdapter.setEpgListener(this);
        binding.liveTvRecyclerView.setAdapter(channelAdapter);

        binding.liveTvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // An idle state only schedules the logo hide, so any drag or fling within 500 ms
                // cancels it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //Waits 500 ms for any new touches before clearing the logos
                    handler.postDelayed(idleRunnable, 500);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Shows the logos and rebinds once, at the moment the scroll starts, and later
                    // state changes within the same scroll skip the rebind.
                    handler.removeCallbacks(idleRunnable);
                    channelAdapter.setLogosVisible(true);
                    if (!userScrolled) {
                        channelAdapter.notifyDataSetChanged();
                    }
                    userScrolled = true;
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // A fling is handled exactly like a drag.
                    handler.removeCallbacks(idleRunnable);
                    channelAdapter.setLogosVisible(true);
                    if (!userScrolled) {
                        channelAdapter.notifyDataSetChanged();
                    }
                    userScrolled = true;
                }

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Reports the first scroll after resume, and after that only a crossing between
                // offset 0 and a positive offset. For example, going from OVERLAY to offset 0 sets
                // TRANSPARENT and posts once.
                if (scrollState == BackgroundStyle.UNKNOWN
                        || scrollState == BackgroundStyle.OVERLAY && getScrollOffset() == 0
                        || scrollState == BackgroundStyle.TRANSPARENT && getScrollOffset() > 0) {

                    if (getScrollOffset() > 0) {
                        scrollState = BackgroundStyle.OVERLAY;
                    } else if (getScrollOffset() == 0) {
                        scrollState = BackgroundStyle.TRANSPARENT;
                    }
                    postTopRecyclerViewEvent();
                }
            }
        });
    }

    public int getScrollOffset() {
        return binding.liveTvRecyclerView.computeVerticalScrollOffset();
    }

    /**
     * Hides the logos, rebinds so that each row fades them out, and clears userScrolled so update
     * ticks can rebind again.
     */
    public void onScrollIdle() {
        channelAdapter.setLogosVisible(false);
        channelAdapter.notifyDataSetChanged();
        userScrolled = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LiveTvLayoutBinding.inflate(inflater, container, false);
        viewModel = viewModelFactory.create(ChannelGuideViewModel.class);

        // Both dimensions must be read before applyCutoutPadding, which adds topPadding to the
        // inset.
        bottomMargin = dimens.getDimensionPixelSize(R.dimen.margin_bottom_loader);
        topPadding = dimens.getDimensionPixelSize(R.dimen.live_tv_padding_top);

        applyCutoutPadding();
        setupRecycler();

        return binding.getRoot();
    }

    @Override
    public void onClick(int position, ChannelEpg channelEpg) {
        // A missing wrapper or a missing current program leads to a generic error message on the
        // event bus instead of navigation.
        if (channelEpg == null || channelEpg.epg == null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new OnShowMessageEvent(R.string.error_generic, true));
        } else {
            navigator.openProgramDetails(channelEpg);
        }
    }

    public void showChannels(List<Channel> channels) {
        // Once channels arrive, the loader moves from the vertical center to the bottom, lifted by
        // bottomMargin.
        binding.loader.hide();
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) (binding.loader.getLayoutParams()));
        ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, bottomMargin);
        ((RelativeLayout.LayoutParams) params).removeRule(RelativeLayout.CENTER_VERTICAL);

        binding.loader.setLayoutParams(params);
        channelAdapter.setItems(channels);
        // Schedules the same idle hide that scrolling uses, so the logos fade out 500 ms after the
        // list first appears.
        handler.postDelayed(idleRunnable, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the next scroll to post a fresh top-or-scrolled report.
        scrollState = BackgroundStyle.UNKNOWN;

        // Removing the observers before adding them stops repeated onResume calls from stacking
        // duplicate observers on the same view lifecycle.
        viewModel.getUpdateEvents().removeObservers(getViewLifecycleOwner());
        viewModel.getChannels().removeObservers(getViewLifecycleOwner());
        viewModel.getEpgByChannel().removeObservers(getViewLifecycleOwner());
        viewModel.getUpdateEvents().observe(getViewLifecycleOwner(), this::onUpdateEvent);
        viewModel.getChannels().observe(getViewLifecycleOwner(), this::showChannels);
        viewModel.getEpgByChannel().observe(getViewLifecycleOwner(), this::onEpgLoaded);
    }

    @Override
    public String getScreenName() {
        return ScreenNames.nameOf(this);
    }

    @Override
    public void postTopRecyclerViewEvent() {
        // Sends the current vertical offset in pixels, together with 0.
        org.greenrobot.eventbus.EventBus.getDefault().post(new OnTopRecyclerViewEvent(getScrollOffset(), 0));
    }
}
