/*
 * Hosts the video surface and resizes, animates and reorients it as the player mode changes
 * between hidden, picture-in-picture, full-screen video, full-screen audio and details.
 * onCreateView creates the binding and progress view model, and onResume registers the LiveData
 * observers on the FullScreenController and the reminder state. Player state drives keep-screen-on
 * and auto-close. Catchup and recording play info starts a scheduled task that saves the position
 * every five seconds. onPause cancels that task. Sticky EventBus events from elsewhere handle
 * background, foreground and close requests, and a reminder dialog counts down before it switches
 * the stream.
 */
package app.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.BaseFragment;
import app.orientation.OrientationHandler;
import app.playback2.StreamPlayer;
import app.playback.VideoLayoutHelper;
import app.programdetails.StreamViewModel;
import app.reminder.ReminderStateHolder;
import app.ui.binding.PlayerHolderBinding;
import app.ui2.ResourceProvider;
import app.ui2.TimeFormatter;

import executors.ExecutorProvider;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import nl.caiway.R;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.Reminder;
import nl.soldetor.delta.model.StreamType;
import nl.soldetor.delta.model.event.OnBackFromBackgroundEvent;
import nl.soldetor.delta.model.event.OnCloseVideoPlayerEvent;
import nl.soldetor.delta.model.event.OnGoToBackgroundEvent;
import nl.soldetor.delta.model.event.PlayerCoveringScreenEvent;
import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayerFragment extends BaseFragment {

    private final VideoLayoutHelper layoutHelper = new VideoLayoutHelper();

    private final OrientationHandler orientationHandler = new OrientationHandler();

    /**
     * This and the other package-private collaborators below are not assigned here. Some are
     * dereferenced without null checks, for example in onCreateView, so they must be set before
     * the view is created.
     */
    ResourceProvider resources;
    ChromeCastHandler chromeCastHandler;

    PlayerController playerController;
    StreamPlayer streamPlayer;
    FullScreenController playerHolder;
    StreamViewModel playbackTracker;
    ReminderStateHolder reminderViewModel;

    ViewModelProvider.Factory viewModelFactory;
    ExecutorProvider executor;

    boolean isTablet;
    boolean isLandscape;

    /**
     * Holds the fallback task that hides the animation overlay if a mode transition never reports
     * its start.
     */
    private ScheduledFuture hideTask;

    int pipWidth;
    int pipMarginSide;
    int pipMarginBottom;

    /**
     * True from the first message after onResume posts markViewReady until the next onPause.
     */
    private boolean viewReady = false;

    private PlayerHolderBinding binding;

    /**
     * Periodic progress-saving task. It is replaced on each qualifying play info change and
     * cancelled on pause.
     */
    ScheduledFuture progressTask = null;

    PlaybackProgressViewModel progressViewModel;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Posted sticky so subscribers that register later still receive the latest covering state.
     */
    private void notifyCoveringScreenShown() {
        EventBus.getDefault().postSticky(new PlayerCoveringScreenEvent(true));
    }

    private void notifyCoveringScreenHidden() {
        EventBus.getDefault().postSticky(new PlayerCoveringScreenEvent(false));
    }

    /**
     * Full-screen video and details collapse to picture-in-picture and consume the back press.
     * Every other mode, or a missing holder, lets the back press through.
     */
    @Override
    public boolean handlesBackPress() {
        if (playerHolder != null) {
            if (playerHolder.getMode() == PlayerScreen.FULL_SCREEN_VIDEO || playerHolder.getMode() == PlayerScreen.DETAILS_VIEW) {
                playerHolder.showPip();
                return true;
            }
            // Do not prevent closing when in audio mode
        }
        return false;
    }

    public void closePlayer() {
        streamPlayer.requestSessionFromPlayInfo();
        playerHolder.close();
    }

    /**
     * Fade(1) is Fade.IN and ordering 1 is sequential, so the video frame's bounds animate for 128
     * ms and then views fade in for another 128 ms.
     */
    private Transition createTransitionSet() {
        TransitionSet set = new TransitionSet();

        Transition frameTransition = new ChangeBounds();
        frameTransition.addTarget(binding.videoHolder);
        frameTransition.setDuration(128L);

        Transition overlayTransition = new Fade(1);
        overlayTransition.setDuration(128L);

        set.addTransition(frameTransition);
        set.addTransition(overlayTransition);

        set.setOrdering(1);

        return set;
    }

    /**
     * Hides both the status and navigation bars. The sticky immersive flag lets a swipe reveal
     * them briefly without leaving this mode.
     */
    private void enterImmersiveMode() {
        View v = getView();
        if (v != null) {
            v.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Same as immersive mode but without the hide-navigation flags, so the navigation bar stays
     * visible while the status bar stays hidden.
     */
    private void exitImmersiveMode() {
        View v = getView();
        if (v != null) {
            v.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Returns false when there is no activity or window, so nothing was changed; otherwise it
     * returns true.
     */
    private boolean setKeepScreenOn(boolean isKeepScreenOn, Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window == null) {
                return false;
            }

            if (isKeepScreenOn) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            return true;
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        binding = PlayerHolderBinding.inflate(inflater, container, false);

        // A resource flag, not the current configuration, decides whether the landscape reminder
        // layout is used.
        isLandscape = resources.getBoolean(R.bool.is_landscape);

        pipWidth = resources.getDimensionPixelSize(R.dimen.player_picture_in_picture_width);
        pipMarginSide = resources.getDimensionPixelSize(R.dimen.player_picture_in_picture_margin_side);
        pipMarginBottom = resources.getDimensionPixelSize(R.dimen.player_picture_in_picture_margin_bottom);

        // The factory is called directly rather than through a ViewModelProvider.
        progressViewModel = viewModelFactory.create(PlaybackProgressViewModel.class);

        playerController.setSurfaceView(binding.surfaceView);

        // All three reminder controls only clear the reminder state. Starting playback happens
        // through the confirm buttons set in updateReminderUi.
        binding.cancelButton.setOnClickListener(this::onCancelButtonClicked);
        binding.backgroundDialog.setOnClickListener(this::onBackgroundDialogClicked);
        binding.cancelButtonLandscape.setOnClickListener(this::onCancelButtonLandscapeClicked);

        orientationHandler.attach(getChildFragmentManager());

        return binding.getRoot();
    }

    private void onCancelButtonClicked(View v) {
        reminderViewModel.clear();
    }

    private void onBackgroundDialogClicked(View v) {
        reminderViewModel.clear();
    }

    private void onCancelButtonLandscapeClicked(View v) {
        reminderViewModel.clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The orientation is read from the fragment's resources rather than from newConfig.
        // Orientations other than landscape and portrait change nothing.
        int rotation = getResources().getConfiguration().orientation;
        switch (rotation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // Always go to full screen
                orientationHandler.applyMode(PlayerScreen.FULL_SCREEN_VIDEO);
                playerHolder.showFullScreen();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // In portrait, picture-in-picture is kept; any other mode, including full screen,
                // drops back to details.
                if (playerHolder.getMode() == PlayerScreen.PIP) {
                    orientationHandler.applyMode(PlayerScreen.PIP);
                    playerHolder.showPip();
                } else {
                    orientationHandler.applyMode(PlayerScreen.DETAILS_VIEW);
                    playerHolder.showDetails();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playerController != null) {
            playerController.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        viewReady = false;
        if (playerController != null) {
            playerController.pause();
        }

        if (progressTask != null) {
            // Cancelling with interruption stops any report in progress, because the task is
            // rescheduled only by a play info change.
            progressTask.cancel(true);
        }
    }

    public void transitionToMode(PlayerScreen mode) {
        // The animation runs only when a current mode exists and differs from the requested one.
        // The layout switch below runs in every case.
        if (playerHolder != null && playerHolder.getMode() != null) {
            if (playerHolder.getMode() != mode) {
                // Fallback after 166 ms in case the transition never starts. onTransitionStart
                // cancels it and shows the overlay itself.
                hideTask = executor.getScheduledExecutor().schedule(this::hidePlayerViewDelayed, 166, TimeUnit.MILLISECONDS);
                TransitionManager.beginDelayedTransition(binding.getRoot(), createTransitionSet()
                        .addListener(new Transition.TransitionListener() {
                            @Override
                            public void onTransitionEnd(Transition transition) {
                                binding.animOverlay.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onTransitionCancel(Transition transition) {
                                binding.animOverlay.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onTransitionPause(Transition transition) {

                            }

                            @Override
                            public void onTransitionStart(Transition transition) {
                                if (hideTask != null) {
                                    hideTask.cancel(true);
                                }
                                binding.animOverlay.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onTransitionResume(Transition transition) {

                            }
                        }));
            }
        }

        // Phones also switch the requested orientation per mode, while tablets keep whatever
        // orientation they have. Only full-screen video uses immersive mode.
        switch (mode) {
            case HIDDEN:
                notifyCoveringScreenHidden();
                layoutHelper.hideLayout(binding.getRoot());

                // Hidden is the only mode that stops playback and releases keep-screen-on;
                // picture-in-picture keeps playing in a small margin layout.
                playerController.stop();

                if (!isTablet) {
                    setUserPortrait();
                }
                setStableLayout();
                setKeepScreenOn(false, getActivity());
                break;
            case PIP:
                notifyCoveringScreenHidden();
                layoutHelper.applyMarginLayout(binding.getRoot(), pipWidth, pipMarginBottom, pipMarginSide);

                if (!isTablet) {
                    setUserPortrait();
                }
                setStableLayout();

                break;
            case FULL_SCREEN_VIDEO:
                notifyCoveringScreenShown();
                layoutHelper.applyDefaultLayout(binding.getRoot());
                if (!isTablet) {
                    setFullUserOrientation();
                }
                enterImmersiveMode();
                break;
            case FULL_SCREEN_AUDIO:
                notifyCoveringScreenShown();
                layoutHelper.applyOffsetLayout(binding.getRoot(), pipMarginBottom);
                if (!isTablet) {
                    setUserPortrait();
                }
                exitImmersiveMode();
                break;
            case DETAILS_VIEW:
                notifyCoveringScreenShown();
                layoutHelper.applyFullLayout(binding.getRoot());
                if (!isTablet) {
                    setFullUserOrientation();
                }
                exitImmersiveMode();
                break;
        }
    }

    private void markViewReady() {
        viewReady = true;
    }

    private void hidePlayerView() {
        binding.animOverlay.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs on the scheduled executor's thread, so it posts to the view to change visibility on the
     * UI thread.
     */
    private void hidePlayerViewDelayed() {
        binding.animOverlay.post(this::hidePlayerView);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void setUserPortrait() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }
    }

    private void setFullUserOrientation() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }
    }

    private void setStableLayout() {
        View v = getView();
        if (v != null) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The mode observer is added only once. The other observers are removed and re-added so
        // each resume leaves exactly one of each.
        if (!playerHolder.getModeData().hasObservers()) {
            playerHolder.getModeData().observe(getViewLifecycleOwner(), this::onModeChanged);
        }

        // A mode LiveData without a value means nothing is being shown, so the holder is closed.
        if (playerHolder.getModeData().getValue() == null || playerHolder.getModeData() == null) {
            playerHolder.close();
        }

        playerHolder.stateLiveData.removeObservers(getViewLifecycleOwner());
        playerHolder.stateLiveData.observe(getViewLifecycleOwner(), this::onPlayerStateChanged);

        // Posting defers the ready flag until the root view's message queue reaches it, after the
        // current pass.
        binding.getRoot().post(this::markViewReady);

        playerHolder.getPlayInfoData().removeObservers(getViewLifecycleOwner());
        playerHolder.getPlayInfoData().observe(getViewLifecycleOwner(), this::onPlayInfoChanged);

        playerController.attachSurfaceView(binding.surfaceView);

        reminderViewModel.getLiveState().removeObservers(getViewLifecycleOwner());
        reminderViewModel.getLiveState().observe(getViewLifecycleOwner(), this::updateReminderUi);
    }

    private void onModeChanged(PlayerScreen mode) {
        transitionToMode(mode);

        orientationHandler.applyMode(mode);
    }

    private void onPlayerStateChanged(PlayerState playerState) {
        // Only active playback, including buffering while playing, keeps the screen on. An ENDED
        // state also closes the player.
        if (playerState == PlayerState.PLAYING || playerState == PlayerState.BUFFERING_PLAYING) {
            setKeepScreenOn(true, getActivity());
        } else {
            setKeepScreenOn(false, getActivity());
            if (playerState == PlayerState.ENDED) {
                closePlayer();
            }
        }
    }

    private void reportProgress() {
        progressViewModel.reportPlaybackProgress();
    }

    private void onPlayInfoChanged(PlayInfo playInfo) {
        // Only catchup or recording streams with an EPG entry get progress tracking, matching the
        // check in PlaybackProgressViewModel.
        if (playInfo != null && (playInfo.type == StreamType.CATCHUP || playInfo.type == StreamType.RECORDING) && playInfo.epg != null) {
            if (progressTask != null) {
                // A report already running may finish; the new task first runs 5 s after
                // scheduling and then 5 s after each run ends.
                progressTask.cancel(false); // Do not interrupt
            }
            progressTask = executor.getScheduledExecutor().scheduleWithFixedDelay(this::reportProgress, 5000, 5000, TimeUnit.MILLISECONDS);
        } else if (progressTask != null) {
            progressTask.cancel(true); // Interrupt
        }
    }

    public static PlayerFragment newInstance() {
        return new PlayerFragment();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGoToBackground(OnGoToBackgroundEvent event) {
        // Removing the sticky event ensures it is handled once rather than again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        // Switch to a catchup stream
        playerHolder.streamController.requestStream(StreamType.CATCHUP);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBackFromBackground(OnBackFromBackgroundEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // If not casting, resume local playback
        if (chromeCastHandler != null && !chromeCastHandler.isCasting() && playerController != null) {
            if (!playerController.isPlaying()) {
                playerController.resume();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClosePlayer(OnCloseVideoPlayerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (playerHolder != null) {
            closePlayer();
        }
    }

    private void playReminder(Reminder reminder) {
        if (reminder != null) {
            // A one-shot observer tied to the fragment's lifecycle: if a value is already set it
            // is delivered at once, and switchToReminderChannel then removes it.
            playerHolder.getPlayInfoData().observe(this, playInfo -> switchToReminderChannel(reminder, playInfo));

            reminderViewModel.clear();
        }
    }

    private void switchToReminderChannel(Reminder reminder, PlayInfo playInfo) {
        if (playInfo != null && playInfo.channel != null) {
            // A new stream is requested unless the player is already on live, non-start-over
            // playback of the reminder's channel.
            if (playInfo.startOver || playInfo.type != StreamType.LIVE || !playInfo.channel.ID.equals(reminder.toChannelEpg().channel.ID)) {
                playbackTracker.requestStreamForEpg(reminder.toChannelEpg(), false);
            }
        }
        // This removes only observers owned by the fragment itself. The onResume observers use the
        // view lifecycle owner and stay registered.
        playerHolder.getPlayInfoData().removeObservers(this);
    }

    private void onReminderOpened(ReminderStateHolder.ReminderState state, View v) {
        playReminder(state.reminder);
    }

    private void onReminderDismissed(ReminderStateHolder.ReminderState state, View v) {
        playReminder(state.reminder);
    }

    private void updateReminderUi(ReminderStateHolder.ReminderState state) {
        // Three cases: a visible countdown of zero or more seconds shows a dialog; a negative
        // countdown with a reminder starts it; anything else hides both dialogs.
        if (state.visibility == ReminderStateHolder.ReminderState.Visibility.VISIBLE && state.secondsUntilStart >= 0) {
            if (isLandscape || isTablet) {
                binding.overlayHolder.setVisibility(View.INVISIBLE);
                binding.reminderDialog.setVisibility(View.GONE);
                binding.reminderDialogLandscape.setVisibility(View.VISIBLE);

                // The countdown title is rebuilt on every state update, for example with 10 as
                // secondsUntilStart when ten seconds remain.
                binding.titleTextLandscape.setText(String.format(resources.getString(R.string.reminder_countdown_title), state.secondsUntilStart));
                binding.descriptionTitleTextLandscape.setText(state.reminder.program.title);
                binding.descriptionTextLandscape.setText(String.format(
                        "%s, %s - %s",
                        state.reminder.channel.name,
                        TimeFormatter.formatTime(state.reminder.startTime),
                        TimeFormatter.formatTime(state.reminder.program.end)));

                // The confirm listeners are replaced on each update, so they always capture the
                // latest state; both buttons end up in playReminder.
                binding.confirmButtonLandscape.setOnClickListener(v -> onReminderDismissed(state, v));
            } else {
                binding.reminderDialogLandscape.setVisibility(View.GONE);
                binding.reminderDialog.setVisibility(View.VISIBLE);

                binding.titleText.setText(String.format(resources.getString(R.string.reminder_countdown_title), state.secondsUntilStart));
                binding.descriptionText.setText(String.format(resources.getString(R.string.reminder_description),
                        state.reminder.program.title,
                        state.reminder.channel.name,
                        TimeFormatter.formatTime(state.reminder.startTime),
                        TimeFormatter.formatTime(state.reminder.program.end)));

                binding.confirmButton.setOnClickListener(v -> onReminderOpened(state, v));
            }
        } else if (state.secondsUntilStart < 0 && state.reminder != null) {
            binding.reminderDialog.setVisibility(View.GONE);
            binding.reminderDialogLandscape.setVisibility(View.GONE);

            // The countdown has passed, so the reminder's stream is requested without waiting for
            // the user, and the overlay is shown again.
            playReminder(state.reminder);

            binding.overlayHolder.setVisibility(View.VISIBLE);
        } else {
            binding.overlayHolder.setVisibility(View.VISIBLE);
            binding.reminderDialog.setVisibility(View.GONE);
            binding.reminderDialogLandscape.setVisibility(View.GONE);
        }
    }
}
