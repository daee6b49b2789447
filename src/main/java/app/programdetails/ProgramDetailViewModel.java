/*
 * Backs a program detail screen: a selected channel/program pair flows from selectedEpg into
 * epgResponse, which loads either a guide/asset program or a recording and tags it with a program
 * type. From that response, switchMap chains derive the related-program list, a time status that
 * is re-checked on every clock tick until it is in the past, and whether programApi reports the
 * program as recorded. The constructor merges response, availability and status into one shared
 * DetailState, and each change to it drives the progress value in position and the tracking source
 * behind deleteResult. Playback, delete, reminder and player actions read the latest epgResponse
 * value, so they act on whatever selection was last loaded.
 */
package app.programdetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.player.clock.Clock;
import app.player.clock.TickerLiveData;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.play.Position;
import com.soldetor.ott.android.library.main.model.recordings.Recording;
import com.soldetor.ott.android.library.main.model.vod.Asset;

import executors.ExecutorProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.navigation.Navigator;

import nl.caiway.R;
import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.ChronoStatus;
import nl.soldetor.delta.model.DeleteOptions;
import nl.soldetor.delta.model.LastExecution;
import nl.soldetor.delta.model.NetworkStreamingStatus;
import nl.soldetor.delta.model.RecordingStorage;
import nl.soldetor.delta.model.Reminder;
import nl.soldetor.delta.model.event.OnShowMessageEvent;

import app.playback2.StreamPlayer;

import app.reminder.ReminderManager;

import app.repository.AnalyticsRepository;
import app.repository.AssetRepository;
import app.repository.ChannelRepository;
import app.repository.GuideLiveData;
import app.repository.GuideRepository;
import app.repository.NetworkStreamingStatusLiveData;
import app.repository.PlayPositionRepository;
import app.repository.RecordingRepository2;
import app.repository.RecordingViewModel;
import app.repository.StreamRepository;
import app.repository.StreamSettingsStore;

import app.ui2.AccessChecker;
import app.ui2.AssetFilter;
import app.ui2.ChannelRestrictions;
import app.ui2.ContentType;
import app.ui2.SubscriptionHelper;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramStateHelper;
import app.ui2.ResourceProvider;

/**
 * Keeps the LifecycleOwner given to its constructor, which startPlayback uses to observe a
 * one-shot recording load, so that owner must stay valid for as long as playback may be requested.
 */
public class ProgramDetailViewModel extends ViewModel {

    /**
     * Input of the whole chain: written only through setSelectedEpg and reset, both with
     * postValue, so a new selection reaches epgResponse on the main thread after the call returns.
     */
    private final androidx.lifecycle.MediatorLiveData<ChannelEpg> selectedEpg = new androidx.lifecycle.MediatorLiveData<>();
    /**
     * Each new selection switches to a fresh load, so older loads stop feeding this LiveData; a
     * null selection, a selection without an epg, or an object type not handled by the switch
     * falls back to the shared result holder.
     */
    private final LiveData<ApiResponse<ChannelEpg>> epgResponse = Transformations.switchMap(selectedEpg, new androidx.arch.core.util.Function<ChannelEpg, LiveData<ApiResponse<ChannelEpg>>>() {

        MutableLiveData<ApiResponse<ChannelEpg>> result = new MutableLiveData<>();

        @Override
        public LiveData<ApiResponse<ChannelEpg>> apply(ChannelEpg input) {
            // A missing selection or epg posts null, so everything built on epgResponse sees "no
            // program".
            if (input == null || input.epg == null) {
                result.postValue(null);
            }
            else {
                // The old program's ticker and chrono-status sources are dropped from position
                // before the new program loads, so progress from the previous selection stops
                // updating it.
                position.removeSource(nowTick);
                position.removeSource(chronoStatus);

                // GUIDE_PROGRAM and ASSET both load through the guide repository by channel and
                // program ID, while RECORDING loads by its ID alone and reuses the selection's
                // channel.
                switch (input.epg.objectType()) {
                    case GUIDE_PROGRAM:
                    case ASSET:
                        return loadProgram(input);
                    case RECORDING:
                        return loadRecording(input.channel, input.epg.ID());
                }
            }

            return result;
        }
    });
    /**
     * Progress value shown on the detail screen; updateProgress picks its source, and 0 is posted
     * whenever no position can be worked out.
     */
    private final androidx.lifecycle.MediatorLiveData<Integer> position = new androidx.lifecycle.MediatorLiveData<>();
    /**
     * Forwards the values of the tracking source that refreshDeleteOptions attaches for each
     * loaded response.
     */
    private final androidx.lifecycle.MediatorLiveData<ApiResponse<Void>> deleteResult = new androidx.lifecycle.MediatorLiveData<>();
    private final GuideRepository programRepository;

    /**
     * Maps the repository's channel program response into a ChannelEpg that keeps the caller's
     * channel, program type and group ID.
     */
    private LiveData<ApiResponse<ChannelEpg>> loadProgram(ChannelEpg input) {

        return Transformations.map(
                programRepository.getChannelProgram(input.channel.ID, input.epg.ID()),
                response -> toProgramEpg(input, response)
        );
    }

    /**
     * Wraps the recording response with the given channel and marks it as RECORDING; startPlayback
     * also uses this to reload a recording before streaming it.
     */
    private LiveData<ApiResponse<ChannelEpg>> loadRecording(Channel channel, String program) {
        LiveData<ApiResponse<ChannelEpg>>  r = Transformations.map(
                programApi.getRecording(program),
                response -> toRecordingEpg(channel, response)
        );

        return r;
    }

    /**
     * Copies the list so removing the selected program leaves the caller's list untouched; a null
     * list returns null, and a null response or epg returns the copy without removal.
     */
    private List<Epg> buildRelatedList(List<? extends Epg> list, ChannelEpg response) {
        List<Epg> epgs = null;
        if (list != null) {
            epgs = new ArrayList<>(list);
        }
        if (response == null || response.epg == null || epgs == null) {
            return epgs;
        }

        // Removes the first entry whose ID equals the selected program's ID; the break stops
        // iteration right after the remove, which would otherwise fail on the modified list.
        for (Epg r : epgs) {
            if (Objects.equals(r.ID(), response.epg.ID())) {
                epgs.remove(r);
                break;
            }
        }

        // Lists longer than maxItems are cut to a leading subList view of the copy.
        if (epgs.size() > maxItems) {
            epgs = epgs.subList(0, maxItems - 1);
        }

        return epgs;
    }

    /**
     * Copies time, IO error, code and error body whether or not the call succeeded, and always
     * wraps the data, even null, in a ChannelEpg typed RECORDING.
     */
    private static ApiResponse<ChannelEpg> toRecordingEpg(Channel channel, ApiResponse<Recording> response) {
        if (response == null) {
            return null;
        }

        ApiResponse<ChannelEpg> r = new ApiResponse<>();
        r.time = response.time;
        r.ioError = response.ioError;
        r.code = response.code;

        ChannelEpg ce = new ChannelEpg();
        ce.setChannel(channel);
        ce.setEpg(response.data);
        r.data = ce.withThreadAsProgramType(ChannelEpg.ProgramType.RECORDING);
        r.errorBody = response.errorBody;
        return r;
    }

    /**
     * Fields are copied only for a successful response; an unsuccessful one becomes a blank
     * ApiResponse with no code or error set.
     */
    private static ApiResponse<ChannelEpg> toProgramEpg(ChannelEpg input, ApiResponse<ChannelProgram> response) {
        if (response == null) {
            return null;
        }

        ApiResponse<ChannelEpg> r = new ApiResponse<>();
        if (response.isSuccessful()) {
            r.time = response.time;
            r.ioError = response.ioError;
            r.code = response.code;
            // The result takes the original selection's channel, program type and group ID but the
            // freshly loaded program.
            if (response.data != null) r.data = new ChannelEpg(input.channel, response.data.program);
            if (r.data != null) r.data.withThreadAsProgramType(input.treatAsProgramType()).withGroupID(input.groupID);
            r.errorBody = response.errorBody;
        }
        return r;

    }

    /**
     * Chooses the related-programs source from the loaded response's program type: the channel
     * guide for GUIDE, the recording group for RECORDING, and the asset details for CATCHUP.
     */
    private final LiveData<List<Epg>> relatedEpgs = Transformations.switchMap(epgResponse, new androidx.arch.core.util.Function<ApiResponse<ChannelEpg>, LiveData<List<Epg>>>() {

        final MutableLiveData<List<Epg>> result = new MutableLiveData<>();

        // Runs on every guide map change; returns null when there is no map or no channel, and
        // also when any exception is thrown.
        private List buildGuide (ApiResponse<ChannelEpg> response,
                                                           Map<String, List<GuideProgram>> listMap)
        {
            try {
                if (listMap != null && response.data.channel != null) {
                    List<GuideProgram> epgs = listMap.get(response.data.getChannelID());
                    org.threeten.bp.Instant now = clock.now();
                    String query = lastExecution.generateQuery(response.data.channel);
                    // A guide page fetch is requested only when the channel has no list or fewer
                    // than maxItems entries, and lastExecution allows that channel's query at this
                    // instant; storing the time first keeps repeated map updates from triggering
                    // the fetch again within the 300-second window.
                    if (lastExecution.ShouldExecute(query, now) && (epgs == null || epgs.size() < maxItems)) {
                        lastExecution.store(now, query);
                        epgApi.fetchGuidePage(response.data.getChannelID(), 6);
                    }
                    // The list is built from what is already in the map; a fetched page shows up
                    // through a later map change.
                    return buildRelatedList(epgs, response.data);
                }
            }
            catch (Exception e) {}

            return null;
        }

        // Uses the recordings of the observed group, minus the selected recording.
        private List buildRecording(ApiResponse<ChannelEpg> response,  ApiResponse<Recording> recordings)
        {
            if (recordings == null || recordings.data == null) {
                return null;
            }

            return buildRelatedList(recordings.data.recordings, response.data);
        }

        // Returns null for any missing or failed input and also for any exception while building
        // the list.
        private List buildCatchup(ApiResponse<ChannelEpg> response, ApiResponse<Asset> recordings)
        {
            try {
                if (response == null || response.data == null ||
                        recordings == null ||
                        !recordings.isSuccessful() ||
                        recordings.data == null) {
                    return null;
                }

                return buildRelatedList(recordings.data.assets, response.data);
            }
            catch (Exception e)
            {}
            return null;
        }

        @Override
        public LiveData<List<Epg>> apply(ApiResponse<ChannelEpg> response) {

            // Failed or empty responses clear the related list.
            if (response == null || !response.isSuccessful() || response.data == null) {
                result.postValue(null);
            }
            else {
                switch (response.data.treatAsProgramType()) {
                    case UNKNOWN:
                        result.postValue(null);
                        return result;
                    case GUIDE:
                        return Transformations.map(
                                epgApi,
                                listMap -> buildGuide(response, listMap)
                        );
                    case RECORDING:
                        // Watches the group saved in groupId at selection time, as CATCHUP content
                        // when chronoHelper flags the program as catch-up and as NOW_LATER
                        // otherwise, sorted NEWEST.
                        return Transformations.map(
                                programApi.observeRecordingGroup(
                                        groupId,
                                        chronoHelper.isCatchup(response.data.getEpg()) ?
                                                ContentType.CATCHUP :
                                                ContentType.NOW_LATER,
                                        AssetFilter.NEWEST),
                                recordings -> buildRecording(response, recordings)
                        );
                    case CATCHUP:
                        // The null third argument is passed unchanged to getAssetDetails.
                        return Transformations.map(
                                groupApi.getAssetDetails(response.data.getChannelID(), response.data.groupID, null),
                                recordings -> buildCatchup(response, recordings)
                        );
                }
            }

            return result;
        }
    });

    /**
     * A null selection still observes, but with a null program ID.
     */
    private LiveData fetchProgramAvailable(ChannelEpg epg) {

        return programApi.observeRecorded(epg != null ? epg.getProgramID() : null);
    }

    /**
     * Derived from epgResponse: a past program's status is posted once, while any other non-null
     * status is re-evaluated on each tick of nowTick.
     */
    private final LiveData<ChronoStatus> chronoStatus = Transformations.switchMap(
            epgResponse,
            new androidx.arch.core.util.Function<ApiResponse<ChannelEpg>, LiveData<ChronoStatus>>() {

                private final MutableLiveData<ChronoStatus> result = new MutableLiveData<>();

                @Override
                public LiveData<ChronoStatus> apply(ApiResponse<ChannelEpg> response) {

                    if (response == null || !response.isSuccessful() || response.data == null) {
                        result.postValue(null);
                    }
                    else {
                        ChronoStatus status = chronoHelper.getChronoStatus(response.data.epg);
                        if (status == null) {
                            result.postValue(null);
                        }
                        else if (status == ChronoStatus.IN_PAST) {
                            result.postValue(status);
                        }
                        else {
                            // re-evaluate the status on every clock tick
                            return Transformations.switchMap(
                                    nowTick,
                                    new androidx.arch.core.util.Function<org.threeten.bp.Instant, LiveData<ChronoStatus>>() {

                                        private final MutableLiveData<ChronoStatus> result = new androidx.lifecycle.MediatorLiveData<>();


                                        @Override
                                        public LiveData<ChronoStatus> apply(org.threeten.bp.Instant input) {

                                            // Reads the status again for the same program on each
                                            // tick and posts it only when it differs from the last
                                            // value held.
                                            ChronoStatus status = chronoHelper.getChronoStatus(response.data.epg);
                                            if (status != this.result.getValue())
                                                this.result.postValue(status);

                                            return result;
                                        }
                                    }
                            );
                        }
                    }

                    return result;
                }
            });

    /**
     * Yields the loaded program's ID, or null when there is no response, data or epg; getReminder
     * uses it.
     */
    private static String getProgramId(ApiResponse<ChannelEpg> response) {
        if (response == null || response.data == null || response.data.epg == null)
            return null;

        return response.data.epg.ID();
    }

    public LiveData<ApiResponse<Void>> getDeleteResult() {
        return deleteResult;
    }

    /**
     * Clears the selection and sets progress to 0, both through postValue, so observers see the
     * change on the main thread.
     */
    public void reset() {
        selectedEpg.postValue(null);
        position.postValue(0);
    }

    /**
     * Uses the group ID when it is non-null and non-empty, else the recording ID; for example a
     * DeleteOptions with groupID null and recordingID "r1" deletes "r1". The three group delete
     * methods below apply the same choice.
     */
    public LiveData<ApiResponse<Void>> deleteRecordingGroup(DeleteOptions options) {
        return recordingApi.deleteRecorded(org.apache.commons.lang3.StringUtils.isNotEmpty(options.groupID) ? options.groupID : options.recordingID);
    }

    public LiveData<ApiResponse<Void>> deleteRecordingGroupOnly(DeleteOptions options) {
        return recordingApi.deleteScheduled(org.apache.commons.lang3.StringUtils.isNotEmpty(options.groupID) ? options.groupID : options.recordingID);
    }

    public LiveData<ApiResponse<Void>> deleteRecordingGroupAll(DeleteOptions options) {
        return recordingApi.deleteSeries(org.apache.commons.lang3.StringUtils.isNotEmpty(options.groupID) ? options.groupID : options.recordingID);
    }

    public LiveData<ApiResponse<Void>> deleteRecordingById(DeleteOptions options) {
        return recordingApi.deleteEpisode(options.recordingID);
    }

    /**
     * Snapshot only: switchMap results update only while something observes them, so this is null
     * before the first load, after a failed or empty load, or while nothing observes the state or
     * response.
     */
    public ChannelEpg getCurrentEpg() {
        return (epgResponse.getValue() != null && epgResponse.getValue().data != null)
                ? epgResponse.getValue().data
                : null;
    }

    /**
     * Without a loaded program ID, a fresh LiveData that never emits is returned, so its observers
     * are never called.
     */
    public LiveData<ApiResponse<DeleteOptions>> getDeleteOptionsForProgram() {

        final ChannelEpg epg = getCurrentEpg();

        if (epg == null || epg.getProgramID() == null) {
            return new MutableLiveData<>();
        }

        return programApi.getDeleteOptions(epg.getProgramID());
    }

    public void clearRecordingCache() {
        recordingApi.requestRefresh();
    }


    /**
     * Each call builds a new switchMap chain on selectedEpg; the constructor's call is the one
     * feeding DetailState.available.
     */
    public LiveData<Boolean> availability() {
        return Transformations.switchMap(selectedEpg, (fn) -> fetchProgramAvailable(fn));
    }

    /**
     * A restricted session opens the login screen and remembers RESTART, which resumeAction
     * replays later.
     */
    public void restartProgram() {
        if (sessionManager.isRestricted()) {
            reminderManager.openLoginRequired();
            pendingAction = PlaybackAction.RESTART;
        }
        else {
            startPlayback(true);
        }
    }

    /**
     * Same as restartProgram, but remembers WATCH and plays without restarting from the beginning.
     */
    public void watchProgram() {
        if (sessionManager.isRestricted()) {
            pendingAction = PlaybackAction.WATCH;
            reminderManager.openLoginRequired();
        }
        else {
            startPlayback(false);
        }
    }

    private void updateStreamingSetting(boolean restartFromBeginning, ApiResponse<ChannelEpg> response)
    {
        streamingController.requestStreamForEpg(response.data, restartFromBeginning);
    }

    /**
     * Nothing happens until a successful response has been loaded.
     */
    private void startPlayback(boolean restartFromBeginning) {
        ApiResponse<ChannelEpg> response = epgResponse.getValue();

        if (response == null || !response.isSuccessful()) {
            return;
        }

        // A program that programApi reports as a recording is reloaded as a recording, and
        // streaming waits for the first non-null result, after which the observer removes itself
        // so the stream is requested only once.
        if (programApi.isRecording(epgResponse.getValue().data.getEpg().ID())) {
            LiveData<ApiResponse<ChannelEpg>> recordingResponse =
                    loadRecording(epgResponse.getValue().data.channel, response.data.epg.ID());
            recordingResponse.observe(lifecycleOwner, new androidx.lifecycle.Observer<ApiResponse<ChannelEpg>>() {
                @Override
                public void onChanged(ApiResponse<ChannelEpg> fn) {
                    if (fn == null) return;
                    recordingResponse.removeObserver(this);
                    updateStreamingSetting(restartFromBeginning, fn);
                }
            });
        }
        else {
            streamingController.requestStreamForEpg(response.data, restartFromBeginning);
        }
    }

    /**
     * A single instance is shared and posted again on every change, so observers receive the same
     * object with its fields updated in place.
     */
    public static class DetailState {
        public ApiResponse<ChannelEpg> response;
        public boolean available;
        public ChronoStatus chronoStatus;
    };

    /**
     * Caps the related-program lists and is the threshold below which buildGuide asks for another
     * guide page.
     */
    private static final int maxItems = 5;
    private final ChannelRestrictions recordingRepository;
    private final ChannelRepository channelRepository;
    private final LifecycleOwner lifecycleOwner;
    private final AnalyticsRepository catchupRepository;
    private final StreamSettingsStore settingsRepository;
    private final ProgramStateHelper chronoHelper;
    private final AccessChecker sessionManager;
    private final ProgramPolicy channelCache;
    private final ResourceProvider resourceProvider;
    private final Navigator reminderManager;
    private final GuideLiveData epgApi;
    private final AssetRepository groupApi;
    private final TickerLiveData nowTick;
    private final RecordingViewModel recordingApi;
    private final Clock clock;
    private final RecordingRepository2 programApi;
    private final StreamRepository configRepository;
    private final PlayPositionRepository streamRepository;
    private final ExecutorProvider downloadManager;
    private final StreamViewModel streamingController;
    private final NetworkStreamingStatusLiveData networkStreamingStatus;
    private final SubscriptionHelper playerLauncher;
    /**
     * Throttles guide page fetches per channel query to one per 300 seconds, as used in
     * buildGuide.
     */
    private final LastExecution lastExecution = new LastExecution(org.threeten.bp.Duration.ofSeconds(300));
    private final ReminderManager reminderRepository;

    /**
     * Login-gated playback request waiting for resumeAction; NONE means nothing is pending.
     */
    private PlaybackAction pendingAction = PlaybackAction.NONE;
    /**
     * Group ID of the last selection, read by the RECORDING related-list query and carried over by
     * selectEpg.
     */
    private String groupId;
    /**
     * Source handles kept so that updateProgress can detach them from position before attaching
     * new ones.
     */
    private LiveData<ApiResponse<Void>> deleteSource = null;
    private LiveData<ApiResponse<Position>> positionSource = null;
    private LiveData<ApiResponse<Position>> recordingSource = null;
    private final DetailState state = new DetailState();
    private final androidx.lifecycle.MediatorLiveData<DetailState> stateLiveData = new androidx.lifecycle.MediatorLiveData<>();

    public ProgramDetailViewModel(ChannelRestrictions recordingRepository,
                                  ChannelRepository channelRepository, LifecycleOwner lifecycleOwner,
                                  GuideRepository programRepository,
                                  AnalyticsRepository catchupRepository,
                                  StreamSettingsStore settingsRepository,
                                  ProgramStateHelper chronoHelper,
                                  AccessChecker sessionManager,
                                  StreamPlayer streamPlayer,
                                  ProgramPolicy channelCache,
                                  ResourceProvider resourceProvider,
                                  Navigator reminderManager,
                                  GuideLiveData epgApi,
                                  AssetRepository groupApi,
                                  Clock clock,
                                  TickerLiveData nowTick,
                                  RecordingViewModel recordingApi,
                                  RecordingRepository2 programApi,
                                  StreamRepository configRepository,
                                  PlayPositionRepository streamRepository,
                                  ExecutorProvider downloadManager,
                                  StreamViewModel streamingController,
                                  NetworkStreamingStatusLiveData networkStreamingStatus,
                                  SubscriptionHelper playerLauncher,
                                  ReminderManager reminderRepository)
    {

        this.recordingRepository = recordingRepository;
        this.channelRepository = channelRepository;
        this.programRepository = programRepository;
        this.lifecycleOwner = lifecycleOwner;
        this.catchupRepository = catchupRepository;
        this.settingsRepository = settingsRepository;
        this.chronoHelper = chronoHelper;
        this.sessionManager = sessionManager;
        this.channelCache = channelCache;
        this.resourceProvider = resourceProvider;
        this.reminderManager = reminderManager;
        this.epgApi = epgApi;
        this.groupApi = groupApi;
        this.nowTick = nowTick;
        this.recordingApi = recordingApi;
        this.clock = clock;
        this.programApi = programApi;
        this.configRepository = configRepository;
        this.streamRepository = streamRepository;
        this.downloadManager = downloadManager;
        this.streamingController = streamingController;
        this.networkStreamingStatus = networkStreamingStatus;
        this.playerLauncher = playerLauncher;
        this.reminderRepository = reminderRepository;

        // Each of the three sources writes one field of the shared state and then posts it, so
        // DetailState fills in as response, availability and status arrive in any order.
        stateLiveData.addSource(getEpgResponse(),
                (fn) -> setEpgResponse(fn)
        );

        stateLiveData.addSource(availability(),
                (fn) -> setAvailable(fn)
        );

        stateLiveData.addSource(getChronoStatus(),
                (fn) -> setChronoStatus(fn)
        );

        // Every state change recomputes where position gets its value from.
        position.addSource(stateLiveData, (fn) -> updateProgress(nowTick, chronoHelper, streamRepository, fn));

        // Each loaded response may attach a new tracking source to deleteResult.
        deleteResult.addSource(getEpgResponse(), (response) -> refreshDeleteOptions(sessionManager, catchupRepository, response));
    }

    private void setEpgResponse(ApiResponse<ChannelEpg> response) {
        state.response = response;
        stateLiveData.postValue(state);
    }

    private void setAvailable(Boolean available) {
        state.available = available;
        stateLiveData.postValue(state);
    }

    private void setChronoStatus(ChronoStatus status) {
        state.chronoStatus = status;
        stateLiveData.postValue(state);
    }

    /**
     * The tick only triggers recomputation; progress comes from chronoHelper for the captured
     * program, not from the instant passed in.
     */
    private void setLiveProgress(ProgramStateHelper chronoHelper, ChannelEpg epg, org.threeten.bp.Instant now) {
        position.postValue(chronoHelper.getProgress(epg.getEpg()));
    }

    /**
     * A missing or failed position response resets progress to 0, while an exception while
     * computing leaves the previous value and is logged.
     */
    private void updateCatchupPosition(ProgramStateHelper chronoHelper, DetailState state, ApiResponse<Position> positionResponse) {
        if (positionResponse != null &&
                positionResponse.data != null && positionResponse.isSuccessful()) {
            try {
                position.postValue(
                        chronoHelper.getPlaybackProgress(state.response.data.getEpg(), positionResponse.data)
                );
            }
            catch(Exception e)
            {
                timber.log.Timber.e(e);
            }
        }
        else {
            position.postValue(0);
        }
    }

    /**
     * Like updateCatchupPosition, but it also checks the helper and the loaded program before
     * computing, posting 0 when any of them is missing.
     */
    private void updateRecordingPosition(ProgramStateHelper chronoHelper, DetailState state, ApiResponse<Position> positionResponse) {
        if (positionResponse != null &&
                positionResponse.data != null && positionResponse.isSuccessful() &&
                chronoHelper != null &&
                state.response != null &&
                state.response.data != null && state.response.data.getEpg() != null) {
            try {
                position.postValue(
                        chronoHelper.getPlaybackProgress(state.response.data.getEpg(), positionResponse.data)
                );
            }
            catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }
        else
            position.postValue(0);
    }


    /**
     * Detaches all earlier progress sources first, so only the branch chosen here drives position;
     * a state without a response, data or status leaves position untouched.
     */
    private void updateProgress(TickerLiveData ticker, ProgramStateHelper chronoHelper, PlayPositionRepository streamRepository, DetailState state) {

        try {
            position.removeSource(positionSource);
            position.removeSource(recordingSource);
            position.removeSource(ticker);

            if (state == null || state.response == null || state.chronoStatus == null || state.response.data == null) {
                return;
            }

            // Example: a GUIDE program IN_PAST with available false reads the catch-up position by
            // channel and program, and with available true it reads the recording position by
            // program ID; RECORDING always takes the second path and CATCHUP the first.
            switch (state.chronoStatus) {
                case LIVE:
                    if (state.response != null && state.response.isSuccessful() && state.response.data != null) {
                        ChannelEpg ce = state.response.data;
                        // Live programs update progress on each ticker tick.
                        position.addSource(ticker, (fn) -> setLiveProgress(chronoHelper, ce, fn));
                    }
                    break;
                case IN_PAST:
                    // guide programs that are not available as recording use the catch-up position
                    if ((state.response.data.getEpg() != null &&
                            state.response.data.treatAsProgramType == ChannelEpg.ProgramType.CATCHUP) ||
                            (state.response.data.treatAsProgramType == ChannelEpg.ProgramType.GUIDE && !state.available)) {
                        positionSource = streamRepository.getPosition(
                                state.response.data.getChannelID(),
                                state.response.data.getProgramID());
                        position.addSource(positionSource, (fn) -> updateCatchupPosition(chronoHelper, state, fn));
                    }
                    else if ((state.response.data.treatAsProgramType == ChannelEpg.ProgramType.GUIDE && state.available) ||
                            state.response.data.treatAsProgramType == ChannelEpg.ProgramType.RECORDING) {
                        if (state.response.data.getEpg() != null) {
                            recordingSource = streamRepository.getPositionById(state.response.data.getProgramID());
                            if (recordingSource != null)
                                position.addSource(recordingSource, (fn) -> updateRecordingPosition(chronoHelper, state, fn));
                            else
                                position.postValue(0);
                        }
                        else
                            position.postValue(0);
                    }
                    else
                        position.postValue(0);
                    break;
                // Future programs have no progress.
                case IN_FUTURE:
                    position.postValue(0);
                    break;
            }

        }
        catch (Exception e)
        {
            timber.log.Timber.e(e);
        }

    }

    /**
     * The selection is posted asynchronously, but groupId is updated at once, so group-based
     * queries see the new group first.
     */
    public void setSelectedEpg(ChannelEpg value) {
        selectedEpg.postValue(value);
        groupId = value != null ? value.groupID : null;
    }

    public LiveData<Integer> getPosition() {
        return position;
    }

    /**
     * Both IDs come from the current snapshot and are null when nothing is loaded.
     */
    public LiveData<ApiResponse<Recording>> getRecordingByProgram(boolean groupByTitle) {
        ApiResponse<ChannelEpg> response = epgResponse.getValue();
        String programId = response != null && response.data != null && response.data.epg != null
                ? response.data.epg.ID()
                : null;
        String channelId = response != null && response.data != null && response.data.epg != null
                ? response.data.channel.ID
                : null;

        return recordingApi.getRecording(programId, channelId, groupByTitle);
    }

    /**
     * Replays a login-gated action once and then clears it, so a second call does nothing.
     */
    public void resumeAction()
    {
        if (pendingAction != null) {
            switch (pendingAction) {
                case WATCH:
                    startPlayback(false);
                    break;
                case RESTART:
                    startPlayback(true);
                    break;
            }
            pendingAction = PlaybackAction.NONE;
         }
    }

    public LiveData<DetailState> getState() {
        return stateLiveData;
    }

    /**
     * Only works once something is selected: the new program keeps the previous channel, the
     * stored groupId and the previous program type.
     */
    public void selectEpg(Epg epg)
    {
        ChannelEpg oldEpg = selectedEpg.getValue();
        if (epg != null && oldEpg != null) {
            ChannelEpg newEpg;
            switch (epg.objectType()) {
                case RECORDING:
                    Recording recording = (Recording)epg;

                default:
                    newEpg = new ChannelEpg();
            }

            setSelectedEpg(newEpg.withEpg(epg).withChannel(oldEpg.channel).withGroupID(groupId).withThreadAsProgramType(oldEpg.treatAsProgramType));
        }
    }

    /**
     * Passes the current snapshot, which may be null.
     */
    public void openInPlayer () {
        playerLauncher.open(getCurrentEpg());
    }

    public LiveData<ApiResponse<ChannelEpg>> getEpgResponse() {
        return epgResponse;
    }

    public LiveData<ApiResponse<Void>> getRecordingActions()
    {
        return recordingApi.getDeleteResponses();
    }

    public LiveData<ChronoStatus> getChronoStatus() {
        return chronoStatus;
    }

    public LiveData<ApiResponse<RecordingStorage>> getRecordingStorage()
    {
        return recordingApi.getStorageResponses();
    }

    public LiveData<ApiResponse<RecordingStorage>> getStorageStatus()
    {
        return recordingApi.loadStorage();
    }

    /**
     * Each call creates a new mapping from the loaded response to its program ID for the reminder
     * repository to observe.
     */
    public LiveData<Reminder> getReminder() {

        return reminderRepository.observeProgram(
                Transformations.map(
                        epgResponse,
                        (response) -> getProgramId(response)
                )
        );
    }

    public LiveData<NetworkStreamingStatus> getStreamingStatus() {
        return networkStreamingStatus;
    }

    public LiveData<ApiResponse<Recording>> getRecordingUpdates() {
        return recordingApi.getRecordingUpdates();
    }

    public LiveData<StreamViewModel.StreamState> getStreamingState() {
        return streamingController.getStreamState();
    }

    public LiveData<List<Epg>> getRelatedEpgs() {
        return relatedEpgs;
    }

    /**
     * Only guide programs can have reminders; other selections return without doing anything.
     */
    public void toggleReminder() {
        ApiResponse<ChannelEpg> response = epgResponse.getValue();
        if (response == null || response.data == null || !(response.data.epg instanceof GuideProgram)) return;

        String programId = response.data.epg.ID();
        GuideProgram program = (GuideProgram) response.data.epg;
        Channel ch = channelRepository.getChannelById(response.data.getChannelID());

        // An existing reminder for this program is removed after a sticky message is posted;
        // EventBus keeps that sticky event for subscribers that register later.
        if (reminderRepository.getReminder(programId) != null) {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnShowMessageEvent(resourceProvider.getString(R.string.reminder_notification_remove), false));
            reminderRepository.removeReminders(programId);
            return;
        }

        Reminder reminder = new Reminder(ch, program);
        // A reminder already set for the same start time opens the duplicate choice instead of
        // adding a second one.
        Reminder existing = reminderRepository.findReminderAt(program.start());
        if (existing == null) {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnShowMessageEvent(String.format(resourceProvider.getString(R.string.reminder_notification_add), program.getTitle()), false));
            reminderRepository.addReminder(reminder);
        } else {
            reminderManager.openDuplicateReminder(existing, reminder);
        }
    }

    /**
     * Runs for each loaded response when the session is not restricted and the program type is
     * GUIDE, RECORDING or CATCHUP.
     */
    private void refreshDeleteOptions(AccessChecker sessionManager, AnalyticsRepository catchupRepository, ApiResponse<ChannelEpg> response) {
        if (!sessionManager.isRestricted() && response!= null && response.data != null && response.data.treatAsProgramType != null) {
            switch (response.data.treatAsProgramType) {
                case GUIDE:
                case RECORDING:
                case CATCHUP:
                    if (response.isSuccessful() && response.data.epg != null) {
                        deleteSource = catchupRepository.trackEvent(response.data.getChannelID(), response.data.getProgramID());
                        // setValue is used because MediatorLiveData delivers source changes on the
                        // main thread.
                        deleteResult.addSource(deleteSource, deleteResult::setValue);
                    }
                    break;
            }
        }
    }

}
