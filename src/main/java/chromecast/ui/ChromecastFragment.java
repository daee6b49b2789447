/*
 * Shows the full-screen cast controller: titles, cover, a seekable progress bar and the transport
 * buttons for the current cast session. onCreateView inflates the binding, wires every button,
 * binds a ProgressBarController to the progress views with a listener that forwards seeks to
 * PlayerViewModel, and reads an optional program id argument. onResume subscribes four LiveData
 * streams, whose handlers set labels and call updateControlsEnabled. That method records the
 * controlsEnabled flag, which progress updates consult later. Controls are disabled on every
 * media, connection or idle change and re-enabled only when a playing or paused state arrives.
 * Collaborator fields must be set before onCreateView runs.
 */
package chromecast.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ChromecastExpandedPlayerBinding;

import com.google.android.gms.cast.MediaTrack;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelType;

import app.fragment.BaseFragment;

import glide.GlideAccess;
import glide.GlideRequests;

import app.image.ImageResolver;

import java.util.ArrayList;

import logging.Logger;

import app.navigation.Navigator;

import nl.caiway.R;
import nl.soldetor.delta.model.PlayerProgress;
import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

import progress.ProgressBarController;
import progress.ProgressBarController.SeekBarListener;

import app.repository.ChannelRepository;
import app.repository.ConfigStore;

import seek.SeekHandler;

import org.apache.commons.lang3.StringUtils;

import app.ui2.ArgsBuilder;
import app.ui2.MenuController;
import app.ui2.ProgramStateHelper;
import app.ui2.ResourceProvider;
import app.ui2.TimeFormatter;

public class ChromecastFragment extends BaseFragment {

    ChromecastExpandedPlayerBinding binding;
    private GlideRequests imageManager;
    /**
     * Mirrors the last value passed to updateControlsEnabled; updatePlaybackProgress reads it so
     * progress ticks cannot re-enable the seek buttons while controls are disabled.
     */
    private boolean controlsEnabled;
    /**
     * Read from the "arg_program_id" argument in onCreateView and cleared when the receiver goes
     * idle.
     */
    private String programId;
    /**
     * Replaced with the media's track list in updateCastSession; playQueue checks it for null and
     * empty before opening the audio-track screen.
     */
    private ArrayList<MediaTrack> mediaTracks = new ArrayList<>();
    String defaultDeviceName;
    private long currentPosition;

    private final ProgressBarController progressBarState = new ProgressBarController(false);
    /**
     * Hands the bar's seek position straight to the view model, lets the view model decide whether
     * the bar may move forward, and formats the position labels shown while dragging.
     */
    private final SeekBarListener seekBarListener = new SeekBarListener() {
        @Override
        public void onSeek(int progress) {
            playerViewModel.seekTo(progress);
        }

        @Override
        public boolean isSeekForwardAllowed() {
            return playerViewModel.isAllowSeekForward();
        }

        @Override
        public String formatPosition(int i) {
            return TimeFormatter.formatDuration(i);
        }
    };

    ProgramStateHelper progressCalculator;
    private PlayerViewModel playerViewModel;
    ViewModelProvider.Factory viewModelFactory;
    ConfigStore playerConfig;
    /**
     * When true, tapping anywhere on the root view minimizes the controller through attachToHost.
     */
    boolean isTouchToggleEnabled;
    ChannelRepository channelRepository;
    ChromeCastHandler castHandler;
    SeekHandler seekHandler;
    Navigator queuePlayer;
    ResourceProvider resourceProvider;
    MenuController toolbarController;

    int posterWidth;
    float forwardingAnimationAmount;
    ImageResolver posterLoader;

    private boolean isResumePending = true;

    private void resetPlayerViews() {
        binding.titleText.setText(null);
        binding.subTitleText.setText(null);
        binding.programStartTime.setText(null);
        binding.programEndTime.setText(null);
        // These icon views are null-checked here because the binding may lack them in some
        // layouts.
        if (binding.audioTrackIconsLayout != null) {
            binding.audioTrackIconsLayout.setVisibility(View.GONE);
        }
        if (binding.gosIcon != null) {
            binding.gosIcon.setVisibility(View.GONE);
        }
        if (binding.dolbyIcon != null) {
            binding.dolbyIcon.setVisibility(View.GONE);
        }
        // The progress views are hidden until new media or progress data shows them again.
        binding.coverImage.setImageResource(R.drawable.placeholder_type_a);
        binding.ccPlaybackProgressBar.setVisibility(View.INVISIBLE);
        binding.ccPlaybackProgress.setVisibility(View.INVISIBLE);
        binding.ccMaxSeekIndicator.setVisibility(View.INVISIBLE);
    }

    private String getDeviceName() {
        String name = playerViewModel.getDeviceName();
        return name == null ? defaultDeviceName : name;
    }

    /**
     * Bound to restartButton. Controls are disabled and the spinner shown until showPlaying or
     * showPaused re-enables them after the restart.
     */
    private void onRewindClick(View view) {
        updateControlsEnabled(false);
        playerViewModel.playFromStart();
    }

    private void seekBackward(long ms) {
        playerViewModel.seekForward(ms);
    }

    /**
     * Bound to ffButton: animateSeek is given the ffAmount views, the forward step and a callback
     * that hands the resulting milliseconds to playerViewModel.seekForward.
     */
    private void onRewindTouch(View view) {
        seekHandler.animateSeek(binding.ffAmountAnim, binding.ffAmount, seekHandler.getForwardStep(), this::seekBackward);

    }

    private void seekForward(long ms) {
        playerViewModel.seekForward(ms);
    }

    /**
     * Bound to rwButton with the rw views and the rewind step; its callback also calls
     * playerViewModel.seekForward, so the direction depends on the step value and on what
     * animateSeek passes on.
     */
    private void onForwardClick(View view) {
        seekHandler.animateSeek(binding.rwAmountAnim, binding.rwAmount, seekHandler.getRewindStep(), this::seekForward);
    }

    /**
     * Bound to backToLiveButton; controls stay disabled until the next playing or paused state.
     */
    private void onStopClick(View view) {
        updateControlsEnabled(false);
        playerViewModel.goLive();
    }

    private void onDisconnectClick(View view) {
        disconnectCast();
    }

    private void onTogglePlayClick(View view) {
        playerViewModel.togglePlayPause();
    }

    private void onPlayQueueClick(View view) {
        playQueue();
    }

    /**
     * attachToHost minimizes this screen; the navigation icon and the back press use the same
     * call.
     */
    private void onCloseClick(View view) {
        super.attachToHost();
    }

    /**
     * Codes from getVolumeLevel: 1 and 2 minimize the screen, 3 and 4 show the connecting or
     * connected label, and any other value is ignored.
     */
    private void onCastStateChanged(Integer i) {
        if (i == null) return;

        switch (i) {
            case 1:
            case 2:
                attachToHost();
                break;
            case 3:
                showConnecting();
                break;
            case 4:
                showConnected();
                break;
        }
    }

    private void onProgressChanged(PlayerProgress playerProgress) {
        if (playerProgress == null) return;
        // With a guide program, true is passed as the third argument so the start and end labels
        // keep the program's clock times set in updateCastSession. Without one, the bar is flagged
        // unknown and left as it is.
        if (playerProgress.unknown) {
            MediaData mediaData = playerViewModel.getMediaData();
            if (mediaData != null && mediaData.guideProgram != null) {
                long duration = mediaData.guideProgram.durationMs();
                updatePlaybackProgress(progressCalculator.getPositionMs(mediaData.guideProgram), duration, true);
                progressBarState.setProgressUnknown(false);
            } else {
                progressBarState.setProgressUnknown(true);
            }
        } else {
            // Here playerProgress.unknown is always false, so the time labels are recalculated
            // from the position.
            updatePlaybackProgress(playerProgress.currentPosition, playerProgress.duration, playerProgress.unknown);
        }
    }

    /**
     * Code 4 sets the casting label and then disables the controls; updateControlsEnabled(false)
     * runs twice, which is harmless.
     */
    private void onPlaybackStateChanged(Integer i) {
        if (i == null) return;
        switch (i) {
            case 0:
                showUnknownState();
                break;
            case 1:
                showIdle();
                break;
            case 2:
                showPlaying();
                break;
            case 3:
                showPaused();
                break;
            case 4:
                showConnectingBuffer();
                showUnknownState();
                break;
        }
    }

    private void onNavigationClick(View view) {
        super.attachToHost();
    }

    public static ChromecastFragment newInstance() {
        return new ChromecastFragment();
    }

    public static ChromecastFragment newInstanceForProgram(String programId) {
        ChromecastFragment chromecastFragment = ChromecastFragment.newInstance();
        // The key must match the one read in onCreateView.
        chromecastFragment.setArguments(new ArgsBuilder().putString("arg_program_id", programId).build());
        return chromecastFragment;
    }

    private void playQueue() {
        if (mediaTracks != null && !mediaTracks.isEmpty()) {
            queuePlayer.openCCAudioTrack();
        }
    }

    private void updateControlsEnabled(boolean enabled) {
        this.controlsEnabled = enabled;

        // The spinner is the inverse of the enabled flag, so it shows whenever controls are
        // disabled.
        if (enabled) {
            binding.loadingIndicator.setVisibility(View.INVISIBLE);
        } else {
            binding.loadingIndicator.setVisibility(View.VISIBLE);
        }
        // Each button is also gated by a view-model permission. For example, with enabled true and
        // isAllowRestart false, the restart button stays disabled while the rest turn on.
        binding.pausePlayButton.setEnabled(playerViewModel.isAllowPause() && enabled);
        binding.stopButton.setEnabled(enabled);
        binding.restartButton.setEnabled(playerViewModel.isAllowRestart() && enabled);
        binding.backToLiveButton.setEnabled(enabled);
        if (binding.settingsButton != null) {
            binding.settingsButton.setEnabled(enabled);
        }

        // ffButton follows canSeekForward, and rwButton follows isAllowSeekBackwards.
        setTrackControlsEnabled(playerViewModel.canSeekForward() && enabled);
        setForwardControlsEnabled(playerViewModel.isAllowSeekBackwards() && enabled);
    }

    private void setTrackControlsEnabled(boolean enabled) {
        binding.ffButton.setEnabled(enabled);
        binding.ffAmount.setEnabled(enabled);
    }

    /**
     * The third parameter, isRadio, only controls whether the time labels are rewritten. When it
     * is false, both labels are shifted back by the pre-buffer, given in seconds: with preBuffer
     * 60, position 90,000 and max 3,660,000, they show formatDuration(30,000) and
     * formatDuration(3,600,000).
     */
    public void updatePlaybackProgress(long currentPosition, long maxValue, boolean isRadio) {
        this.currentPosition = currentPosition;

        // Rechecked on every progress update, not only on state changes, so the forward button
        // follows canSeekForward as the position moves.
        boolean isSeekForwardEnabled = playerViewModel.canSeekForward() && controlsEnabled;
        setTrackControlsEnabled(isSeekForwardEnabled);

        progressBarState.setProgress(currentPosition, maxValue);
        if (!isRadio) {
            binding.programStartTime.setText(TimeFormatter.formatDuration(currentPosition - playerConfig.getCatchupStreamProperties().preBuffer * 1000L));
            binding.programEndTime.setText(TimeFormatter.formatDuration(maxValue - playerConfig.getCatchupStreamProperties().preBuffer * 1000L));
        }
    }

    private void setForwardControlsEnabled(boolean enabled) {
        binding.rwButton.setEnabled(enabled);
        binding.rwAmount.setEnabled(enabled);
    }

    private void setupToolbar() {
        toolbarController.showCastMenu(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.button_minimize);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    @Override
    public boolean handlesBackPress() {
        super.attachToHost();
        return true;
    }

    public void showConnectingBuffer() {
        Logger.debug("status BUFFERING");
        updateControlsEnabled(false);
        binding.castingStateText.setText(binding.castingStateText.getContext().getString(R.string.cc_casting_to, getDeviceName()));
    }

    /**
     * Stream info is read from castHandler rather than the view model.
     */
    public void showIdle() {
        Logger.debug("status IDLE");
        updateControlsEnabled(false);

        final MediaData data = castHandler.getStreamInfoLiveData().getValue();
        final PlayerProgress progress = playerViewModel.getProgressLiveData().getValue();
        // Saves how far a catch-up or recording got as a fraction: 1,800,000 of 3,600,000 ms gives
        // 0.5. Saving needs a guide program and a subscribed channel. The division is in floating
        // point, so a zero duration yields NaN or Infinity rather than an exception.
        if (data != null && progress != null && (data.isCatchup() || data.isRecording())) {
            Channel channel = channelRepository.getSubscribedChannelById(data.channelId);
            final float progressPercent = (float) ((progress.currentPosition / 1000.0) / (progress.duration / 1000.0));
            if (data.guideProgram != null && channel != null) {
                playerViewModel.savePosition(channel.getID(), data.guideProgram.getID(), progressPercent);
            }
        }

        resetPlayerViews();
        showConnected();
        // showConnected has just disabled the controls and shown the spinner, so the spinner is
        // hidden afterwards for the idle screen.
        binding.loadingIndicator.setVisibility(View.INVISIBLE);

        if (!StringUtils.isEmpty(programId)) {
            programId = null;
        }
    }

    public void showPaused() {
        Logger.debug("status PAUSED");
        updateControlsEnabled(true);
        // Activated true marks paused; showPlaying clears it.
        binding.pausePlayButton.setActivated(true);
        binding.castingStateText.setText(binding.castingStateText.getContext().getString(R.string.cc_casting_to, getDeviceName()));
    }

    public void showPlaying() {
        Logger.debug("status PLAYING");
        updateControlsEnabled(true);
        binding.pausePlayButton.setActivated(false);
        binding.castingStateText.setText(binding.castingStateText.getContext().getString(R.string.cc_casting_to, getDeviceName()));
    }

    public void showUnknownState() {
        Logger.debug("status unknown");
        updateControlsEnabled(false);
    }

    public void updateCastSession(MediaData mediaData) {
        if (mediaData != null) {
            // Controls stay disabled for new media until a playing or paused state arrives.
            updateControlsEnabled(false);
            Logger.debug(mediaData.toString());

            String programTitle = mediaData.title;
            String channelTitle = mediaData.subTitle;

            // The media's subTitle goes into titleText and its title into subTitleText.
            binding.titleText.setText(channelTitle);
            binding.subTitleText.setText(programTitle);

            if (imageManager != null) {
                imageManager
                        .load(mediaData.imageUrl)
                        .fitCenter()
                        .placeholder(R.drawable.placeholder_type_a)
                        .into(binding.coverImage);
            }

            final Channel channel = channelRepository.getChannelById(mediaData.channelId);

            boolean isRadio = channel != null && channel.type == ChannelType.RADIO;

            final boolean isStartOver = mediaData.isStartOverLive();
            // True for either live or start-over content, so the back-to-live button appears in
            // both cases.
            final boolean isLive = mediaData.isLive() ? mediaData.isLive() : isStartOver;

            progressBarState.setPlaybackMode(isStartOver, isLive, isRadio, true);
            binding.backToLiveButton.setVisibility((isLive || isStartOver) ? View.VISIBLE : View.INVISIBLE);

            if (mediaData.guideProgram != null && (mediaData.isLive() || mediaData.isStartOverLive())) {
                if (mediaData.guideProgram.getStart() != null && mediaData.guideProgram.getEnd() != null) {
                    long length = mediaData.guideProgram.durationMs();
                    updatePlaybackProgress(progressCalculator.getPositionMs(mediaData.guideProgram), length, true);
                }

                // For live content the labels show the program's clock start and end. For
                // start-over they are set but hidden.
                binding.programStartTime.setText(TimeFormatter.formatTime(mediaData.guideProgram.getStart()));
                binding.programEndTime.setText(TimeFormatter.formatTime(mediaData.guideProgram.getEnd()));
                if (mediaData.isStartOverLive()) {
                    binding.programStartTime.setVisibility(View.INVISIBLE);
                    binding.programEndTime.setVisibility(View.INVISIBLE);
                } else {
                    binding.programStartTime.setVisibility(View.VISIBLE);
                    binding.programEndTime.setVisibility(View.VISIBLE);
                }
            } else if (mediaData.isCatchup() || mediaData.isRecording()) {
                // Catch-up and recording start at position 0. Without a guide program the length
                // is 0. With preBuffer 60 and a length of 3,600,000, the labels show
                // formatDuration(-60,000) and formatDuration(3,540,000).
                final long length = mediaData.guideProgram != null ? mediaData.guideProgram.durationMs() : 0;
                updatePlaybackProgress(0, length, false);
                binding.programStartTime.setText(TimeFormatter.formatDuration(-playerConfig.getCatchupStreamProperties().preBuffer * 1000L));
                binding.programEndTime.setText(TimeFormatter.formatDuration(length - playerConfig.getCatchupStreamProperties().preBuffer * 1000L));
            }

            this.mediaTracks = mediaData.mediaTracks;
            // Track and audio-format icons are always hidden here, whatever the media contains.
            binding.audioTrackIconsLayout.setVisibility(View.GONE);
            binding.gosIcon.setVisibility(View.GONE);
            binding.dolbyIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ChromecastExpandedPlayerBinding.inflate(inflater, container, false);

        defaultDeviceName = resourceProvider.getString(R.string.menu_chromecast);
        posterWidth = resourceProvider.getDimensionPixelSize(R.dimen.svod_asset_a_width);
        forwardingAnimationAmount = resourceProvider.getDimensionPixelSize(R.dimen.forwarding_up_animation_amount);

        binding.restartButton.setOnClickListener(this::onRewindClick);
        binding.ffButton.setOnClickListener(this::onRewindTouch);
        binding.rwButton.setOnClickListener(this::onForwardClick);
        binding.backToLiveButton.setOnClickListener(this::onStopClick);
        binding.stopButton.setOnClickListener(this::onDisconnectClick);
        binding.pausePlayButton.setOnClickListener(this::onTogglePlayClick);
        binding.settingsButton.setOnClickListener(this::onPlayQueueClick);
        // The progress views are bound before the listener and pre-buffer settings are set, and
        // all of this happens before any LiveData can deliver progress.
        progressBarState.bindViews(binding.controlsHolder, binding.ccPlaybackProgress, binding.ccPlaybackProgressBar, binding.progressText, binding.ffDisabledText, binding.ccMaxSeekIndicator);
        progressBarState.setSeekBarListener(seekBarListener);
        progressBarState.setPlayerSettings(playerConfig.getCatchupStreamProperties());

        imageManager = GlideAccess.getRequests(binding.getRoot());
        playerViewModel = viewModelFactory.create(PlayerViewModel.class);

        seekHandler.setAnimationAmount(forwardingAnimationAmount);
        // The program id is optional; it stays null when the fragment was created with
        // newInstance.
        programId = getSafeArguments().getString("arg_program_id", null);

        setupToolbar();

        if (isTouchToggleEnabled) {
            binding.getRoot().setOnClickListener(this::onCloseClick);
        }
        return binding.getRoot();
    }

    public void disconnectCast() {
        // Stream info is cleared first. The stop button is disabled so it cannot be pressed again
        // before the pause and position save finish.
        castHandler.clearStreamInfo();
        binding.stopButton.setEnabled(false);
        playerViewModel.savePositionAndPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumePending = true;
        // Existing observers are removed first, so resuming more than once never stacks duplicate
        // observers. LiveData then re-delivers each stream's latest value.
        playerViewModel.getMediaDataLiveData().removeObservers(getSelf());
        playerViewModel.getVolumeLevel().removeObservers(getSelf());
        playerViewModel.getProgressLiveData().removeObservers(getSelf());
        playerViewModel.getCastState().removeObservers(getSelf());
        playerViewModel.getMediaDataLiveData().observe(getSelf(), this::updateCastSession);
        playerViewModel.getVolumeLevel().observe(getSelf(), this::onCastStateChanged);
        playerViewModel.getProgressLiveData().observe(getSelf(), this::onProgressChanged);
        playerViewModel.getCastState().observe(getSelf(), this::onPlaybackStateChanged);
    }

    public void showConnected() {
        Logger.debug("SHOW CONNECTED");
        final Context context = binding.castingStateText.getContext();
        // The connected and connecting states both disable the controls; only a playing or paused
        // state enables them.
        binding.castingStateText.setText(context.getString(R.string.cc_connected, getDeviceName()));
        updateControlsEnabled(false);
    }

    public void showConnecting() {
        final Context context = binding.castingStateText.getContext();
        binding.castingStateText.setText(context.getString(R.string.cc_connecting, getDeviceName()));
        updateControlsEnabled(false);
    }
}
