/*
 * Shows a list of radio channels and starts a stream when one is tapped. onCreateView inflates the
 * layout, pads the list below any display cutout and wires the adapter. onResume then observes the
 * view model's channel list and stream state, feeding them to showChannels and handleCallState.
 * Taps go through onClick, which checks the session and the channel restriction before asking the
 * view model for a stream.
 */
package app.channels2;

import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.soldetor.generic.apiclient.response.ApiIOError;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.ui.binding.LiveRadioLayoutBinding;
import app.ui2.AccessChecker;
import app.ui2.BackgroundStyle;
import app.ui2.ChannelRestrictions;
import app.ui2.ErrorCategory;
import app.ui2.ResourceProvider;

import epg.guide.ClickListener;

import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.model.CallState;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OnTopRecyclerViewEvent;

import org.greenrobot.eventbus.EventBus;

import app.screen.ScreenNamed;
import app.screen.ScreenNames;

public class ChannelFragment extends BaseFragment implements ClickListener<Channel>, ScreenNamed {

    int topPadding;

    /**
     * The adapter, factory, resources and other collaborators here are used without null checks,
     * so they must be set before onCreateView and onClick run.
     */
    ChannelAdapter channelAdapter;

    ViewModelProvider.Factory viewModelFactory;

    AccessChecker sessionState;

    ChannelRestrictions subscriptionChecker;

    private ChannelViewModel viewModel;

    Navigator navigator;

    ResourceProvider resources;

    private LiveRadioLayoutBinding binding;
    /**
     * Holds the last reported scroll band. UNKNOWN makes the next scroll callback report whatever
     * the offset is.
     */
    private BackgroundStyle scrollState = BackgroundStyle.UNKNOWN;

    private void applyDisplayCutoutPadding() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || getActivity() == null
                || getActivity().getWindow() == null) {
            return;
        }
        WindowInsets windowInsets = getActivity().getWindow().getDecorView().getRootWindowInsets();
        if (windowInsets != null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout == null) {
                return;
            }
            // For example, an 80 px safe inset with a 48 px topPadding gives a top padding of 128
            // px, and the side and bottom padding are kept.
            int topStatusBar = displayCutout.getSafeInsetTop();
            binding.liveRadioRecyclerView.setPadding(binding.liveRadioRecyclerView.getPaddingLeft(),
                    topStatusBar + topPadding,
                    binding.liveRadioRecyclerView.getPaddingRight(),
                    binding.liveRadioRecyclerView.getPaddingBottom());
        }
    }

    private void setupRecyclerView() {
        binding.liveRadioRecyclerView.setHasFixedSize(true);
        binding.liveRadioRecyclerView.setItemAnimator(null);
        // The listener is set before the adapter is attached so that every tap reaches onClick.
        channelAdapter.setListener(this);
        binding.liveRadioRecyclerView.setAdapter(channelAdapter);
        binding.liveRadioRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only notify when the list crosses between its top and a scrolled position
                if (scrollState == BackgroundStyle.UNKNOWN ||
                        (scrollState == BackgroundStyle.OVERLAY && getScrollOffset() == 0) ||
                        (scrollState == BackgroundStyle.TRANSPARENT && getScrollOffset() > 0)) {
                    // Trace: from UNKNOWN at offset 0 the state becomes TRANSPARENT and an event
                    // is posted. Scrolling to 120 flips it to OVERLAY and posts again, and
                    // scrolling on to 300 posts nothing until the offset returns to 0.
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

    private void handleCallState(CallState state) {
        // The view model sets a null state once it has no active observer, so a null state only
        // hides the loader.
        if (state == null) {
            binding.loader.hide();
        } else if (state.state == CallState.State.IDLE) {
            binding.loader.hide();
            if (state.hasResponse() && !state.getResponse().isSuccessful()) {
                // GENERIC is the fallback. The 405 check sits inside the ioError branch, so it
                // applies only when ioError is set, and it overrides NO_CONNECTION.
                ErrorCategory errorCategory = ErrorCategory.GENERIC;
                if (state.getResponse().ioError != null) {
                    if (state.getResponse().ioError.type == ApiIOError.Type.CONNECTION_ERROR) {
                        errorCategory = ErrorCategory.NO_CONNECTION;
                    }
                    if (state.getResponse().code == 405) {
                        errorCategory = ErrorCategory.GEO_BLOCKED;
                    }
                }
                showError(errorCategory);
            }
        } else {
            binding.loader.show();
        }
    }

    public static ChannelFragment newInstance() {
        return new ChannelFragment();
    }

    public void showChannels(List<Channel> items) {
        binding.loader.hide();
        // After the first list arrives, the loader moves from the vertical center to the bottom
        // edge, 16 px up, so later loading shows below the list instead of over it.
        RelativeLayout.LayoutParams loaderParams = (RelativeLayout.LayoutParams) binding.loader.getLayoutParams();
        loaderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loaderParams.setMargins(0, 0, 0, 16);
        loaderParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        binding.loader.setLayoutParams(loaderParams);
        channelAdapter.setItems(items);
    }

    public void showError(ErrorCategory category) {
        binding.loader.hide();
        // postSticky keeps the message for subscribers that register later. Categories other than
        // these four post nothing.
        switch (category) {
            case GENERIC:
                EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.error_generic, true));
                break;
            case NO_CONNECTION:
                EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.no_internet_connection, true));
                break;
            case NOT_ENTITLED:
                EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.channel_not_subscribed, true));
                break;
            case GEO_BLOCKED:
                EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.geoblocked, true));
                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the padding and list setup below. topPadding must also be
        // read before applyDisplayCutoutPadding adds it.
        binding = LiveRadioLayoutBinding.inflate(inflater, container, false);

        topPadding = resources.getDimensionPixelSize(R.dimen.live_tv_padding_top);

        viewModel = viewModelFactory.create(ChannelViewModel.class);

        applyDisplayCutoutPadding();
        setupRecyclerView();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here makes the first scroll after a resume report the state afresh.
        scrollState = BackgroundStyle.UNKNOWN;
        // Removing observers first keeps one observer per LiveData, since each resume would
        // otherwise add another.
        viewModel.getChannels().removeObservers(getSelf());
        viewModel.getChannels().observe(getSelf(), this::showChannels);
        viewModel.getStreamState().removeObservers(getSelf());
        viewModel.getStreamState().observe(getSelf(), this::handleCallState);
    }

    @Override
    public String getScreenName() {
        return ScreenNames.nameOf(this);
    }

    @Override
    public void postTopRecyclerViewEvent() {
        EventBus.getDefault().postSticky(new OnTopRecyclerViewEvent(getScrollOffset(), 1));
    }

    public int getScrollOffset() {
        // Gives the pixels scrolled from the top, where 0 means the list is at its top.
        return binding.liveRadioRecyclerView.computeVerticalScrollOffset();
    }

    @Override
    public void onClick(int position, Channel item) {
        // A restricted session goes to login before the channel check. A permitted channel starts
        // a stream request, and any other channel posts the not-entitled message.
        if (sessionState.isRestricted()) {
            navigator.openLoginRequired();
        } else {
            if(subscriptionChecker.canWatch(item)) {
                viewModel.requestStream(item);
            } else {
                showError(ErrorCategory.NOT_ENTITLED);
            }
        }
    }
}
