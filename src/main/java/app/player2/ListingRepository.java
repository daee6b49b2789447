/*
 * Wraps the shared FullScreenController and a PlayerController for the player overlay. Reads come
 * from the controller's live data and current values. Commands go to the player (pause, resume,
 * seek) or to the stream view model, which starts a channel with its programme list. Seeking is
 * capped by the stream's restrictions through getMaxSeekPosition, which seekBy and seekTo share.
 * The behind-live flag is recomputed from each progress update.
 */
package app.player2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.player.FullScreenController;
import app.player.PlayerController;
import app.player.PlayerScreen;
import app.player.PlayerState;
import app.player.clock.Clock;
import app.playback.PlaybackViewModel;
import app.programdetails.StreamViewModel;
import app.repository.ChannelListsRepository;
import app.repository.ChannelRepository;
import app.repository.ConfigStore;
import app.repository.GuideLiveData;
import app.repository.GuideRepository;
import app.repository.RecordingRepository2;
import app.repository.RecordingViewModel;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramRepository;
import app.ui2.ProgramStateHelper;
import app.ui2.ProgressTracker;
import app.ui2.SubscriptionHelper;
import app.ui2.ThrottledValue;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.play.Restrictions;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import java.util.ArrayList;
import java.util.List;

import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.ChannelEpgFull;
import nl.soldetor.delta.model.DeleteOptions;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.PlayerProgress;
import nl.soldetor.delta.model.RecordingStorage;
import nl.soldetor.delta.model.StreamType;

import org.apache.commons.lang3.StringUtils;

import viewmodel.BaseViewModel;

/**
 * The full-screen overlay's view model: the player's state and progress, play/pause and seeking within
 * what the stream's restrictions allow, zapping with the channel picker, restarting the programme or
 * going back to live, sharing, and recording or deleting the programme playing.
 */
public class ListingRepository extends BaseViewModel {

    /** How far behind the live edge the player may be and still count as live. */
    static final long LIVE_EDGE_MS = 20_000L;

    /**
     * Carries out pause, resume and seek for the overlay.
     */
    private final PlayerController player;
    private final LiveData<Boolean> behindLive;

    public ListingRepository(FullScreenController playback, StreamViewModel stream, ProgramStateHelper programStates,
                             ChannelRepository channelRepository, ChannelListsRepository channelLists,
                             GuideRepository guideRepository, ConfigStore configStore, GuideLiveData guide, Clock clock,
                             PlaybackViewModel playbackViewModel, ProgressTracker progressTracker,
                             ProgramRepository programRepository, ThrottledValue throttledValue, ProgramPolicy policy,
                             RecordingRepository2 recordings, RecordingViewModel recordingActions,
                             PlayerController player, SubscriptionHelper sharer) {
        super(playback, stream, programStates, channelRepository, channelLists, guideRepository, configStore, guide, clock,
                playbackViewModel, progressTracker, programRepository, throttledValue, policy, recordings, recordingActions);
        this.player = player;
        this.sharer = sharer;
        // Recomputed on every progress value, but it reads the play info current at that moment,
        // so a change of play info alone does not update it until the next progress value.
        behindLive = Transformations.map(playback.getProgressData(), this::isBehindLive);
    }

    private boolean isBehindLive(PlayerProgress progress) {
        PlayInfo info = playback.getPlayInfo();
        // Example: a live stream with duration 3,600,000 and position 3,570,000 is 30,000 ms
        // behind, more than LIVE_EDGE_MS, so true; a restarted live stream counts as behind at any
        // position.
        return info != null && info.type == StreamType.LIVE
                && (info.startOver || progress.duration - progress.currentPosition > LIVE_EDGE_MS);
    }

    public LiveData<PlayInfo> getPlayInfo() {
        return getPlayInfoLive();
    }

    public PlayInfo getCurrentPlayInfo() {
        return playback.getPlayInfo();
    }

    public LiveData<PlayerState> getPlayerState() {
        return getErrorStateLive();
    }

    public LiveData<ChannelEpgFull> getChannelEpg() {
        return getEpgLive();
    }

    public LiveData<List<Channel>> getChannels() {
        return getChannelsLive();
    }

    public void setStreamType(StreamType type) {
        playback.streamType.setValue(type);
    }

    /** True while a live stream plays behind its live edge (paused, seeked back or restarted). */
    public LiveData<Boolean> getBehindLive() {
        return behindLive;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isPictureInPicture() {
        return playback.getMode() == PlayerScreen.PIP;
    }

    public void togglePlayPause() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.resume();
        }
    }

    /** Leaves full screen for the programme's details under the player. */
    public void previous() {
        playback.exitFullScreen();
    }

    /** The furthest one may seek: the live edge live, else the end where fast-forward is allowed, else where it is. */
    public long getMaxSeekPosition() {
        PlayerProgress progress = playback.getProgressData().getValue();
        PlayInfo info = playback.getPlayInfo();
        // With no progress or no stream yet, 0 caps every seek at the start.
        if (progress == null || info == null) {
            return 0;
        }
        Restrictions restrictions = info.streamDetails != null ? info.streamDetails.restrictions : null;
        // Live streams may always reach the duration; otherwise, without allowSeekForward, the cap
        // is the current position, so forward seeks stop where playback is.
        return info.type == StreamType.LIVE || (restrictions != null && restrictions.allowSeekForward)
                ? progress.duration : progress.currentPosition;
    }

    /** Seeks by an offset within what the stream allows; false when nothing may move. */
    public boolean seekBy(long offsetMs) {
        PlayerProgress progress = playback.getProgressData().getValue();
        PlayInfo info = playback.getPlayInfo();
        // Backward offsets need allowSeekBackwards; forward ones are not checked here but are held
        // back by the cap below.
        if (progress == null || info == null || info.streamDetails == null || info.streamDetails.restrictions == null
                || (offsetMs < 0 && !info.streamDetails.restrictions.allowSeekBackwards)) {
            return false;
        }
        // Clamped to 0 and the cap: at 10,000 an offset of -30,000 gives 0; at 50,000 with a cap
        // of 60,000 an offset of +30,000 gives 60,000.
        long target = Math.max(0, Math.min(progress.currentPosition + offsetMs, getMaxSeekPosition()));
        // A clamp that lands where playback already is (at the start, or at the cap) sends no seek
        // and reports false.
        if (target == progress.currentPosition) {
            return false;
        }
        player.seekTo(target);
        return true;
    }

    public void seekTo(long positionMs) {
        // Only the upper bound is applied here, unlike seekBy.
        player.seekTo(Math.min(positionMs, getMaxSeekPosition()));
    }

    /** Plays the channel chosen in the picker. */
    public void playSelectedChannel() {
        ChannelEpgFull selected = getCurrentEpg();
        // Nothing happens when the picker has no current entry.
        if (selected != null) {
            playChannel(selected.channel);
        }
    }

    public void playChannel(Channel channel) {
        // Passes false, the call startOver uses to return to live; toggleFavorite passes true
        // instead.
        stream.requestStream(channel, new ArrayList<Epg>(programsOf(channel)), false);
    }

    /** Restarts the programme playing from its start. */
    public void toggleFavorite() {
        PlayInfo info = playback.getPlayInfo();
        if (info != null && info.channel != null) {
            // Same channel and programmes as playChannel, with the flag set to true.
            stream.requestStream(info.channel, new ArrayList<Epg>(programsOf(info.channel)), true);
        }
    }

    /** Goes back to live TV on the channel playing (from a restart or a pause). */
    public void startOver(LifecycleOwner owner) {
        PlayInfo info = playback.getPlayInfo();
        if (info != null && info.channel != null) {
            // Re-requests the current channel through playChannel; nothing happens without play
            // info or a channel.
            playChannel(info.channel);
        }
    }

    public void refreshRecordingState() {
        // Only asks the recording actions to refresh; results arrive through the response streams
        // below.
        recordingActions.requestRefresh();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public LiveData<ApiResponse<DeleteOptions>> getDeleteResponse() {
        return (LiveData) recordingActions.getDeleteResponses();
    }

    public LiveData<ApiResponse<Recording>> getRecordResponse() {
        return recordingActions.getRecordingUpdates();
    }

    public LiveData<ApiResponse<RecordingStorage>> getStorageResponse() {
        return recordingActions.getStorageResponses();
    }
}
