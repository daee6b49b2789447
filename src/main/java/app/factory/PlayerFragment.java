/*
 * Drives the player overlay: it shows details of the program being played, the play/pause and seek
 * controls, a channel picker and the recording controls. Data comes in through the view model's
 * LiveData streams, which onCreateView subscribes to; each stream feeds one update method here,
 * and user taps go back out as view model calls. The play info, the program current at that moment
 * and its channel/program pair are held in fields, which later recorded-state updates and the
 * record toggle read. onCreateView must run first because it sets up the binding and the view
 * model that every other method uses. Click listeners are attached in onResume, and the pending
 * program refresh is cancelled in onPause. Results from the recording dialogs come back as sticky
 * EventBus events, which the two subscriber methods at the end handle.
 */
package app.factory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.ConfigStore;
import app.repository.RecordingRepository2;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelType;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.guide.Kijkwijzer;

import app.ui.binding.OverlayDetailsBinding;

import app.fragment.BaseFragment;

import app.channelpicker.ChannelPicker;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.player.PlaybackHelper;
import app.player.PlayerState;

import viewmodel.BaseViewModel;
import playercontrols.ControlsAutoHider;
import progress.ProgressBarController;

import nl.caiway.R;
import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.ChannelEpgFull;
import nl.soldetor.delta.model.ChronoStatus;
import nl.soldetor.delta.model.DeleteOptions;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.PlayerProgress;
import nl.soldetor.delta.model.RecordingStorage;
import nl.soldetor.delta.model.StreamType;
import nl.soldetor.delta.model.event.DeleteRecordingPlayerEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.RecordThisEpisodePlayerEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui2.ChannelRestrictions;
import ui.LogoLoader;
import app.ui2.TimeFormatter;
import app.ui2.ProgramStateHelper;
import app.ui2.ProgramPolicy;
import app.ui2.MenuController;
import app.ui2.ErrorMapper;
import app.ui2.ResourceProvider;

import app.image.ImageResolver;

import app.player.clock.Clock;

import app.programdetails.EpgFormatter;
import app.programdetails.StreamViewModel;

import app.recordings2.RecordingStorageMessenger;

import app.navigation.Navigator;

import executors.ExecutorProvider;

import epg.guide.ClickListener;

public class PlayerFragment extends BaseFragment {

    /**
     * Builds the date-and-time-range subtitle in updateEpgInfo.
     */
    private final EpgFormatter titleFormatter = new EpgFormatter();
    private final ProgressBarController progressBarController = new ProgressBarController(false);
    /**
     * Attached to the overlay in onCreateView; auto-hiding is switched on in onResume.
     */
    private final ControlsAutoHider overlayController = new ControlsAutoHider();
    /**
     * Reads viewModel only when a channel is tapped, so it works even though viewModel is assigned
     * later, in onCreateView.
     */
    private final ClickListener<Channel> channelSelectListener = new ClickListener<Channel>() {
        @Override
        public void onClick(int pos, Channel item) {
            viewModel.selectChannel(item);
        }
    };
    private OverlayDetailsBinding binding;
    @Inject
    ResourceProvider resources;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    ChannelPicker channelListAdapter;
    @Inject
    Clock epgTimeSource;
    @Inject
    ConfigStore playerConfig;
    @Inject
    LogoLoader deviceInfo;
    @Inject
    ExecutorProvider executors;
    @Inject
    ProgramStateHelper chronoStatusMapper;
    @Inject
    app.ui2.ErrorMapper errorMapper;
    /**
     * Policy object asked whether a channel or program may be played, recorded, time-shifted or
     * streamed as a given type; it decides which buttons and restriction icons appear.
     */
    @Inject
    ProgramPolicy channelRights;
    @Inject
    ImageResolver playerHelper;
    /**
     * canWatch here decides between the program text and the restricted message, and whether the
     * lock icon is shown.
     */
    @Inject
    ChannelRestrictions channelFilter;
    @Inject
    MenuController toolbarHelper;
    @Inject
    RecordingRepository2 recordingRepository;
    @Inject
    Navigator navigator;
    @Inject
    PlaybackHelper playbackHelper;
    @Inject
    RecordingStorageMessenger storageDialog;
    /**
     * Makes sure the picker scrolls to the playing channel only once for this fragment instance;
     * later updates only move the selection highlight, so the user's own scrolling is left alone.
     */
    private boolean scrolledToChannel = false;
    /**
     * Last full program object shown, compared by reference in onFullEpgChanged so that a repeated
     * emission of the same object does not redraw or reschedule.
     */
    private ChannelEpgFull currentFullEpg = null;
    /**
     * Channel/program pair built in showPlayInfo and passed to updateChronoStatus whenever the
     * recorded state changes.
     */
    private ChannelEpg currentChannelEpg = null;
    /**
     * Last value from the play-info stream, possibly null; updateStreamControls reads its type and
     * toggleRecording requires it to be non-null.
     */
    private PlayInfo playInfo;
    private String unknownChannelName;
    /**
     * Kept in a field so the one-shot observer in loadDescription can remove itself after the
     * first value arrives.
     */
    private LiveData<ChannelEpgFull> epgLiveData;
    /**
     * Program that was current on the clock when showPlayInfo last ran; the recording toggle and
     * the recorded-state updates act on it.
     */
    private Epg epg;
    private int channelPickerWidth;
    SortDependenciesComponent viewModel;
    /**
     * Bridges the seek bar to the view model: a released seek calls seekTo, forward seeking is
     * allowed only while canSeek is true, and the position label uses the shared duration format.
     */
    private final ProgressBarController.SeekBarListener listCallbacks = new ProgressBarController.SeekBarListener() {
        @Override
        public void onSeek(int progress) {
            viewModel.seekTo(progress);
        }

        @Override
        public boolean isSeekForwardAllowed() {
            return viewModel.canSeek();
        }

        @Override
        public String formatPosition(int progress) {
            return TimeFormatter.formatDuration(progress);
        }
    };
    /**
     * Handle of the pending debounced program reload; it is cancelled when a new one is scheduled
     * and in onPause.
     */
    private ScheduledFuture scheduledEpgUpdate = null;

    /**
     * Empties the text fields and hides the restricted message, used when there is no play info or
     * no program at the current time; the visibility of the title, subtitle and description is
     * left as it was.
     */
    private void clearInfoViews() {
        binding.title.setText(null);
        binding.subtitle.setText(null);
        binding.description.setText(null);
        binding.currentTime.setText(null);
        binding.endTime.setText(null);
        binding.restrictedMessage.setVisibility(View.GONE);
    }

    /**
     * Fetches the full program record when the short one has no description. The observer removes
     * itself after the first emission, null included, so a value is applied only once; a null
     * result or a missing description clears the field.
     */
    private void loadDescription(ChannelEpg epg) {
        epgLiveData = viewModel.loadChannelEpgFull(epg);
        epgLiveData.observe(this, new Observer<ChannelEpgFull>() {
            @Override
            public void onChanged(ChannelEpgFull epg) {
                binding.description.setText(epg != null && epg.getEpg() != null && epg.getEpg().description() != null ? epg.getEpg().description() : null);
                epgLiveData.removeObserver(this);
            }
        });
    }

    /**
     * Hides all thirteen rating icons first so icons from the previous program do not linger, then
     * shows one icon per listed Kijkwijzer value. For example, [AGE_12, WARNING_GEWELD] leaves
     * exactly those two icons visible; a value with no matching case leaves view null and is
     * skipped.
     */
    private void showParentalIcons(List<Kijkwijzer> kijkwijzers) {

        binding.iconsLayout.iconKijkwijzer6.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzer9.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzer12.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzer14.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzer16.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzer18.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerAlleLeeftijden.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerDiscriminatie.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerDrugsAlcohol.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerGeweld.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerGrofTaalgebruik.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerSeks.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerAngst.setVisibility(View.GONE);

        for (Kijkwijzer kijkwijzer : kijkwijzers) {
            ImageView view = null;
            switch (kijkwijzer) {
                case AGE_6:
                    view = binding.iconsLayout.iconKijkwijzer6;
                    break;
                case AGE_9:
                    view = binding.iconsLayout.iconKijkwijzer9;
                    break;
                case AGE_12:
                    view = binding.iconsLayout.iconKijkwijzer12;
                    break;
                case AGE_14:
                    view = binding.iconsLayout.iconKijkwijzer14;
                    break;
                case AGE_16:
                    view = binding.iconsLayout.iconKijkwijzer16;
                    break;
                case AGE_18:
                    view = binding.iconsLayout.iconKijkwijzer18;
                    break;
                case ALL_AGES:
                    view = binding.iconsLayout.iconKijkwijzerAlleLeeftijden;
                    break;
                case WARNING_DISCRIMINATIE:
                    view = binding.iconsLayout.iconKijkwijzerDiscriminatie;
                    break;
                case WARNING_DRUGS:
                    view = binding.iconsLayout.iconKijkwijzerDrugsAlcohol;
                    break;
                case WARNING_GEWELD:
                    view = binding.iconsLayout.iconKijkwijzerGeweld;
                    break;
                case WARNING_GROF_TAALGEBRUIK:
                    view = binding.iconsLayout.iconKijkwijzerGrofTaalgebruik;
                    break;
                case WARNING_SEKS:
                    view = binding.iconsLayout.iconKijkwijzerSeks;
                    break;
                case WARNING_ANGST:
                    view = binding.iconsLayout.iconKijkwijzerAngst;
                    break;

            }
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For LIVE, shows the live controls and the time labels and hides the catch-up controls. For
     * CATCHUP, always hides the live controls; if the play info itself is LIVE, a start-over of a
     * live program, the catch-up controls and times are hidden too, otherwise they are shown. A
     * null or any other type changes nothing.
     */
    private void updateStreamControls(StreamType streamType) {

        if (streamType == StreamType.LIVE) {
            binding.currentTime.setVisibility(View.VISIBLE);
            binding.endTime.setVisibility(View.VISIBLE);
            binding.catchupControls.setVisibility(View.INVISIBLE);
            binding.liveControls.setVisibility(View.VISIBLE);
        } else if (streamType == StreamType.CATCHUP) {
            if (playInfo != null && playInfo.type == StreamType.LIVE) {
                binding.catchupControls.setVisibility(View.INVISIBLE);
                binding.currentTime.setVisibility(View.INVISIBLE);
                binding.endTime.setVisibility(View.INVISIBLE);
            } else {
                binding.currentTime.setVisibility(View.VISIBLE);
                binding.endTime.setVisibility(View.VISIBLE);
                binding.catchupControls.setVisibility(View.VISIBLE);
            }
            binding.liveControls.setVisibility(View.INVISIBLE);

        }
    }

    private void setPlayButtonEnabled(boolean enabled) {
        binding.playPauseButton.setEnabled(enabled);
    }

    /**
     * When the channel may not be watched, the text views are hidden and only the restricted
     * message shows. Otherwise the title and subtitle come from the program, or, without a
     * program, an empty title and the channel name; a null channel falls back to the
     * unknown-channel string. The description is shown directly, or loaded asynchronously when it
     * is missing.
     */
    private void updateEpgInfo(Channel channel, Epg epg) {

        if (!channelFilter.canWatch(channel)) {
            binding.title.setVisibility(View.INVISIBLE);
            binding.description.setVisibility(View.INVISIBLE);
            binding.subtitle.setVisibility(View.INVISIBLE);
            binding.restrictedMessage.setVisibility(View.VISIBLE);

        } else {
            if (epg != null) {
                binding.title.setText(epg.title());
                binding.subtitle.setText(titleFormatter.formatDateAndTimeRange(epg));
            } else {
                binding.title.setText(null);
                binding.subtitle.setText(channel != null ? channel.name : unknownChannelName);
            }
            if (epg != null && epg.description() != null) {
                binding.description.setText(epg.description());
            } else {
                loadDescription(new ChannelEpg(channel, epg));
            }
            binding.title.setVisibility(View.VISIBLE);
            binding.description.setVisibility(View.VISIBLE);
            binding.subtitle.setVisibility(View.VISIBLE);
            binding.restrictedMessage.setVisibility(View.INVISIBLE);
            // Selection is synced only while the picker is idle, so a fling by the user is not
            // interrupted; indexOf returning -1 means the channel is not in the list and nothing
            // changes.
            if (channel != null) {
                int selectedIndex = channelListAdapter.indexOf(channel);
                if (selectedIndex > -1 && binding.overlayChannelPicker.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    channelListAdapter.setSelectedPosition(selectedIndex, false);
                    if (!scrolledToChannel) {
                        channelListAdapter.scrollToPosition(selectedIndex);
                        scrolledToChannel = true;
                    }
                }
            }
        }
    }

    /**
     * A disabled record button is also removed from the layout, not just greyed out.
     */
    private void setRecordButtonEnabled(boolean enabled) {
        binding.recordButton.setEnabled(enabled);
        binding.recordButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Consumes the click only for the share item, so any other toolbar item falls through to
     * default handling.
     */
    private boolean onShareMenuItemClicked(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_share) {
            viewModel.share();
            return true;
        }
        return false;
    }

    private void onPlaybackButtonClicked(View view) {
        viewModel.playbackButtonClicked();
    }

    private void onPlayPauseClicked(View view) {
        viewModel.playPauseClicked();
    }

    /**
     * Result of adding a recording: success refreshes the recordings, a failure shows the
     * add-recording wording (show = true) and a null response is ignored.
     */
    private void onRecordingResponse(ApiResponse response) {
        if (response != null && response.isSuccessful()) {
            // information was correctly updated
            viewModel.refreshRecordings();
        } else if (response != null) {
            // something went wrong
            showRecordingError(response, true);
        }
    }

    /**
     * Shows the remaining storage hours only after a successful response whose storage is neither
     * near full nor over full with scheduled recordings; the payload is cast to RecordingStorage.
     */
    private void onStorageResponse(ApiResponse response) {
        if (response != null && response.isSuccessful()) {
            if (response.data != null && !((RecordingStorage) response.data).isNearFullStored() && !((RecordingStorage) response.data).isOverFullStoredAndScheduled()) {
                storageDialog.showStorageHours(getView(), (RecordingStorage) response.data, RecordingStorageMessenger.MessageLocation.TOP);
            }
        }
    }

    /**
     * Wired to the remove-recording response; failures use the remove wording (show = false),
     * except for error types whose message is fixed in showRecordingError.
     */
    private void onScheduleResponse(ApiResponse response) {
        if (response != null && response.isSuccessful()) {
            // information was correctly updated
            viewModel.refreshRecordings();
        } else if (response != null) {
            // something went wrong
            showRecordingError(response, false);
        }
    }

    private void onRecordClicked(View view) {
        viewModel.recordClicked();
    }

    private void onToggleRecordingClicked(View view) {
        toggleRecording();
    }

    /**
     * The bar gets the raw position and duration, while the labels have the catch-up pre-buffer
     * (times 1000) subtracted. Example: pre-buffer 30 and position 45000 give a label of 15000; a
     * duration of 0 or below is shown unchanged. Labels are not touched while the user drags the
     * bar, so the seek preview stays visible.
     */
    private void updateProgress(PlayerProgress playerProgress) {
        if (playerProgress != null) {
            progressBarController.setProgress(playerProgress.currentPosition, playerProgress.duration);
            if (!progressBarController.isSeeking()) {
                binding.currentTime.setText(TimeFormatter.formatDuration(playerProgress.currentPosition - playerConfig.getCatchupStreamProperties().preBuffer * 1000L));
                binding.endTime.setText(TimeFormatter.formatDuration(
                        playerProgress.duration > 0 ? playerProgress.duration - playerConfig.getCatchupStreamProperties().preBuffer * 1000L : playerProgress.duration
                ));
            }
        }
    }

    /**
     * A message resource id of 0 means the state carries no error to show.
     */
    private void handleErrorCode(StreamViewModel.StreamState state) {
        if (state != null) {
            int messageId = state.getMessageRes();
            if (messageId != 0) {
                showErrorMessage(messageId);
            }
        }
    }

    /**
     * Buffering states show the spinner but keep the icon of the intended action (pause while
     * buffering to play, play while buffering paused). ERROR hides the button and shows the error
     * view. PAUSED, STOPPED and IDLE share one branch, and a null state changes nothing.
     */
    private void updatePlayState(PlayerState playState) {
        if (playState != null) {
            switch (playState) {
                case PLAYING:
                    binding.loadingIndicator.hide();
                    binding.errorView.setVisibility(View.INVISIBLE);
                    binding.playPauseButton.setVisibility(View.VISIBLE);
                    binding.playPauseButton.setImageResource(R.drawable.button_pause);
                    break;
                case BUFFERING_PLAYING:
                    binding.loadingIndicator.show();
                    binding.playPauseButton.setImageResource(R.drawable.button_pause);
                    binding.errorView.setVisibility(View.INVISIBLE);
                    break;
                case PAUSED:
                case STOPPED:
                case IDLE:
                    binding.loadingIndicator.hide();
                    binding.errorView.setVisibility(View.INVISIBLE);
                    binding.playPauseButton.setVisibility(View.VISIBLE);
                    binding.playPauseButton.setImageResource(R.drawable.button_play);
                    break;
                case BUFFERING_PAUSED:
                    binding.loadingIndicator.show();
                    binding.errorView.setVisibility(View.INVISIBLE);
                    binding.playPauseButton.setImageResource(R.drawable.button_play);
                    binding.playPauseButton.setVisibility(View.VISIBLE);
                    break;
                case ERROR:
                    binding.loadingIndicator.hide();
                    binding.errorView.setVisibility(View.VISIBLE);
                    binding.playPauseButton.setVisibility(View.INVISIBLE);
                    binding.playPauseButton.setImageResource(R.drawable.button_play);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Called each time the recorded state of the program emits. The toggle is shown, and marked
     * activated when the program is recorded, only if the policy allows recording. The restriction
     * icons are then recomputed, and the rating icons are redrawn from the program stored in the
     * epg field.
     */
    private void updateFavoriteState(PlayInfo info, Boolean isFavorite) {
        if (channelRights.canRecord(info.channel, (GuideProgram) epg)) {
            binding.recordToggle.setVisibility(View.VISIBLE);
            binding.recordToggle.setActivated(isFavorite);
        } else {
            binding.recordToggle.setVisibility(View.GONE);
        }
        updateChronoStatus(chronoStatusMapper.getChronoStatus(epg), currentChannelEpg, isFavorite);

        Epg mEpg = epg;
        if (mEpg != null) {
            showParentalIcons(mEpg.parentalGuidance().getKijkwijzer());
        }
    }

    /**
     * Central update for a new play info: it stores it, resolves the program at the current clock
     * time and configures buttons, times, program text, recorded-state observation and the
     * progress bar mode. A null play info, or no program at that time, only clears the text.
     */
    private void showPlayInfo(PlayInfo info) {
        playInfo = info;

        if (info != null) {

            // The injected clock's epoch millis pick which program of the play info is current.
            epg = info.getEpg(epgTimeSource.epochMillis());

            if (epg != null) {
                Channel channel = info.channel;
                currentChannelEpg = new ChannelEpg().withChannel(channel).withEpg(epg);
                binding.overlayDetailsSeparatorLine.setVisibility(info.type == StreamType.LIVE ? View.VISIBLE : View.GONE);
                // Plain live viewing: the play button depends on time-shift rights, recording
                // needs both time-shift and record rights, and the labels show the program's start
                // and end instead of playback progress.
                if (info.type == StreamType.LIVE && !info.startOver) {
                    setPlayButtonEnabled(channelRights.isTimeshiftAllowed(info.channel));
                    setRecordButtonEnabled(channelRights.isTimeshiftAllowed(info.channel) && channelRights.canRecord(info.channel, (GuideProgram) epg));
                    binding.currentTime.setVisibility(View.VISIBLE);
                    viewModel.selectChannel(info.channel);
                    binding.endTime.setVisibility(View.VISIBLE);
                    binding.currentTime.setText(TimeFormatter.formatTime(epg.start()));
                    binding.endTime.setText(TimeFormatter.formatTime(epg.end()));
                } else {
                    setRecordButtonEnabled(true);
                    if (info.type == StreamType.LIVE && info.startOver) {
                        binding.currentTime.setVisibility(View.INVISIBLE);
                        binding.endTime.setVisibility(View.INVISIBLE);
                    } else {
                        binding.currentTime.setVisibility(View.VISIBLE);
                        binding.endTime.setVisibility(View.VISIBLE);
                    }
                }
                updateEpgInfo(channel, epg);
                if (info.type == StreamType.LIVE)
                    updateStreamControls(viewModel.getStreamType().getValue());
                else
                    binding.recordToggle.setVisibility(View.GONE);

                // Bound to the view lifecycle, so recorded-state changes keep refreshing the
                // toggle and icons until the view is destroyed.
                recordingRepository.observeRecorded(epg).observe(getViewLifecycleOwner(), isFavorite -> updateFavoriteState(info, isFavorite));

                // Arguments are start-over, live, radio channel, and a fixed true flag.
                progressBarController.setPlaybackMode(
                        info.startOver,
                        info.type == StreamType.LIVE,
                        channel != null && channel.type == ChannelType.RADIO, true
                );
            } else {
                clearInfoViews();
            }
        } else {
            clearInfoViews();
        }
    }


    /**
     * A new program object updates the text and schedules a debounced reload of the program data;
     * null clears the text through updateEpgInfo with no channel.
     */
    private void onFullEpgChanged(ChannelEpgFull e) {
        if (e != null) {
            if (e != currentFullEpg) {
                currentFullEpg = e;
                updateEpgInfo(e.channel, e.epg);
                scheduleEpgRefresh();
            }
        } else {
            updateEpgInfo(null, null);
        }
    }


    /**
     * Copies the field to a local before the null check, so a concurrent change cannot slip in
     * between the check and the call; this runs on a network thread.
     */
    private void refreshCurrentEpg() {
        BaseViewModel mViewModel = viewModel;
        if (mViewModel != null) {
            mViewModel.reloadEpg();
        }
    }

    /**
     * Moves the reload off the scheduler thread onto the network executor.
     */
    private void refreshEpgInBackground() {
        executors.getNetworkExecutor().execute(this::refreshCurrentEpg);
    }

    public static PlayerFragment newInstance() {
        PlayerFragment fragment = new PlayerFragment();
        return fragment;
    }

    /**
     * Needs both play info and a program, otherwise it does nothing. For a program being recorded
     * it fetches delete options and opens the dialog once they arrive; the observer detaches after
     * the first non-null response, and a response with no data that is also unsuccessful shows the
     * generic error. Otherwise it opens the add dialog, flagging a series when the program has a
     * series id.
     */
    private void toggleRecording() {
        if (playInfo != null && epg != null) {
            if (recordingRepository.isRecording(epg.ID())) {
                // is recording so remove
                LiveData<ApiResponse<DeleteOptions>> deleteOptionsLiveData;
                deleteOptionsLiveData = viewModel.getDeleteOptions(epg);

                deleteOptionsLiveData.observe(getViewLifecycleOwner(), new Observer<ApiResponse<DeleteOptions>>() {
                    @Override
                    public void onChanged(ApiResponse<DeleteOptions> deleteOptionsApiResponse) {
                        if (null != deleteOptionsApiResponse) {
                            deleteOptionsLiveData.removeObserver(this);
                            if (deleteOptionsApiResponse.data != null) {
                                navigator.openRecordDialogOnPlayer(deleteOptionsApiResponse.data, false, false, (deleteOptionsApiResponse.data).isRecorded());
                            } else if (!deleteOptionsApiResponse.isSuccessful()) {
                                showErrorMessage(R.string.error_generic);
                            }
                        }
                    }
                });
            } else {
                // not yet recorded so add
                navigator.openRecordDialogOnPlayer(true, epg.seriesID() != null, false);
            }
        }
    }

    /**
     * Debounce: any pending reload is cancelled before a new one is scheduled 250 ms ahead, so a
     * burst of program changes leads to a single reload through refreshEpgInBackground.
     */
    private void scheduleEpgRefresh() {
        if (scheduledEpgUpdate != null) {
            scheduledEpgUpdate.cancel(true);
        }
        scheduledEpgUpdate = executors.getScheduledExecutor().schedule(this::refreshEpgInBackground, 250, TimeUnit.MILLISECONDS);
    }

    /**
     * Order matters: the binding must exist before anything touches views, and the view model must
     * be obtained before the listeners and observers that call it. The channel picker is set up
     * before the channels stream is observed, because onChannelsLoaded drops lists until the
     * picker is initialized. The view model is scoped to the fragment, while the observers use the
     * view lifecycle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = OverlayDetailsBinding.inflate(inflater, container, false);

        channelPickerWidth = resources.getDimensionPixelSize(R.dimen.channel_picker_width);
        unknownChannelName = resources.getString(R.string.unknown_channel);

        toolbarHelper.showPlayerMenu(binding.toolbar);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(SortDependenciesComponent.class);

        binding.toolbar.setOnMenuItemClickListener(this::onShareMenuItemClicked);

        progressBarController.bindViews(binding.overlayDetailsPlayerOverlay, binding.catchupControls, binding.liveControls, binding.progressText, binding.seekingDisabledText, binding.overlayDetailsMaxSeekIndicator);
        progressBarController.setSeekBarListener(listCallbacks);
        progressBarController.setPlayerSettings(playerConfig.getCatchupStreamProperties());

        overlayController.attach(binding.overlayDetailsPlayerOverlay, binding.overlayDummyPlayerHolder);

        channelListAdapter.setUp(
                binding.overlayChannelPicker, channelSelectListener, 1, channelPickerWidth, false,
                deviceInfo.from(getActivity()), getActivity()
        );

        // The spinner stays until the play-state stream reports a state that hides it.
        binding.loadingIndicator.show();

        viewModel.getStreamType().observe(getViewLifecycleOwner(), this::updateStreamControls);
        viewModel.getProgress().observe(getViewLifecycleOwner(), this::updateProgress);
        viewModel.getStreamState().observe(getViewLifecycleOwner(), this::handleErrorCode);
        viewModel.getChannelsLive().observe(getViewLifecycleOwner(), this::onChannelsLoaded);
        viewModel.getErrorStateLive().observe(getViewLifecycleOwner(), this::updatePlayState);
        viewModel.getPlayInfoLive().observe(getViewLifecycleOwner(), this::showPlayInfo);
        viewModel.getEpgLive().observe(getViewLifecycleOwner(), this::onFullEpgChanged);
        viewModel.getAddRecordingResponse().observe(getViewLifecycleOwner(), this::onRecordingResponse);
        viewModel.getStorageResponse().observe(getViewLifecycleOwner(), this::onStorageResponse);
        viewModel.getRemoveRecordingResponse().observe(getViewLifecycleOwner(), this::onScheduleResponse);

        return binding.getRoot();
    }

    /**
     * Releases the progress bar controller and cancels any pending reload, interrupting it if it
     * is already running, so no reload starts while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        progressBarController.release();
        if (scheduledEpgUpdate != null) {
            scheduledEpgUpdate.cancel(true);
        }
    }

    /**
     * Click listeners are set on every resume and simply replace the previous ones.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.overlayDetailsMinimizeButton.setOnClickListener(this::onPlaybackButtonClicked);
        binding.playPauseButton.setOnClickListener(this::onPlayPauseClicked);
        binding.recordButton.setOnClickListener(this::onRecordClicked);
        binding.recordToggle.setOnClickListener(this::onToggleRecordingClicked);

        overlayController.setAutoHideEnabled(true);
    }


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Turns a failed recording response into a user message posted on the event bus. The show flag
     * only picks add or remove wording for the NOT_ALLOWED, NOT_FOUND, NOT_AVAILABLE and ERROR
     * types; ALREADY_RECORDED and INSUFFICIENT_STORAGE use their own fixed texts, and any other
     * type gets the generic error.
     */
    public void showRecordingError(ApiResponse response, boolean show) {
        app.ui2.ErrorMapper.ErrorType errorType = errorMapper.mapError(response);
        switch (errorType) {
            case ALREADY_RECORDED:
                EventBus.getDefault().post(new OnShowMessageEvent(
                        resources.getString(R.string.program_details_error_add_recording_already_recorded),
                        false
                ));
                break;
            case NOT_ALLOWED:
            case NOT_FOUND:
            case NOT_AVAILABLE:
            case ERROR:
                EventBus.getDefault().post(
                        show ?
                                new OnShowMessageEvent(
                                        resources.getString(R.string.program_details_error_add_recording),
                                        false
                                )
                                : new OnShowMessageEvent(
                                resources.getString(R.string.program_details_error_remove_recording),
                                false
                        )
                );
                break;
            case INSUFFICIENT_STORAGE:
                EventBus.getDefault().post(new OnShowMessageEvent(
                        resources.getString(R.string.program_details_error_add_recording_storage_full),
                        false
                ));
                break;
            default:
                EventBus.getDefault().post(new OnShowMessageEvent(
                        resources.getString(R.string.error_generic),
                        false
                ));
                break;
        }
    }

    /**
     * Lists arriving before the picker is initialized are dropped rather than queued.
     */
    public void onChannelsLoaded(List<Channel> channels) {
        if (channelListAdapter.isInitialized()) {
            channelListAdapter.setChannels(channels);
        }
    }

    /**
     * Posts the resource id itself rather than a resolved string.
     */
    public void showErrorMessage(int messageId) {
        EventBus.getDefault().post(new OnShowMessageEvent(messageId, false));
    }

    /**
     * Sets the lock, no-catch-up, no-fast-forward and no-recording icons. A channel that cannot be
     * watched shows only the lock. Otherwise no-catch-up follows playability, and no-fast-forward
     * depends on the time status: live checks LIVE support, past checks RECORDING support when
     * recorded or, when playable, CATCHUP support, and future checks upcoming support. Any other
     * status leaves that icon as it was. Example: a past, unrecorded, playable program on a
     * channel without CATCHUP support shows no-fast-forward.
     */
    public void updateChronoStatus(ChronoStatus chronoStatus, ChannelEpg channelEpg, boolean isFavorite) {
        if (channelEpg != null && channelEpg.epg != null) {
            // A program that is not a GuideProgram is passed to the policy as null.
            GuideProgram guideProgram = channelEpg.epg instanceof GuideProgram ? (GuideProgram) channelEpg.epg : null;
            boolean isPlayable = channelRights.canPlay(channelEpg.channel, guideProgram);
            boolean isRecordable = channelRights.canRecord(channelEpg.channel, guideProgram);
            if (!channelFilter.canWatch(channelEpg.channel)) {
                binding.iconsLayout.iconNoCatchup.setVisibility(View.GONE);
                binding.iconsLayout.iconNoFastforward.setVisibility(View.GONE);
                binding.iconsLayout.iconNoRecording.setVisibility(View.GONE);
                binding.iconsLayout.iconLocked.setVisibility(View.VISIBLE);
            } else {
                binding.iconsLayout.iconLocked.setVisibility(View.GONE);

                if (!isPlayable) {
                    binding.iconsLayout.iconNoCatchup.setVisibility(View.VISIBLE);
                } else {
                    binding.iconsLayout.iconNoCatchup.setVisibility(View.GONE);
                }

                if (chronoStatus == ChronoStatus.LIVE) {
                    if (!channelRights.supportsStreamType(channelEpg.channel, StreamType.LIVE)) {
                        binding.iconsLayout.iconNoFastforward.setVisibility(View.VISIBLE);
                    } else {
                        binding.iconsLayout.iconNoFastforward.setVisibility(View.GONE);
                    }
                } else if (chronoStatus == ChronoStatus.IN_PAST) {
                    if (isFavorite
                            ? !channelRights.supportsStreamType(channelEpg.channel, StreamType.RECORDING)
                            : isPlayable && !channelRights.supportsStreamType(channelEpg.channel, StreamType.CATCHUP)) {
                        binding.iconsLayout.iconNoFastforward.setVisibility(View.VISIBLE);
                    } else {
                        binding.iconsLayout.iconNoFastforward.setVisibility(View.GONE);
                    }
                } else if (chronoStatus == ChronoStatus.IN_FUTURE) {
                    if (!channelRights.supportsUpcoming(channelEpg.channel)) {
                        binding.iconsLayout.iconNoFastforward.setVisibility(View.VISIBLE);
                    } else {
                        binding.iconsLayout.iconNoFastforward.setVisibility(View.GONE);
                    }
                }

                // Past programs never show the no-recording icon, even when not recordable.
                if (isRecordable || chronoStatus == ChronoStatus.IN_PAST) {
                    binding.iconsLayout.iconNoRecording.setVisibility(View.GONE);
                } else {
                    binding.iconsLayout.iconNoRecording.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Handles the delete choice on the main thread. The sticky event is removed first so it is not
     * delivered again on a later registration. A null or SINGLE command deletes one item;
     * ALL_SCHEDULED, ALL_RECORDED and ALL map to their bulk deletes, and null delete options are
     * ignored.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onDeleteRecording(DeleteRecordingPlayerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        BaseViewModel model = this.viewModel;
        if (model != null && event != null) {
            DeleteOptions deleteOptions = event.deleteOptions;
            if (deleteOptions != null) {
                DeleteRecordingPlayerEvent.Delete command = event.command;
                if (command != null && command != DeleteRecordingPlayerEvent.Delete.SINGLE) {
                    switch (command) {
                        case ALL_SCHEDULED:
                            this.viewModel.deleteAllScheduled(event.deleteOptions);
                            break;
                        case ALL_RECORDED:
                            this.viewModel.deleteAllRecorded(event.deleteOptions);
                            break;
                        case ALL:
                            this.viewModel.deleteAll(event.deleteOptions);
                            break;
                        default:
                            break;
                    }
                } else {
                    model.deleteSingle(deleteOptions);
                }
            }
        }
    }

    /**
     * Removes the sticky event first, then asks the view model to record this episode, or all
     * episodes when the event's flag is set.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onRecordThisEpisode(RecordThisEpisodePlayerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        BaseViewModel model = this.viewModel;
        if (model != null) {
            model.recordEpisode(event.isAllEpisodes());
        }
    }
}
