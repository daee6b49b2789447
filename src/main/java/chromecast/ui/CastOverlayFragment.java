/*
 * Shows a compact cast mini-player whose views follow a PlayerViewModel and start a periodic
 * progress refresh for catch-up and recording streams. onCreateView inflates the binding, resolves
 * labels and creates the view model. onResume then subscribes five LiveData streams, each routed
 * to a handler that changes view visibility, text or the progress bar. onPause cancels the
 * scheduled refresh and removes those observers. The injected collaborators must be non-null
 * before onCreateView, which reads them at once, and onCreateView must run before onResume, since
 * every handler uses the binding and the view model.
 */
package chromecast.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ChromecastMiniPlayerBinding;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelType;

import executors.ExecutorProvider;

import app.fragment.BaseFragment;

import glide.GlideAccess;
import glide.GlideRequests;

import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.image.ImageResolver;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import app.navigation.Navigator;

import nl.caiway.R;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.PlayerProgress;
import nl.soldetor.delta.model.StreamType;

import app.repository.ChannelRepository;

import app.ui2.ProgramStateHelper;
import app.ui2.ResourceProvider;

public class CastOverlayFragment extends BaseFragment {
    private ChromecastMiniPlayerBinding binding;
    /**
     * Static, so one refresh task is shared by every instance of this class; onPlayInfoChanged
     * replaces it and onPause cancels and clears it.
     */
    static ScheduledFuture pendingProgressTask;

    ExecutorProvider executorService;
    Navigator playbackController;
    ProgramStateHelper progressCalculator;

    int posterWidth;
    ViewModelProvider.Factory viewModelFactory;
    ImageResolver posterLoader;
    ChannelRepository channelRepository;

    String castingToLabel;
    /**
     * Format strings resolved in onCreateView; showConnectedDevice and showConnectingDevice pass
     * the device name as their single argument.
     */
    String connectedLabel;
    String connectingLabel;
    /**
     * Used whenever the view model reports no device name.
     */
    String defaultDeviceName;
    ResourceProvider resourceProvider;

    private PlayerViewModel playerViewModel;
    private GlideRequests imageManager;

    private void setProgressVisible(boolean isStartOverLive, boolean isRadio) {
        // INVISIBLE rather than GONE keeps the bar's layout space, so the rest of the mini-player
        // does not shift when the bar is hidden for start-over live or radio content.
        binding.ccPlaybackProgress.setVisibility(isStartOverLive || isRadio ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Bound to pausePlayButton; each click toggles between playing and paused through the view
     * model.
     */
    private void onStopClick(View view) {
        playerViewModel.togglePlayPause();
    }

    private void onCloseClick(View view) {
        // Tapping the player holder opens the expanded controls, passing null as the argument.
        playbackController.openCCExpandedControls(null);
    }

    /**
     * Receives integer codes from the getVolumeLevel LiveData: 1 and 2 fade the logo out, 3 and 4
     * show the connecting or connected label, and null or any other value leaves the views
     * unchanged.
     */
    private void onCastStateChanged(Integer i) {
        if (i == null) return;

        switch (i) {
            case 1:
            case 2:
                fadeOutLogo();
                break;
            case 3:
                showConnectingDevice(playerViewModel.getDeviceName());
                break;
            case 4:
                showConnectedDevice(playerViewModel.getDeviceName());
                break;
        }
    }

    private void onProgressChanged(PlayerProgress playerProgress) {
        if (playerProgress == null) return;
        // When the receiver cannot report progress, the bar is filled from the guide schedule
        // instead: a 60-minute program gives a max of 3,600,000 ms, with the position taken from
        // progressCalculator. Without a guide program, the bar keeps its last values.
        if (playerProgress.unknown) {
            MediaData mediaData = playerViewModel.getMediaData();
            if (mediaData != null && mediaData.guideProgram != null) {
                long duration = mediaData.guideProgram.durationMs(); // ms
                setProgress(progressCalculator.getPositionMs(mediaData.guideProgram), duration);
            }
        } else {
            this.setProgress(playerProgress.currentPosition, playerProgress.duration);
        }
    }

    /**
     * Codes from getCastState. Code 4 first switches the holder to the loading layout and then
     * fades it out, so it ends hidden but already in that layout for the next time it is shown.
     */
    private void onPlaybackStateChanged(Integer i) {
        if (i == null) return;
        switch (i) {
            case 0:
                hideOverlay();
                break;
            case 1:
                hideLogoImmediately();
                break;
            case 2:
                showPlayingState();
                break;
            case 3:
                showPausedState();
                break;
            case 4:
                showIdleLogo();
                hideOverlay();
                break;
        }
    }

    /**
     * Runs on the scheduled executor's thread; the refreshed value arrives later through the
     * progress LiveData, which onProgressChanged handles.
     */
    private void refreshPlayback() {
        playerViewModel.reportProgress();
    }

    private void onPlayInfoChanged(PlayInfo playInfo) {
        // Catchup and recording streams poll their progress every five seconds
        if (playInfo != null && (playInfo.type == StreamType.CATCHUP || playInfo.type == StreamType.RECORDING) && playInfo.epg != null) {
            // Any earlier task is cancelled before scheduling, so at most one refresh task started
            // here is active. cancel(false) lets a refresh that is already running finish.
            final ScheduledFuture pending = pendingProgressTask;
            if (pending != null) {
                pending.cancel(false);
            }
            // First run after 5000 ms, then 5000 ms after each run completes, not at fixed clock
            // ticks.
            pendingProgressTask = executorService.getScheduledExecutor().scheduleWithFixedDelay(this::refreshPlayback, 5000L, 5000L, TimeUnit.MILLISECONDS);
        } else {
            // For any other stream type, or when EPG data is missing, polling only stops; the
            // field keeps the cancelled future until onPause clears it.
            final ScheduledFuture pending = pendingProgressTask;
            if (pending != null) {
                pending.cancel(false);
            }
        }
    }

    private TransitionSet createFadeTransition() {
        // 80 is Gravity.BOTTOM, so the player holder slides in from the bottom edge, while the
        // Fade excludes that holder and animates everything else.
        final Transition targetBounds = new Slide(80);
        targetBounds.addTarget(R.id.cc_player_holder);

        final Transition fade = new Fade();
        fade.excludeTarget(R.id.cc_player_holder, true);

        final TransitionSet set = new TransitionSet();
        // Ordering 0 is ORDERING_TOGETHER: the slide and the fade run at the same time rather than
        // one after the other.
        set.setOrdering(0);

        set.addTransition(targetBounds);
        set.addTransition(fade);

        return set;
    }

    public static CastOverlayFragment newInstance() {
        return new CastOverlayFragment();
    }

    public void showIdleLogo() {
        // The fade-in plays only when the holder was not already visible, so repeated state
        // updates do not restart the animation.
        if (binding.ccPlayerHolder.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_logo);
            binding.ccPlayerHolder.setVisibility(View.VISIBLE);
            binding.ccPlayerHolder.startAnimation(animation);
        }
        // Loading layout: the spinner is shown and the play/pause button is hidden and disabled
        // until a playing or paused state arrives.
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.pausePlayButton.setVisibility(View.INVISIBLE);
        binding.pausePlayButton.setEnabled(false);
        binding.ccPlayerHolder.setVisibility(View.VISIBLE);
        binding.ccConnectingLayout.setVisibility(View.GONE);
        binding.ccPlayerControls.setVisibility(View.VISIBLE);
        binding.ccConnectingProgress.setVisibility(View.GONE);
    }

    public void hideLogoImmediately() {
        // Acts only when the holder is not already GONE, so repeated calls do not restart an
        // animation.
        if (binding.ccPlayerHolder.getVisibility() != View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_logo);
            binding.ccPlayerHolder.setVisibility(View.GONE);
            binding.ccPlayerHolder.startAnimation(animation);
        }
    }

    public void showPausedState() {
        if (binding.ccPlayerHolder.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_logo);
            binding.ccPlayerHolder.setVisibility(View.VISIBLE);
            binding.ccPlayerHolder.startAnimation(animation);
        }
        binding.loadingIndicator.setVisibility(View.INVISIBLE);
        binding.pausePlayButton.setVisibility(View.VISIBLE);
        binding.pausePlayButton.setEnabled(true);
        // Activated true marks the paused state; showPlayingState sets it back to false.
        binding.pausePlayButton.setActivated(true);
        binding.ccPlayerHolder.setVisibility(View.VISIBLE);
        binding.ccConnectingLayout.setVisibility(View.GONE);
        binding.ccPlayerControls.setVisibility(View.VISIBLE);
        binding.ccConnectingProgress.setVisibility(View.GONE);
    }

    public void showPlayingState() {
        if (binding.ccPlayerHolder.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_logo);
            binding.ccPlayerHolder.setVisibility(View.VISIBLE);
            binding.ccPlayerHolder.startAnimation(animation);
        }
        binding.loadingIndicator.setVisibility(View.INVISIBLE);

        // While playing, the button is enabled only if the view model allows pausing this content.
        binding.pausePlayButton.setEnabled(playerViewModel.isAllowPause());
        binding.pausePlayButton.setVisibility(View.VISIBLE);
        binding.pausePlayButton.setActivated(false);
        binding.ccPlayerHolder.setVisibility(View.VISIBLE);
        binding.ccConnectingLayout.setVisibility(View.GONE);
        binding.ccPlayerControls.setVisibility(View.VISIBLE);
        binding.ccConnectingProgress.setVisibility(View.GONE);
    }

    public void updateCastSession(MediaData mediaData) {
        if (mediaData != null) {
            Logger.debug(mediaData.toString());

            String programTitle = mediaData.title;
            String channelTitle = mediaData.subTitle;

            // The media's subTitle goes into titleText and its title into subTitleText.
            binding.titleText.setText(channelTitle);
            binding.subTitleText.setText(programTitle);

            // imageManager is null until onCreateView has run, in which case the cover is left as
            // it is.
            if (imageManager != null) {
                imageManager
                        .load(mediaData.imageUrl)
                        .fitCenter()
                        .placeholder(R.drawable.placeholder_type_a)
                        .into(binding.coverImage);
            }

            final Channel channel = channelRepository.getChannelById(mediaData.channelId);

            // A channel missing from the repository is treated as not radio, so the progress bar
            // stays visible unless the content is start-over live.
            boolean isRadio = channel != null && channel.type == ChannelType.RADIO;
            setProgressVisible(mediaData.isStartOverLive(), isRadio);

            // The bar is seeded from the schedule only for live or start-over content whose
            // program has both a start and an end, because durationMs would otherwise be
            // meaningless.
            if (mediaData.guideProgram != null && (mediaData.isLive() || mediaData.isStartOverLive())) {
                if (mediaData.guideProgram.getStart() != null && mediaData.guideProgram.getEnd() != null) {
                    long length = mediaData.guideProgram.durationMs();
                    setProgress(progressCalculator.getPositionMs(mediaData.guideProgram), length);
                }
            }
        }
    }

    public void fadeOutLogo() {
        if (binding.ccPlayerHolder.getVisibility() != View.GONE) {
            // The fade-out starts before the visibility change so the animation still plays as the
            // holder is set to GONE.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_logo);
            binding.ccPlayerHolder.startAnimation(animation);
            binding.ccPlayerHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ChromecastMiniPlayerBinding.inflate(inflater, container, false);
        imageManager = GlideAccess.getRequests(binding.getRoot());

        castingToLabel = resourceProvider.getString(R.string.cc_casting_to);
        connectedLabel = resourceProvider.getString(R.string.cc_connected);
        connectingLabel = resourceProvider.getString(R.string.cc_connecting);
        defaultDeviceName = resourceProvider.getString(R.string.menu_chromecast);
        posterWidth = resourceProvider.getDimensionPixelSize(R.dimen.svod_asset_a_width);

        playerViewModel = viewModelFactory.create(PlayerViewModel.class);

        binding.pausePlayButton.setOnClickListener(this::onStopClick);
        binding.ccPlayerHolder.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }

    public void setProgress(long progress, long duration) {
        // Values are narrowed to int, so durations above Integer.MAX_VALUE ms (about 24.8 days)
        // would wrap. Max is set before progress, so a new position beyond the old max is not
        // clamped by ProgressBar.
        binding.ccPlaybackProgress.setMax((int) duration);
        binding.ccPlaybackProgress.setProgress((int) progress);
    }

    public void showConnectedDevice(String deviceName) {
        // Unlike showConnectingDevice, this state change is applied without a transition.
        binding.ccPlayerHolder.setVisibility(View.VISIBLE);
        binding.ccConnectingLayout.setVisibility(View.VISIBLE);
        binding.ccPlayerControls.setVisibility(View.GONE);
        binding.ccConnectingProgress.setVisibility(View.GONE);

        String name = deviceName == null ? defaultDeviceName : deviceName;
        binding.ccConnecting.setText(String.format(connectedLabel, name));
    }

    public void showConnectingDevice(String deviceName) {
        // beginDelayedTransition must come before the visibility changes below, because it
        // captures the current layout and animates the changes that follow.
        TransitionManager.beginDelayedTransition(binding.getRoot(), createFadeTransition());
        binding.ccPlayerHolder.setVisibility(View.VISIBLE);
        binding.ccConnectingLayout.setVisibility(View.VISIBLE);
        binding.ccConnectingProgress.setVisibility(View.VISIBLE);
        binding.ccPlayerControls.setVisibility(View.GONE);

        String name = deviceName == null ? defaultDeviceName : deviceName;
        binding.ccConnecting.setText(String.format(connectingLabel, name));
    }

    public void hideOverlay() {
        fadeOutLogo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observers are bound to getSelf(); LiveData delivers each stream's latest value once the
        // owner is active, so the views catch up with the current cast state on every resume.
        playerViewModel.getVolumeLevel().observe(getSelf(), this::onCastStateChanged);
        playerViewModel.getMediaDataLiveData().observe(getSelf(), this::updateCastSession);
        playerViewModel.getProgressLiveData().observe(getSelf(), this::onProgressChanged);
        playerViewModel.getCastState().observe(getSelf(), this::onPlaybackStateChanged);
        playerViewModel.getPlayInfo().observe(getSelf(), this::onPlayInfoChanged);
    }

    @Override
    public void onPause() {
        // The refresh task is cancelled and the shared field cleared before the observers are
        // removed, so no refresh from this screen runs while it is paused.
        final ScheduledFuture pending = pendingProgressTask;
        if (pending != null) {
            pending.cancel(false);
            pendingProgressTask = null;
        }
        playerViewModel.getVolumeLevel().removeObservers(getSelf());
        playerViewModel.getMediaDataLiveData().removeObservers(getSelf());
        playerViewModel.getProgressLiveData().removeObservers(getSelf());
        playerViewModel.getCastState().removeObservers(getSelf());
        playerViewModel.getPlayInfo().removeObservers(getSelf());
        super.onPause();
    }
}
