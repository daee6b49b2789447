/*
 * Combines the full-screen controller's player state with a Boolean flag into a PlaybackState, and
 * starts streaming for the current channel. The flag comes from
 * RecordingRepository2.observeRecorded for the EPG entry at the current playback position, and
 * switchMap queries it again whenever the player state changes. startPlayback uses the play info's
 * own EPG when it has a current program. Otherwise it loads now/next data for the channel once and
 * requests the stream from that.
 */
package app.playback;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.livedata.SingleEventLiveData;
import app.livedata.ZipLiveData;
import app.player.FullScreenController;
import app.programdetails.StreamViewModel;
import app.repository.ConfigStore;
import app.repository.NowNextLoader;
import app.repository.RecordingRepository2;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramStateHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.soldetor.delta.model.ChannelNowNext;
import nl.soldetor.delta.model.PlayInfo;

public class PlaybackViewModel extends ViewModel {
    /**
     * A single instance is reused for every combined emission, so observers receive the same
     * mutated object each time rather than a new snapshot.
     */
    private final PlaybackState stateHolder = new PlaybackState();
    private final SingleEventLiveData<Object> trigger = new SingleEventLiveData<>();
    private final FullScreenController playerSource;
    private final ProgramPolicy channelRepository;
    private final ProgramStateHelper epgHelper;
    private final StreamViewModel playbackController;
    private final NowNextLoader nowNextRepository;
    private final RecordingRepository2 epgRepository;
    private final ConfigStore recordingRepository;
    private final LiveData<PlaybackState> state;

    public static class PlaybackState extends FullScreenController.State {
        public boolean playing = false;
    }

    public PlaybackViewModel(FullScreenController playerSource, ProgramPolicy channelRepository,
                             ProgramStateHelper epgHelper, StreamViewModel playbackController,
                             NowNextLoader nowNextRepository, RecordingRepository2 epgRepository,
                             ConfigStore recordingRepository) {
        this.playerSource = playerSource;
        this.channelRepository = channelRepository;
        this.epgHelper = epgHelper;
        this.playbackController = playbackController;
        this.nowNextRepository = nowNextRepository;
        this.epgRepository = epgRepository;
        this.recordingRepository = recordingRepository;

        this.state = new ZipLiveData<>(playerSource.getState(), mapPlaybackState(playerSource.getState()),
                (playerState, playing) -> combineState(playerState, playing));
    }

    /**
     * Missing state, play info or progress yields a constant FALSE source, so the combined flag
     * falls back to false.
     */
    private LiveData loadEpg(FullScreenController.State state) {
        if (state != null && state.playInfo != null && state.progress != null) {
            return epgRepository.observeRecorded(state.playInfo.getEpg(state.progress.currentPositionEpoch));
        } else {
            return new MutableLiveData<>(Boolean.FALSE);
        }
    }

    /**
     * Copies the player state into the shared holder; a null flag counts as false.
     */
    private PlaybackState combineState(FullScreenController.State playerState, Boolean playing) {
        this.stateHolder.copyFrom(playerState);
        this.stateHolder.playing = (playing == Boolean.TRUE);
        return this.stateHolder;
    }

    /**
     * Returns without requesting anything when there is no current play info or no channel.
     */
    public void startPlayback(LifecycleOwner owner) {
        PlayInfo playInfo = getPlayInfo().getValue();
        if (playInfo == null || playInfo.channel == null) {
            return;
        }
        if (epgHelper.findCurrentProgram(playInfo.epg) == null) {
            // The channel is wrapped in a one-element list, so only the first now/next result is
            // inspected below.
            LiveData<List<ChannelNowNext>> nowNext = nowNextRepository.getNowNext(
                    new MutableLiveData<>(Arrays.asList(playInfo.channel)));
            nowNext.observe(owner, new Observer<List<ChannelNowNext>>() {
                @Override
                public void onChanged(List<ChannelNowNext> channelNowNexts) {
                    if (channelNowNexts != null && !channelNowNexts.isEmpty()
                            && epgHelper.findCurrentProgram(channelNowNexts.get(0).nowNext) != null) {
                        playbackController.requestStream(playInfo.channel,
                                new ArrayList<>(channelNowNexts.get(0).nowNext), false);
                    }
                    // The observer removes itself after its first emission, whether or not a
                    // stream was requested, so each call makes at most one request.
                    nowNext.removeObserver(this);
                }
            });
        } else {
            playbackController.requestStream(playInfo.channel, playInfo.epg, false);
        }
    }

    /**
     * switchMap drops the previous observeRecorded source whenever the state changes, so only the
     * latest position's entry drives the flag.
     */
    public LiveData<Boolean> mapPlaybackState(LiveData<FullScreenController.State> stateData) {
        return Transformations.switchMap(stateData, input -> loadEpg(input));
    }

    public LiveData<PlayInfo> getPlayInfo() {
        return playerSource.getPlayInfoData();
    }
}
