/*
 * Draws the landscape player overlay: the playing program's title, times and channel logo,
 * progress and seek controls, record controls, and a channel picker list with its own program
 * panel. onCreateView builds the binding and playerViewModel, so it must run before onStart.
 * onStart registers click listeners and observes the view model's LiveData streams, and onStop
 * removes those observers and releases the progress controller. Play info updates set currentEpg,
 * currentChannel and startOver, and the progress, stream-type and recording callbacks read them.
 * Recording dialogs answer through sticky EventBus events that are forwarded to the view model,
 * and errors go out as message events.
 */
package app.player2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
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

import app.fragment.BaseFragment;

import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import app.channelpicker.ChannelPicker;

import java.util.List;

import app.player.StreamController;
import app.player.PlayerState;

import progress.ProgressBarController;
import playercontrols.ControlsAutoHider;

import nl.caiway.R;
import nl.soldetor.delta.model.ChannelEpgFull;
import nl.soldetor.delta.model.DeleteOptions;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.PlayerProgress;
import nl.soldetor.delta.model.RecordingStorage;
import nl.soldetor.delta.model.StreamType;
import nl.soldetor.delta.model.event.DeleteRecordingPlayerEvent;
import nl.soldetor.delta.model.event.OnCloseFavoritesDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.OnCloseStreamQualityDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OpenSettingsDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.RecordThisEpisodePlayerEvent;

import org.greenrobot.eventbus.ThreadMode;

import app.ui2.HighlightStyles;
import app.ui2.TextHighlighter;
import app.ui2.ChannelRestrictions;
import app.ui2.ErrorMapper;
import ui.LogoLoader;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramStateHelper;
import app.ui2.MenuController;
import app.ui2.ResourceProvider;
import app.ui2.TimeFormatter;

import app.image.ImageResolver;

import app.player.clock.Clock;

import app.programdetails.EpgFormatter;
import app.programdetails.StreamViewModel;

import app.recordings2.RecordingStorageMessenger;

import glide.GlideAccess;

import epg.guide.ClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import animation.SeekAnimator;

import app.navigation.Navigator;

import app.main2.ChannelListViewModel;

import app.ui.binding.OverlayLandscapeBinding;

public class PlayerOverlayFragment extends BaseFragment {

    /**
     * These collaborators are not assigned anywhere in this class; they must be set before
     * onCreateView, which calls resources, seekAnimator, toolbarConfigurer, viewModelFactory,
     * channelPickerAdapter and layoutConfig directly.
     */
    Clock clock;
    ConfigStore playerConfig;
    RecordingRepository2 guideRepository;
    ViewModelProvider.Factory viewModelFactory;
    ImageResolver imageUrlResolver;
    ProgramPolicy recordingAvailability;
    ChannelRestrictions channelAvailability;
    RecordingStorageMessenger storageWarningDialog;
    ProgramStateHelper overlayDelegate;
    ErrorMapper recordingErrorMapper;
    LogoLoader layoutConfig;
    SeekAnimator seekAnimator;
    Navigator recordingDeleter;
    ChannelListViewModel analyticsTracker;
    ChannelPicker channelPickerAdapter;
    MenuController toolbarConfigurer;
    StreamController streamController;
    ResourceProvider resources;

    /**
     * Inflated in onCreateView; every UI method dereferences it, so they may only run while the
     * view exists.
     */
    private OverlayLandscapeBinding binding;
    /**
     * Created in onCreateView from viewModelFactory; every user action and LiveData source in this
     * fragment goes through it.
     */
    private ListingRepository playerViewModel;
    private final EpgFormatter programDetailsFormatter = new EpgFormatter();

    /**
     * The program airing at the clock time of the last play info update, from
     * playInfo.getEpg(clock.epochMillis()); stays null when nothing airs then.
     */
    private Epg currentEpg;
    private Channel currentChannel;
    private PlayInfo playInfo;
    /**
     * Copied from playInfo; a live stream with startOver set gets catch-up style controls in
     * onPlayInfoChanged.
     */
    private boolean startOver = false;
    /**
     * Kept so that loadEpgDetails can detach the previous program's source before observing a new
     * one, so only one program drives the record button.
     */
    private LiveData<Boolean> recordedLiveData;
    /**
     * A single stored instance, so that removeObserver in onPlayInfoChanged matches the observer
     * added earlier and repeated play info updates never stack observers.
     */
    private final Observer<List<Channel>> channelsObserver = this::onChannelsLoaded;

    /**
     * Loaded in onCreateView and joined with the program title and channel name in the "watching"
     * line.
     */
    private String watchingText;
    private String onText;

    /**
     * Bound to the seek bar and progress views in onCreateView and released in onStop.
     */
    private final ProgressBarController progressController = new ProgressBarController(false);
    private final ControlsAutoHider controlsAutoHider = new ControlsAutoHider();

    /**
     * Tapping a picker row only selects that channel in the view model; playback starts from the
     * picker play button through onChannelPickerClick.
     */
    private final ClickListener<Channel> channelSelectListener = new ClickListener<Channel>() {
        @Override
        public void onClick(int position, Channel data) {
            playerViewModel.selectChannel(data);
        }
    };
    /**
     * Set once and never cleared in this class, so the picker scrolls to the playing channel on
     * the first update only; later updates move just the selection.
     */
    private boolean hasScrolledToChannel = false;
    private boolean pausedUnknown = false;
    /**
     * Pixel sizes read in onCreateView: the width goes to the picker adapter setup, the amount to
     * seekAnimator.
     */
    private int channelPickerWidth;
    private int forwardingAnimationAmount;

    /**
     * Title, details and logo move together: live-edge playback hides them and catch-up playback
     * shows them.
     */
    private void setControlsVisibility(final int visibility) {
        binding.programTitle.setVisibility(visibility);
        binding.programDetails.setVisibility(visibility);
        binding.channelLogo.setVisibility(visibility);
    }

    /*observers */

    /**
     * Load epg details for current playing epg Show Delete icon if epg is recorded or
     * record button is epg not recorded
     */
    private void loadEpgDetails() {
        // Needs both a program and play info; otherwise the current recorded observer, if any,
        // stays in place.
        if (currentEpg != null && playInfo != null) {

            // Detach the old source first, or updateRecordButton would also react to the recorded
            // flag of a program that is no longer playing.
            if (recordedLiveData != null) {
                recordedLiveData.removeObservers(getSelf());
            }
            // With getSelf() as lifecycle owner, updateRecordButton gets the current recorded
            // value and then every change, until the owner stops or the source is replaced here.
            recordedLiveData = guideRepository.observeRecorded(currentEpg);
            recordedLiveData.observe(
                    getSelf(),
                    this::updateRecordButton);
        }
    }

    /**
     * Used when play info becomes null: empties the text fields and shows the placeholder logo.
     */
    private void clearOverlay() {
        binding.watchingInfo.setText(null);

        binding.programTitle.setText(null);
        binding.programDetails.setText(null);
        // A new Glide request into the same view replaces any pending logo load, so a
        // late-arriving old logo cannot overwrite the placeholder.
        GlideAccess.getRequests(binding.channelLogo)
                .load("")
                .placeholder(R.drawable.placeholder_channellogo)
                .dontAnimate().into(binding.channelLogo);

        binding.positionText.setText(null);
        binding.durationText.setText(null);
    }

    /**
     * Fills the picker panel for the channel the view model reports as focused. The program part
     * runs first and the channel part then overrides button visibility. For example, if the
     * focused channel has the playing channel's ID, the play button is hidden and the record
     * button follows canRecord for that program.
     */
    private void updateProgramInfo(Epg epg, Channel channel) {
        if (epg != null) {
            binding.pickerProgramTitle.setText(epg.title());
            // Shows the range as two clock times joined by " - ", each from
            // TimeFormatter.formatTime.
            binding.pickerProgramTime.setText(String.format("%s - %s", TimeFormatter.formatTime(epg.start()), TimeFormatter.formatTime(epg.end())));

            if (channelAvailability.canWatch(channel)) {
                binding.pickerPlayButton.setVisibility(View.VISIBLE);
            } else {
                binding.pickerPlayButton.setVisibility(View.GONE);
            }
        } else {
            binding.pickerProgramTitle.setText(null);
            binding.pickerProgramTime.setText(null);
            binding.pickerPlayButton.setVisibility(View.GONE);
            binding.pickerRecordButton.setVisibility(View.GONE);
        }

        // This block runs after the program block above, so its visibility choices win.
        if (null != channel) {
            int channelIndex = channelPickerAdapter.indexOf(channel);
            // indexOf returns -1 for a channel not in the adapter. The selection is synced only
            // while the list is idle, so a user scroll or fling is not interrupted.
            if (channelIndex > -1 && binding.channelList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // select current channel in adapter
                channelPickerAdapter.setSelectedPosition(channelIndex, false);

                if (!hasScrolledToChannel) {
                    channelPickerAdapter.scrollToPosition(channelIndex);
                    hasScrolledToChannel = true;
                }
            }

            // Without a program the panel shows just the channel name and offers no actions.
            if (epg == null) {
                binding.pickerProgramTitle.setText(channel.getName());
                binding.pickerProgramTime.setText(null);
                binding.pickerPlayButton.setVisibility(View.GONE);
                binding.pickerRecordButton.setVisibility(View.GONE);
            }

            // Compared by ID: the playing channel needs no play button, but it can offer recording
            // of the focused program when canRecord allows it.
            if (currentChannel != null) {
                if (channel.ID.equals(currentChannel.ID)) {
                    binding.pickerPlayButton.setVisibility(View.GONE);
                    if (recordingAvailability.canRecord(currentChannel, (GuideProgram) epg)) {
                        binding.pickerRecordButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.pickerRecordButton.setVisibility(View.GONE);
                    }
                } else if (channelAvailability.canWatch(channel)) {
                    binding.pickerPlayButton.setVisibility(View.VISIBLE);
                    binding.pickerRecordButton.setVisibility(View.GONE);
                } else {
                    binding.pickerPlayButton.setVisibility(View.GONE);
                    binding.pickerRecordButton.setVisibility(View.GONE);
                }
            } else {
                binding.pickerPlayButton.setVisibility(View.GONE);
                binding.pickerRecordButton.setVisibility(View.GONE);
            }
        }
    }

    /*layout configuration */

    /**
     * Configure controls layout based on the stream type of the current live playback:
     * live playback shows the live info, catch-up playback shows the seek controls.
     */
    private void updateControlsForStreamType(StreamType streamType) {
        // Acts only when the content is live. The argument then says whether the viewer is at the
        // live edge (LIVE) or behind it (CATCHUP), which is how seekForward calls it after a seek.
        if (playInfo == null) return;

        if (playInfo.type == StreamType.LIVE) {

            // Refreshes the recorded observer each time the layout switches, so the record labels
            // stay current.
            loadEpgDetails();

            // At the live edge: no seeking forward, progress hidden, picker actions hidden, and
            // the live indicator and time labels shown.
            if (streamType == StreamType.LIVE) {   /*live playback*/
                //timers
                binding.progressContainer.setVisibility(View.INVISIBLE);
                binding.seekForwardButton.setEnabled(false);
                binding.seekForwardIcon.setEnabled(false);
                setControlsVisibility(View.INVISIBLE);
                binding.pickerPlayButton.setVisibility(View.GONE);
                binding.pickerRecordButton.setVisibility(View.GONE);

                //epgInfo
                binding.liveIndicator.setVisibility(View.VISIBLE);
                binding.liveInfo.setVisibility(View.VISIBLE);
                binding.positionText.setVisibility(View.VISIBLE);
                binding.durationText.setVisibility(View.VISIBLE);
                binding.seekBar.setVisibility(View.INVISIBLE);

                binding.liveProgress.setVisibility(View.VISIBLE);

            } else if (streamType == StreamType.CATCHUP) {

                binding.progressContainer.setVisibility(View.VISIBLE);
                binding.seekForwardButton.setEnabled(true);
                binding.seekForwardIcon.setEnabled(true);
                setControlsVisibility(View.VISIBLE);

                binding.liveIndicator.setVisibility(View.INVISIBLE);
                binding.startOverButton.setVisibility(View.VISIBLE);

                binding.liveInfo.setVisibility(View.INVISIBLE);
                binding.positionText.setVisibility(View.INVISIBLE);
                binding.durationText.setVisibility(View.INVISIBLE);
                binding.seekBar.setVisibility(View.INVISIBLE);

                binding.liveProgress.setVisibility(View.INVISIBLE);
            }
        }
    }

    /*recording - delete/record*/

    private void setPlayButtonEnabled(final boolean enabled) {
        binding.playPauseButton.setEnabled(enabled);
    }

    /**
     * Also toggles favoriteButton visibility; INVISIBLE rather than GONE keeps its space in the
     * layout.
     */
    private void setRecordButtonEnabled(final boolean enabled) {
        binding.favoriteButton.setEnabled(enabled);
        binding.favoriteButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Update record icon based on epg recorded status and user permissions
     * load icon is current epg is recorded
     * Update Text and icon for recording panel
     */
    private void updateRecordButton(Boolean currentProgramIsRecorded) {

        // Reads playInfo.channel and currentEpg; it is only reached through the observer that
        // loadEpgDetails registers once both are non-null.
        if (recordingAvailability.canRecord(playInfo.channel, (GuideProgram) currentEpg)) {
            //delete/record
            binding.pickerRecordButton.setVisibility(View.VISIBLE);
            binding.recordButton.setVisibility(View.VISIBLE);

            // Both record buttons, in the picker and in the overlay, get the same label, so the
            // two panels stay in step.
            if (currentProgramIsRecorded) {
                binding.recordedIcon.setVisibility(View.VISIBLE);
                binding.recordedLabel.setVisibility(View.VISIBLE);
                binding.pickerRecordButton.setText(resources.getString(R.string.program_overlay_cancel_record));
                binding.recordButton.setText(resources.getString(R.string.program_overlay_cancel_record));
            } else {
                binding.recordedIcon.setVisibility(View.GONE);
                binding.recordedLabel.setVisibility(View.GONE);
                binding.pickerRecordButton.setText(resources.getString(R.string.program_overlay_record));
                binding.recordButton.setText(resources.getString(R.string.program_overlay_record));
            }

        } else {

            binding.recordedIcon.setVisibility(View.GONE);
            binding.recordedLabel.setVisibility(View.GONE);
            binding.pickerRecordButton.setVisibility(View.GONE);
            binding.recordButton.setVisibility(View.GONE);
        }
    }

    /*buttons*/

    private boolean onMenuItemClicked(MenuItem item) {
        // Only the share item counts as handled; the toolbar treats every other item as unhandled.
        boolean handled = false;
        if (item.getItemId() == R.id.menu_item_share) {
            playerViewModel.share();
            handled = true;
        }
        return handled;
    }

    /*button clicks*/

    private void onPreviousClick(View v) {
        playerViewModel.previous();
    }

    private void onPlayPauseClick(View v) {
        playerViewModel.togglePlayPause();
    }

    /**
     * Update UI
     * Show/hide or enable start over for non-live streams
     * Current played time and duration
     */
    private void onProgressChanged(PlayerProgress playerProgress) {
        // Progress is ignored until play info exists. Live streams only store the unknown flag
        // here; other streams also update the progress bar mode and control set.
        if (playInfo != null) {
            if (playInfo.type != StreamType.LIVE) {
                if (playerProgress != null) {
                    // Tells the progress bar whether the position is known.
                    progressController.setProgressUnknown(playerProgress.unknown);

                    if (playInfo != null && playInfo.type == StreamType.LIVE && !playerProgress.unknown && !startOver) {

                        binding.progressContainer.setVisibility(View.INVISIBLE);
                        binding.seekForwardButton.setEnabled(false);
                        binding.seekForwardIcon.setEnabled(false);
                        setControlsVisibility(View.INVISIBLE);

                        binding.liveIndicator.setVisibility(View.VISIBLE);
                        binding.watchingInfo.setVisibility(View.VISIBLE);
                        binding.positionText.setVisibility(View.VISIBLE);
                        binding.durationText.setVisibility(View.VISIBLE);
                    } else {
                        binding.progressContainer.setVisibility(View.VISIBLE);
                        binding.seekForwardButton.setEnabled(true);
                        binding.seekForwardIcon.setEnabled(true);
                        setControlsVisibility(View.VISIBLE);

                        binding.liveIndicator.setVisibility(View.INVISIBLE);
                        if (playInfo != null && playInfo.type == StreamType.LIVE) {
                            binding.startOverButton.setVisibility(View.VISIBLE);

                            binding.recordButton.setVisibility(View.VISIBLE);

                            binding.watchingInfo.setVisibility(View.INVISIBLE);
                            binding.positionText.setVisibility(View.INVISIBLE);
                            binding.durationText.setVisibility(View.INVISIBLE);
                        } else {
                            binding.startOverButton.setVisibility(View.INVISIBLE);
                            binding.recordButton.setVisibility(View.INVISIBLE);

                            binding.watchingInfo.setVisibility(View.VISIBLE);
                            binding.positionText.setVisibility(View.VISIBLE);
                            binding.durationText.setVisibility(View.VISIBLE);

                        }
                    }
                }
            } else if (playerProgress != null) {
                pausedUnknown = playerProgress.unknown;
            }

            if (playerProgress != null) {
                // The bar always follows the player, but the text labels update only while the
                // user is not dragging, so the drag label is not overwritten.
                progressController.setProgress(playerProgress.currentPosition, playerProgress.duration);

                if (!progressController.isSeeking()) {

                    // preBuffer is scaled by 1000 to milliseconds and subtracted from the
                    // position. Example: preBuffer 60 and position 90000 ms show 30 seconds.
                    binding.positionText.setText(TimeFormatter.formatDuration(playerProgress.currentPosition - playerConfig.getCatchupStreamProperties().preBuffer * 1000L));

                    // Only a positive duration is adjusted; zero or a negative value passes
                    // through unchanged. Example: 3660000 ms with preBuffer 60 gives 3600000 ms.
                    long duration = playerProgress.duration > 0 ? playerProgress.duration - playerConfig.getCatchupStreamProperties().preBuffer * 1000L : playerProgress.duration;
                    binding.durationText.setText(TimeFormatter.formatDuration(duration));
                }
                updateControlsVisibility(playerProgress);
            }
        }
    }

    /**
     * The stored playInfo, currentEpg, currentChannel and startOver are shared with the progress,
     * stream-type, recording and channel-list callbacks.
     */
    private void onPlayInfoChanged(PlayInfo playInfo) {
        this.playInfo = playInfo;

        if (playInfo != null) {
            // Chooses the program airing at the current clock time; with none, the program views
            // keep their old content.
            currentEpg = playInfo.getEpg(clock.epochMillis());
            currentChannel = playInfo.channel;

            startOver = playInfo.startOver;

            if (currentEpg != null) {
                // Live playback at the live edge (no start over) versus catch-up, start over and
                // other stream types.
                if (playInfo.type == StreamType.LIVE && !startOver) {

                    binding.liveIndicator.setVisibility(View.VISIBLE);
                    binding.progressContainer.setVisibility(View.INVISIBLE);
                    binding.seekForwardButton.setEnabled(false);
                    binding.seekForwardIcon.setEnabled(false);

                    setPlayButtonEnabled(recordingAvailability.isTimeshiftAllowed(playInfo.channel));
                    setRecordButtonEnabled(recordingAvailability.canRecord(playInfo.channel, (GuideProgram) currentEpg));

                    setControlsVisibility(View.INVISIBLE);

                    binding.positionText.setVisibility(View.VISIBLE);
                    // Focuses the playing channel in the picker so its panel shows the current
                    // program.
                    playerViewModel.selectChannel(playInfo.channel);

                    binding.durationText.setVisibility(View.VISIBLE);
                    // For live content the two labels show the program's start and end clock times
                    // instead of elapsed time.
                    binding.positionText.setText(TimeFormatter.formatTime(currentEpg.start()));
                    binding.durationText.setText(TimeFormatter.formatTime(currentEpg.end()));

                    // Builds the line from four parts in order: watching text, title, "on" text,
                    // channel name, with the title and channel name emphasized.
                    binding.watchingInfo.setText(TextHighlighter.highlight(watchingText,
                            currentEpg.title(),
                            onText,
                            playInfo.channel.name,
                            binding.watchingInfo.getContext(),
                            HighlightStyles.NORMAL,
                            HighlightStyles.EMPHASIS,
                            HighlightStyles.NORMAL,
                            HighlightStyles.EMPHASIS));
                } else {
                    // In catch-up, start over and other stream types the record (favorite) button
                    // is always enabled.
                    setRecordButtonEnabled(true);

                    binding.liveIndicator.setVisibility(View.INVISIBLE);
                    binding.progressContainer.setVisibility(View.VISIBLE);
                    binding.seekForwardButton.setEnabled(true);
                    binding.seekForwardIcon.setEnabled(true);
                    setControlsVisibility(View.VISIBLE);

                    // A live stream restarted from its beginning hides the time labels; other
                    // streams show them.
                    if (playInfo.type == StreamType.LIVE && playInfo.startOver) {
                        binding.positionText.setVisibility(View.INVISIBLE);
                        binding.durationText.setVisibility(View.INVISIBLE);
                    } else {
                        binding.positionText.setVisibility(View.VISIBLE);
                        binding.durationText.setVisibility(View.VISIBLE);
                    }
                }

                binding.programTitle.setText(currentEpg.title());
                binding.programDetails.setText(programDetailsFormatter.formatDayAndTimeRange(currentEpg));

                // A null channel loads null, which leaves the placeholder logo showing.
                GlideAccess.getRequests(binding.channelLogo)
                        .load(playInfo.channel != null ? imageUrlResolver.logos().resolve(playInfo.channel.images) : null)
                        .placeholder(R.drawable.placeholder_channellogo)
                        .dontAnimate().into(binding.channelLogo);

                // Applies the layout for the view model's current stream type; for non-live
                // content that method does nothing.
                if (playInfo.type == StreamType.LIVE) {
                    updateControlsForStreamType(playerViewModel.getStreamType().getValue());
                }

                //update record option or delete
                loadEpgDetails();

                // Flags passed in order: start over, live, radio channel, then a constant true.
                progressController.setPlaybackMode(
                        playInfo.startOver,
                        playInfo.type == StreamType.LIVE,
                        currentChannel != null && currentChannel.type == ChannelType.RADIO, true);
            }

            // Removing before observing keeps exactly one channel observer across repeated play
            // info updates.
            playerViewModel.getChannels().removeObserver(channelsObserver);
            playerViewModel.getChannels().observe(getSelf(), channelsObserver);
        } else {
            clearOverlay();
        }
    }


    /**
     * The icon shows the action the button will take: pause while playing or buffering to play,
     * play in every other state. A null state changes nothing.
     */
    private void updatePlayState(PlayerState playerState) {
        if (playerState != null) {
            switch (playerState) {
                case PLAYING:
                    binding.loadingIndicator.hide();
                    binding.playPauseButton.setImageResource(R.drawable.button_pause_player_small);
                    binding.errorView.setVisibility(View.INVISIBLE);
                    break;
                case BUFFERING_PLAYING:
                    binding.loadingIndicator.show();
                    binding.playPauseButton.setImageResource(R.drawable.button_pause_player_small);
                    binding.errorView.setVisibility(View.INVISIBLE);
                    break;
                case PAUSED:
                case STOPPED:
                case IDLE:
                    binding.loadingIndicator.hide();
                    binding.playPauseButton.setImageResource(R.drawable.button_play_player_small);
                    binding.errorView.setVisibility(View.INVISIBLE);
                    break;
                case BUFFERING_PAUSED:
                    binding.loadingIndicator.show();
                    binding.playPauseButton.setImageResource(R.drawable.button_play_player_small);
                    binding.errorView.setVisibility(View.INVISIBLE);
                    break;
                // ERROR is the only state that shows the error view.
                case ERROR:
                    binding.playPauseButton.setImageResource(R.drawable.button_play_player_small);
                    binding.errorView.setVisibility(View.VISIBLE);
                    binding.loadingIndicator.hide();
                    break;
            }

        }
    }

    /**
     * A null value clears the picker panel; updateProgramInfo then takes its no-program path and
     * skips the channel block.
     */
    private void onChannelEpgChanged(ChannelEpgFull full) {
        if (full != null) {
            updateProgramInfo(full.epg, full.channel);
        } else {
            updateProgramInfo(null, null);
        }
    }

    private void onErrorMessageChanged(StreamViewModel.StreamState streamState) {
        if (streamState != null) {
            @StringRes final int message = streamState.getMessageRes();
            // A resource ID of 0 means the state carries no message, so nothing is shown.
            if (message != 0) {
                showMessage(message);
            }
        }
    }

    private void onDeleteResponse(ApiResponse<DeleteOptions> deleteOptionsApiResponse) {
        // On success the recording state is reloaded so the labels and icons refresh; null
        // responses are ignored.
        if (deleteOptionsApiResponse != null && deleteOptionsApiResponse.isSuccessful()) {
            playerViewModel.refreshRecordingState();
        } else if (deleteOptionsApiResponse != null) {
            showRecordingError(deleteOptionsApiResponse, true);
        }
    }

    private void onStorageResponse(ApiResponse<RecordingStorage> recordingStorageApiResponse) {
        if (recordingStorageApiResponse != null) {
            if (recordingStorageApiResponse.isSuccessful()) {
                // Warns only for a successful response whose storage is near full, or over full
                // with recordings scheduled, placed at the top of the view.
                if (recordingStorageApiResponse.data != null
                        && (recordingStorageApiResponse.data.isNearFullStored() || recordingStorageApiResponse.data.isOverFullStoredAndScheduled())) {
                    storageWarningDialog.showStorageMessage(getView(), recordingStorageApiResponse.data,
                            RecordingStorageMessenger.MessageLocation.TOP);
                }
            }
        }
    }

    private void onRecordResponse(ApiResponse apiResponse) {
        // On success the recording state is reloaded; a failure is mapped to a message by
        // showRecordingError.
        if (apiResponse != null && apiResponse.isSuccessful()) {
            playerViewModel.refreshRecordingState();
        } else if (apiResponse != null) {
            showRecordingError(apiResponse, false);
        }
    }

    /*  Click actions*/
    private void onFavoriteClick(View v) {
        playerViewModel.toggleFavorite();
    }

    private void onStartOverClick(View v) {
        playerViewModel.startOver(getSelf());
    }

    private void onChannelPickerClick(View v) {
        // The picker buttons are hidden at once; updateProgramInfo shows them again when the
        // channel EPG updates.
        binding.pickerPlayButton.setVisibility(View.GONE);
        binding.pickerRecordButton.setVisibility(View.GONE);
        playerViewModel.playSelectedChannel();
    }

    /**
     * Delete and record clicks both call toggleRecording, which chooses the action from the
     * program's current recording state.
     */
    private void onDeleteClick(View v) {
        toggleRecording();
    }

    private void onRecordClick(View v) {
        toggleRecording();
    }

    /**
     * Static because it only posts an event; whatever shows the settings dialog picks it up from
     * the EventBus.
     */
    private static void onSettingsClick(View v) {
        EventBus.getDefault().post(new OpenSettingsDialogOnPlayerEvent());
    }

    /*touch actions*/

    private void onSeekForwardClick(View v) {
        seekForward();
    }

    private void onSeekBackwardClick(View v) {
        seekBackward();
    }

    /**
     * Backward seek controls are visible only in picture-in-picture. Forward controls stay visible
     * while playing, and while paused they hide for live content, missing play info, or a position
     * at or past the maximum seek position. Example: paused catch-up at 50000 ms with a maximum of
     * 120000 ms keeps forward visible.
     */
    private void updateControlsVisibility(PlayerProgress playerProgress) {
        final boolean isPlaying = playerViewModel.isPlaying();
        final boolean isPictureInPictureMode = playerViewModel.isPictureInPicture();

        int visibility = View.INVISIBLE;
        int timeVisibility = View.VISIBLE;

        if (isPictureInPictureMode) {
            visibility = View.VISIBLE;
        }

        if (!isPlaying) {
            PlayInfo playInfo = playerViewModel.getCurrentPlayInfo();

            if (playInfo == null || playInfo.type == StreamType.LIVE || playerProgress.currentPosition >= playerViewModel.getMaxSeekPosition()) {
                timeVisibility = View.INVISIBLE;
            } else {
                timeVisibility = View.VISIBLE;
            }
        }

        binding.seekBackwardButton.setVisibility(visibility);
        binding.seekBackwardIcon.setVisibility(visibility);
        binding.seekBackwardLabel.setVisibility(visibility);

        // Fade forward controls only while the controls are showing or are about to become
        // visible; when the container is fully transparent and they should hide, set them directly
        // without animation.
        if (binding.controlsContainer.getAlpha() != 0 || timeVisibility != View.INVISIBLE) {
            if (binding.seekForwardButton.getVisibility() != timeVisibility) {
                Fade transition = new Fade();
                transition.addTarget(binding.seekForwardButton);
                transition.addTarget(binding.seekForwardIcon);
                transition.addTarget(binding.seekForwardLabel);
                // beginDelayedTransition must come before the visibility changes, or they would
                // not animate.
                TransitionManager.beginDelayedTransition(binding.controlsContainer, transition);
                binding.seekForwardButton.setVisibility(timeVisibility);
                binding.seekForwardIcon.setVisibility(timeVisibility);
                binding.seekForwardLabel.setVisibility(timeVisibility);
            } else if (binding.controlsContainer.getAlpha() == 0 && visibility == View.INVISIBLE) {
                binding.seekForwardButton.setVisibility(visibility);
                binding.seekForwardIcon.setVisibility(visibility);
                binding.seekForwardLabel.setVisibility(visibility);
            }
        } else {
            binding.seekForwardButton.setVisibility(timeVisibility);
            binding.seekForwardIcon.setVisibility(timeVisibility);
            binding.seekForwardLabel.setVisibility(timeVisibility);
        }

        // The backward group fades only when its visibility actually changes, so repeated progress
        // ticks start no new transitions.
        if (binding.seekBackwardButton.getVisibility() != visibility) {
            Fade transition = new Fade();
            transition.addTarget(binding.seekBackwardButton);
            transition.addTarget(binding.seekBackwardIcon);
            transition.addTarget(binding.seekBackwardLabel);
            TransitionManager.beginDelayedTransition(binding.controlsContainer, transition);
            binding.seekForwardButton.setVisibility(visibility);
            binding.seekBackwardIcon.setVisibility(visibility);
            binding.seekBackwardLabel.setVisibility(visibility);
        }
    }

    public static PlayerOverlayFragment newInstance() {
        return new PlayerOverlayFragment();
    }

    /*Actions*/
    private void toggleRecording() {
        // Needs play info and a current program; otherwise clicks do nothing.
        if (playInfo != null && currentEpg != null) {
            if (guideRepository.isRecording(currentEpg.ID())) {
                final LiveData<ApiResponse<DeleteOptions>> liveData = playerViewModel.getDeleteOptions(currentEpg);
                // The observer removes itself after the first non-null response, so one click
                // opens at most one dialog; null values are skipped while loading.
                liveData.observe(getSelf(), new Observer<ApiResponse<DeleteOptions>>() {
                    @Override
                    public void onChanged(@Nullable ApiResponse<DeleteOptions> deleteOptionsApiResponse) {
                        if (deleteOptionsApiResponse != null) {
                            liveData.removeObserver(this);
                            if (deleteOptionsApiResponse.data != null) {
                                // The dialog gets the delete options and whether the program is
                                // already recorded; its choice comes back as
                                // DeleteRecordingPlayerEvent.
                                recordingDeleter.openRecordDialogOnPlayer(deleteOptionsApiResponse.data, false, false, deleteOptionsApiResponse.data.isRecorded());
                            } else if (!deleteOptionsApiResponse.isSuccessful()) {
                                showMessage(R.string.error_generic);
                            }
                        }
                    }
                });
            } else {
                // A non-null seriesID lets the record dialog offer series recording; the choice
                // comes back as RecordThisEpisodePlayerEvent.
                recordingDeleter.openRecordDialogOnPlayer(true, currentEpg.seriesID() != null, false);
            }
        }
    }

    /**
     * Matches channels by equal EPG ID rather than by object, returning at the first match; a null
     * channel returns false.
     */
    public boolean containsChannel(List<Channel> channels, Channel channel) {
        if (channel != null) {
            for (Channel channel1 : channels) {
                if (channel1.getEpgID().equals(channel.getEpgID())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment manager adds the returned root.
        binding = OverlayLandscapeBinding.inflate(inflater, container, false);

        channelPickerWidth = resources.getDimensionPixelSize(R.dimen.channel_picker_width);
        forwardingAnimationAmount = resources.getDimensionPixelSize(R.dimen.forwarding_up_animation_amount);

        watchingText = resources.getString(R.string.program_overlay_you_are_watching);
        onText = resources.getString(R.string.program_overlay_on);

        seekAnimator.setAnimationAmount(forwardingAnimationAmount);

        toolbarConfigurer.showPlayerMenu(binding.toolbar);

        // Created here, so onStart and every handler that uses the view model must run after
        // onCreateView.
        playerViewModel = viewModelFactory.create(ListingRepository.class);

        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemClicked);

        // The seek bar listener is a field initialized at construction, so it is already set when
        // it is passed here.
        progressController.bindViews(binding.controlsContainer, binding.seekBar, binding.liveProgress, binding.progressText, binding.seekingDisabledText, binding.maxSeekIndicator);
        progressController.setSeekBarListener(channelPickerCallbacks);
        progressController.setPlayerSettings(playerConfig.getCatchupStreamProperties());

        // The live indicator and progress container hide together with the controls container;
        // hiding is enabled in onStart.
        controlsAutoHider.attach(binding.controlsContainer, binding.dummyPlayerHolder);
        controlsAutoHider.addAutoHideView(binding.liveIndicator);
        controlsAutoHider.addAutoHideView(binding.progressContainer);

        // The adapter gets the picker list, the row click listener, the picker width and a layout
        // configuration for this context.
        channelPickerAdapter.setUp(binding.channelList, channelSelectListener, 1, channelPickerWidth, false, layoutConfig.from(requireContext()), requireContext());

        return binding.getRoot();
    }

    @Override
    public void onStop() {
        // Closes the player's quality and favorites dialogs through events, then releases the
        // progress controller.
        super.onStop();

        EventBus.getDefault().post(new OnCloseStreamQualityDialogOnPlayerEvent());
        EventBus.getDefault().post(new OnCloseFavoritesDialogOnPlayerEvent());

        if (progressController != null) {
            progressController.release();
        }

        // Removes each observer registered in onStart, so the next onStart does not add
        // duplicates.
        playerViewModel.getProgress().removeObservers(getSelf());
        playerViewModel.getStreamType().removeObservers(getSelf());
        playerViewModel.getPlayInfo().removeObservers(getSelf());
        playerViewModel.getPlayerState().removeObservers(getSelf());
        playerViewModel.getChannelEpg().removeObservers(getSelf());
        playerViewModel.getStreamState().removeObservers(getSelf());

        playerViewModel.getDeleteResponse().removeObservers(getSelf());
        playerViewModel.getStorageResponse().removeObservers(getSelf());
        playerViewModel.getRecordResponse().removeObservers(getSelf());
    }

    @Override
    public void onStart() {
        // Listeners are set again on each start; setOnClickListener replaces the previous one, so
        // nothing stacks.
        super.onStart();
        binding.minimizeButton.setOnClickListener(this::onPreviousClick);
        binding.playPauseButton.setOnClickListener(this::onPlayPauseClick);
        binding.favoriteButton.setOnClickListener(this::onFavoriteClick);
        binding.startOverButton.setOnClickListener(this::onStartOverClick);
        binding.pickerPlayButton.setOnClickListener(this::onChannelPickerClick);
        binding.pickerRecordButton.setOnClickListener(this::onDeleteClick);
        binding.recordButton.setOnClickListener(this::onRecordClick);
        binding.settingsButton.setOnClickListener(PlayerOverlayFragment::onSettingsClick);


        binding.seekForwardButton.setOnClickListener(this::onSeekForwardClick);
        binding.seekBackwardButton.setOnClickListener(this::onSeekBackwardClick);

        // Each LiveData with a value delivers it right after observe, so the overlay refreshes to
        // the latest state on every start.
        playerViewModel.getProgress().observe(getSelf(), this::onProgressChanged);
        playerViewModel.getStreamType().observe(getSelf(), this::updateControlsForStreamType);
        playerViewModel.getPlayInfo().observe(getSelf(), this::onPlayInfoChanged);
        playerViewModel.getPlayerState().observe(getSelf(), this::updatePlayState);
        playerViewModel.getChannelEpg().observe(getSelf(), this::onChannelEpgChanged);
        playerViewModel.getStreamState().observe(getSelf(), this::onErrorMessageChanged);

        playerViewModel.getDeleteResponse().observe(getSelf(), this::onDeleteResponse);
        playerViewModel.getStorageResponse().observe(getSelf(), this::onStorageResponse);
        playerViewModel.getRecordResponse().observe(getSelf(), this::onRecordResponse);

        controlsAutoHider.setAutoHideEnabled(true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteRecording(DeleteRecordingPlayerEvent event) {
        // Removed first so a sticky event is handled once and not delivered again when the
        // fragment registers again.
        EventBus.getDefault().removeStickyEvent(event);

        if (playerViewModel != null && event != null && event.deleteOptions != null) {
            // A missing command is handled as a single delete; the other commands map to the
            // matching view model calls.
            if (event.command == null || event.command == DeleteRecordingPlayerEvent.Delete.SINGLE) {
                playerViewModel.deleteSingle(event.deleteOptions);
            } else {
                switch (event.command) {
                    case ALL_SCHEDULED:
                        playerViewModel.deleteAllScheduled(event.deleteOptions);
                        break;
                    case ALL_RECORDED:
                        playerViewModel.deleteAllRecorded(event.deleteOptions);
                        break;
                    case ALL:
                        playerViewModel.deleteAll(event.deleteOptions);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRecordThisEpisode(RecordThisEpisodePlayerEvent event) {
        // Consumed like the delete event; isAllEpisodes chooses between recording the whole series
        // and this episode.
        EventBus.getDefault().removeStickyEvent(event);

        if (playerViewModel != null) {
            playerViewModel.recordEpisode(event.isAllEpisodes());
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /*other*/
    public void seekBackward() {
        // The animation starts before the seek result is known; a refused 10 s (10000 ms) backward
        // seek resets the progress bar's seek state.
        seekAnimator.animate(binding.seekBackwardLabel,
                binding.seekBackwardIcon, seekAnimator.backwardAnimation(), null);

        if (!playerViewModel.seekBy(-10000)) {
            progressController.resetSeek();
        }
    }

    public void seekForward() {
        seekAnimator.animate(binding.seekForwardLabel,
                binding.seekForwardIcon, seekAnimator.forwardAnimation(), null);

        // Seeks 10000 ms forward; if the view model refuses, the progress bar's pending seek is
        // reset.
        if (!playerViewModel.seekBy(10000)) {
            progressController.resetSeek();
        }

        // switch between live and catch-up mode after seeking
        if (playerViewModel.getBehindLive() != null && playerViewModel.getBehindLive().getValue() != null) {
            if (Boolean.TRUE.equals(playerViewModel.getBehindLive().getValue())) {
                playerViewModel.setStreamType(StreamType.CATCHUP);
                updateControlsForStreamType(StreamType.CATCHUP);

            } else {
                playerViewModel.setStreamType(StreamType.LIVE);
                updateControlsForStreamType(StreamType.LIVE);
            }
        }
    }

    public void showRecordingError(ApiResponse apiResponse, boolean isFromAddRecord) {
        // Errors are only shown while the fragment has a context. isFromAddRecord picks between
        // add and remove texts for the general failure cases; storage and already-recorded errors
        // have their own texts.
        ErrorMapper.ErrorType errorType = recordingErrorMapper.mapError(apiResponse);

        if (getContext() != null) {
            switch (errorType) {
                case ALREADY_RECORDED:
                    EventBus.getDefault().post(new OnShowMessageEvent(resources.getString(R.string.program_details_error_add_recording_already_recorded), false));
                    break;
                case NOT_ALLOWED:
                case NOT_FOUND:
                case NOT_AVAILABLE:
                case ERROR:
                    if (isFromAddRecord) {
                        EventBus.getDefault().post(new OnShowMessageEvent(resources.getString(R.string.program_details_error_add_recording), false));
                    } else {
                        EventBus.getDefault().post(new OnShowMessageEvent(resources.getString(R.string.program_details_error_remove_recording), false));
                    }
                    break;
                case INSUFFICIENT_STORAGE:
                    EventBus.getDefault().post(new OnShowMessageEvent(resources.getString(R.string.program_details_error_add_recording_storage_full), false));
                    break;
                default:
                    EventBus.getDefault().post(new OnShowMessageEvent(resources.getString(R.string.error_generic), false));
                    break;
            }
        }
    }

    /**
     * Used only for live content. If the playing channel is in the new list, the picker shows it
     * selected; otherwise the list is reset and the first channel starts playing. Example: the
     * playing channel is dropped from the list, so the first listed channel plays; with an empty
     * list nothing plays.
     */
    public void onChannelsLoaded(List<Channel> channels) {
        if (playInfo != null && playInfo.type == StreamType.LIVE) {
            if (containsChannel(channels, currentChannel)) {
                channelPickerAdapter.setChannels(channels, currentChannel);

                playerViewModel.selectChannel(currentChannel);
            } else {
                // reset data
                channelPickerAdapter.setChannels(channels);
                if (channels != null && !channels.isEmpty()) {
                    playerViewModel.playChannel(channels.get(0));
                }
            }
        }
    }

    /**
     * Posts the message resource as an event for whatever displays messages.
     */
    public void showMessage(@StringRes final int message) {
        EventBus.getDefault().post(new OnShowMessageEvent(message, false));
    }

    /**
     * Seek bar callbacks: a drag seeks the view model to the millisecond position, dragging
     * forward is allowed only while playing, and labels use the same duration format as the time
     * texts.
     */
    private final ProgressBarController.SeekBarListener channelPickerCallbacks = new ProgressBarController.SeekBarListener() {
        @Override
        public void onSeek(int timeMillis) {
            playerViewModel.seekTo(timeMillis);
        }

        @Override
        public boolean isSeekForwardAllowed() {
            return playerViewModel.isPlaying();
        }

        @Override
        public String formatPosition(int timeMillis) {
            return TimeFormatter.formatDuration(timeMillis);
        }
    };
}
