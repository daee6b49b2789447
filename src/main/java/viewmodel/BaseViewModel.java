package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.navigation.Navigator;
import app.player.FullScreenController;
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
import app.ui2.ThrottledValue;

import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import nl.soldetor.delta.model.ChannelEpgFull;
import nl.soldetor.delta.model.PlayInfo;

/**
 * What the player's overlays share: what is played and the player's state, the channels of the chosen
 * list to zap through, and the chosen channel with its programme on now (from the guide).
 */
public class BaseViewModel extends ViewModel {

    protected final FullScreenController playback;
    protected final StreamViewModel stream;
    protected final ProgramStateHelper programStates;
    protected final ChannelRepository channelRepository;
    protected final ChannelListsRepository channelLists;
    protected final GuideLiveData guide;
    protected final Clock clock;
    protected final GuideRepository guideRepository;
    protected final RecordingRepository2 recordings;
    protected final RecordingViewModel recordingActions;

    public ProgramPolicy programPolicy;
    public Navigator navigator;

    private final MutableLiveData<Channel> selectedChannel = new MutableLiveData<>();
    private final MediatorLiveData<ChannelEpgFull> epgLive = new MediatorLiveData<>();

    public BaseViewModel(FullScreenController playback, StreamViewModel stream, ProgramStateHelper programStates,
                         ChannelRepository channelRepository, ChannelListsRepository channelLists,
                         GuideRepository guideRepository, ConfigStore configStore, GuideLiveData guide, Clock clock,
                         PlaybackViewModel playbackViewModel, ProgressTracker progressTracker,
                         ProgramRepository programRepository, ThrottledValue throttledValue, ProgramPolicy policy,
                         RecordingRepository2 recordings, RecordingViewModel recordingViewModel) {
        this.playback = playback;
        this.stream = stream;
        this.programStates = programStates;
        this.channelRepository = channelRepository;
        this.channelLists = channelLists;
        this.guide = guide;
        this.clock = clock;
        this.guideRepository = guideRepository;
        this.recordings = recordings;
        this.recordingActions = recordingViewModel;
        this.programPolicy = policy;
        // The programme on now is worked out again when either the chosen channel or the guide
        // changes. A MediatorLiveData listens to its sources only while it is itself observed.
        epgLive.addSource(selectedChannel, channel -> updateEpg());
        epgLive.addSource(guide, programs -> updateEpg());
    }

    private void updateEpg() {
        Channel channel = selectedChannel.getValue();
        // With no channel chosen, the last value is kept.
        if (channel != null) {
            epgLive.setValue(new ChannelEpgFull(channel, programStates.findCurrentProgram(programsOf(channel))));
        }
    }

    /**
     * Returns the guide's own list for the channel. A new empty list comes back when the guide
     * isn't loaded or has no entry for the channel.
     */
    protected List<GuideProgram> programsOf(Channel channel) {
        List<GuideProgram> programs = guide.getValue() == null ? null : guide.getValue().get(channel.ID);
        return programs == null ? new ArrayList<>() : programs;
    }

    public LiveData<PlayInfo> getPlayInfoLive() {
        return playback.getPlayInfoData();
    }

    public LiveData<PlayerState> getErrorStateLive() {
        return playback.stateLiveData;
    }

    public LiveData<List<Channel>> getChannelsLive() {
        return channelLists.getTvChannels();
    }

    public void selectChannel(Channel channel) {
        selectedChannel.setValue(channel);
    }

    public LiveData<ChannelEpgFull> getEpgLive() {
        return epgLive;
    }

    public ChannelEpgFull getCurrentEpg() {
        return epgLive.getValue();
    }

    /** Asks the guide again for the chosen channel's programmes. */
    public void reloadEpg() {
        Channel channel = selectedChannel.getValue();
        if (channel != null) {
            guide.fetchGuide(channel.ID);
        }
    }

    /** A tap on the small player opens it above the programme's details; a tap there makes it small again. */
    public void togglePlayerControls() {
        // Any mode other than the small player makes the player small.
        if (playback.getMode() == PlayerScreen.PIP) {
            playback.showDetails();
        } else {
            playback.showPip();
        }
    }

    /** Zaps to the next channel of the list, after the one playing (the first after the last). */
    public void switchChannel() {
        PlayInfo playInfo = playback.getPlayInfo();
        List<Channel> channels = getChannelsLive().getValue();
        if (playInfo == null || playInfo.channel == null || channels == null || channels.isEmpty()) {
            return;
        }
        // If the playing channel isn't in the list, the index stays 0 and the zap goes to the
        // first channel.
        int index = 0;
        for (int i = 0; i < channels.size(); i++) {
            if (Objects.equals(channels.get(i).ID, playInfo.channel.ID)) {
                // Wraps after the last channel: with 5 channels and the one playing at index 4, (4
                // + 1) % 5 = 0.
                index = (i + 1) % channels.size();
                break;
            }
        }
        Channel next = channels.get(index);
        selectChannel(next);
        // The programmes are copied into a new list of Epg for the stream request.
        stream.requestStream(next, new ArrayList<Epg>(programsOf(next)), false);
    }

    // details overlay
    /** What the overlays share the programme playing with (set by the graph). */
    public app.ui2.SubscriptionHelper sharer;

    public LiveData<nl.soldetor.delta.model.StreamType> getStreamType() {
        return playback.streamType;
    }

    public LiveData<nl.soldetor.delta.model.PlayerProgress> getProgress() {
        return playback.getProgressData();
    }

    public LiveData<StreamViewModel.StreamState> getStreamState() {
        return stream.getStreamState();
    }

    /** The programme playing now, with its channel (null when nothing plays). */
    private nl.soldetor.delta.model.ChannelEpg playing() {
        PlayInfo info = playback.getPlayInfo();
        // The programme is the one the play info holds at the clock's current time.
        Epg epg = info == null ? null : info.getEpg(clock.epochMillis());
        return epg == null ? null : new nl.soldetor.delta.model.ChannelEpg(info.channel, epg);
    }

    private app.player.PlayerController player() {
        // Play, pause and seek act only when the stream controller is a PlayerController;
        // otherwise this returns null and they do nothing.
        return playback.streamController instanceof app.player.PlayerController ? (app.player.PlayerController) playback.streamController : null;
    }

    public void playPauseClicked() {
        app.player.PlayerController player = player();
        // Any state other than playing counts as paused, so the button resumes.
        if (player != null && player.isPlaying()) {
            player.pause();
        } else if (player != null) {
            player.resume();
        }
    }

    public void seekTo(int position) {
        if (player() != null) {
            player().seekTo(position);
        }
    }

    /** Whether the stream allows seeking forward. */
    public boolean canSeek() {
        PlayInfo info = playback.getPlayInfo();
        // A missing stream, missing restrictions or no forward flag all mean no seeking forward.
        return info != null && info.streamDetails != null && info.streamDetails.restrictions != null
                && info.streamDetails.restrictions.allowSeekForward;
    }

    /** The restart button: plays the stream again from its start. */
    public void recordClicked() {
        seekTo(0);
    }

    /** The minimize button: the player goes small. */
    public void playbackButtonClicked() {
        playback.showPip();
    }

    public void share() {
        nl.soldetor.delta.model.ChannelEpg now = playing();
        if (now != null) {
            sharer.open(now);
        }
    }

    /** The programme with its details (its description) as the back-end has them; without a programme, nothing to ask. */
    public LiveData<ChannelEpgFull> loadChannelEpgFull(nl.soldetor.delta.model.ChannelEpg epg) {
        // Without a programme ID, a fixed value with the programme as given is returned.
        if (epg.getProgramID() == null) {
            return new MutableLiveData<>(new ChannelEpgFull(epg.channel, epg.epg));
        }
        return androidx.lifecycle.Transformations.map(guideRepository.getChannelProgram(epg.getChannelID(), epg.getProgramID()),
                response -> new ChannelEpgFull(epg.channel, response != null && response.data != null ? response.data.program : epg.epg));
    }

    public void refreshRecordings() {
        recordingActions.requestRefresh();
    }

    public LiveData<com.soldetor.generic.apiclient.response.ApiResponse<nl.soldetor.delta.model.DeleteOptions>> getDeleteOptions(Epg epg) {
        return recordings.getDeleteOptions(epg.ID());
    }

    public LiveData<com.soldetor.generic.apiclient.response.ApiResponse<com.soldetor.ott.android.library.main.model.recordings.Recording>> getAddRecordingResponse() {
        return recordingActions.getRecordingUpdates();
    }

    public LiveData<com.soldetor.generic.apiclient.response.ApiResponse<Void>> getRemoveRecordingResponse() {
        return recordingActions.getDeleteResponses();
    }

    public LiveData<com.soldetor.generic.apiclient.response.ApiResponse<nl.soldetor.delta.model.RecordingStorage>> getStorageResponse() {
        return recordings.getStorageResponses();
    }

    /** Records the programme playing, with allEpisodes its whole series. */
    public void recordEpisode(boolean allEpisodes) {
        nl.soldetor.delta.model.ChannelEpg now = playing();
        if (now != null) {
            recordingActions.getRecording(now.epg.ID(), now.channel.ID, allEpisodes);
        }
    }

    private static String groupOrRecording(nl.soldetor.delta.model.DeleteOptions options) {
        // Passes the group ID when it is neither null nor empty, otherwise the single recording's
        // ID. The three delete-all actions below all pass this ID.
        return org.apache.commons.lang3.StringUtils.isNotEmpty(options.groupID) ? options.groupID : options.recordingID;
    }

    public void deleteAllRecorded(nl.soldetor.delta.model.DeleteOptions options) {
        recordingActions.deleteRecorded(groupOrRecording(options));
    }

    public void deleteAll(nl.soldetor.delta.model.DeleteOptions options) {
        recordingActions.deleteScheduled(groupOrRecording(options));
    }

    public void deleteAllScheduled(nl.soldetor.delta.model.DeleteOptions options) {
        recordingActions.deleteSeries(groupOrRecording(options));
    }

    public void deleteSingle(nl.soldetor.delta.model.DeleteOptions options) {
        // Always the single recording's ID, even when a group exists.
        recordingActions.deleteEpisode(options.recordingID);
    }
}
