/*
 * Coordinates live, start-over, catch-up and recording playback across the in-app video player,
 * the radio playback service and a cast session. Each public play call first asks the server to
 * stop the session of whatever is currently playing. It then either fetches stream details for
 * local playback or, while casting, refreshes the login so the new token can be passed to the cast
 * handler. A keep-alive runnable on a Handler periodically updates the server session for the
 * current play info, and it stops playback on 403 or 405. Cast state changes restore or replay
 * playback, and connectivity changes trigger an immediate keep-alive.
 */
package app.playback2;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.repository.AuthRepository;
import app.repository.ChannelRepository;
import app.repository.ConfigStore;
import app.repository.RecordingRepository2;
import app.repository.StreamRepository;
import app.repository.StreamSettingsStore;

import app.player.FullScreenController;
import app.player.PlayerState;
import app.player.clock.Clock;
import app.ui2.ProgramStateHelper;
import app.ui2.ResourceProvider;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelType;
import com.soldetor.ott.android.library.main.model.play.StreamDetails;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import chromecast.ui.MediaData;

import com.google.gson.Gson;

import java9.util.Lists;

import nl.caiway.R;
import nl.soldetor.delta.api.model.ApiResponseBody;
import nl.soldetor.delta.api.model.SessionRequest;
import nl.soldetor.delta.model.CallState;
import nl.soldetor.delta.model.ConnectivityStatus;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.StreamType;
import nl.soldetor.delta.model.event.OnCloseVideoPlayerEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OpenPlayerErrorEvent;
import nl.soldetor.delta.model.event.RadioServiceState;
import nl.soldetor.delta.player.audio.RadioPlaybackService;
import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class StreamPlayer {

    final AuthRepository authService;
    private final StreamRepository streamRepository;
    private final Gson jsonParser;
    private final FullScreenController playerController;
    private final Context context;
    private final ChannelRepository channelRepository;
    private final ConfigStore settingsProvider;
    private final RecordingRepository2 programRepository;
    private final StreamSettingsStore channelLookup;
    private final Clock epgFormatter;
    private final LiveData<RadioServiceState> radioState;
    private final ChromeCastHandler castHandler;
    private final LifecycleOwner lifecycleOwner;
    private final ProgramStateHelper preferences;
    private final Handler handler;
    private final MutableLiveData<ConnectivityStatus> connectivityStatus;
    private final ResourceProvider stringResolver;
    /**
     * True when a playback switch began while the other output (video player or radio) still had
     * play info; endLiveSession and requestSessionFromPlayInfo skip their stop request while it is
     * set.
     */
    private boolean isSessionActive = false;
    /**
     * Guards the cast login step: it is set before a login refresh is requested and cleared by the
     * login result callbacks, so a second cast request arriving meanwhile does nothing.
     */
    boolean loginInProgress = false;

    /**
     * Compared with the message field of a parsed 403 error body in handlePlayerError.
     */
    private final String notAllowedCode = "NOT_ALLOWED";

    public StreamPlayer(AuthRepository authService, StreamRepository streamRepository, Gson jsonParser,
                        LifecycleOwner lifecycleOwner, ProgramStateHelper preferences, Context context,
                        ChannelRepository channelRepository, ConfigStore settingsProvider, RecordingRepository2 programRepository,
                        StreamSettingsStore channelLookup, FullScreenController playerController, Clock epgFormatter,
                        LiveData<RadioServiceState> radioState, ChromeCastHandler castHandler,
                        MutableLiveData<ConnectivityStatus> connectivityStatus, ResourceProvider stringResolver) {
        this.authService = authService;
        this.streamRepository = streamRepository;
        this.jsonParser = jsonParser;
        this.lifecycleOwner = lifecycleOwner;
        this.preferences = preferences;

        this.context = context;
        this.channelRepository = channelRepository;
        this.settingsProvider = settingsProvider;
        this.programRepository = programRepository;
        this.channelLookup = channelLookup;

        this.playerController = playerController;
        this.epgFormatter = epgFormatter;
        this.radioState = radioState;
        this.castHandler = castHandler;
        // Cast state changes drive session restore and the replay of local playback;
        // observeForever keeps this registered regardless of the lifecycle owner.
        castHandler.getCastStateLiveData().observeForever(this::onPlaybackStateChanged);
        // The no-argument Handler binds to the looper of the constructing thread, so keep-alive
        // runs happen on that thread.
        handler = new Handler();

        this.connectivityStatus = connectivityStatus;

        // This observer is tied to the lifecycle owner, so connectivity changes trigger a
        // keep-alive only while the owner is active.
        connectivityStatus.observe(lifecycleOwner, this::onConnectivityChanged);

        this.stringResolver = stringResolver;
    }

    public LiveData<CallState<ApiResponse<StreamDetails>>> playCatchup(Channel channel, List<Epg> programs, boolean startOver) {
        // Public entry points pass true for allowRestartDialog; the Internal variants let callers
        // suppress it.
        return playCatchupInternal(channel, programs, startOver, true);
    }

    public LiveData<CallState<ApiResponse<StreamDetails>>> playCatchupInternal(
            Channel channel,
            List<Epg> programs,
            boolean startOver,
            boolean allowRestartDialog
    ) {

        MutableLiveData<CallState<ApiResponse<StreamDetails>>> result =
                new MutableLiveData<>();

        // Playback starts only after the stop request for the current session has answered; the
        // response value itself is not inspected.
        LiveData<ApiResponse<Void>> sessionRequest = requestSession();

        // When nothing is playing, requestSession has already set null, so this observer fires as
        // soon as it is registered.
        sessionRequest.observeForever(apiResponse ->
                startCatchupPlayback(
                        channel,
                        programs,
                        startOver,
                        allowRestartDialog,
                        result,
                        apiResponse
                )
        );

        // Returned before any value is set; callers see LOADING and later the stream observer's
        // outcome, or nothing at all if the inputs are rejected or a cast login is already
        // running.
        return result;
    }

    private void startCatchupPlayback(
            Channel channel,
            List<Epg> programs,
            boolean startOver,
            boolean allowRestartDialog,
            MutableLiveData<CallState<ApiResponse<StreamDetails>>> result,
            ApiResponse<Void> apiResponse
    ) {

        // Cast state is read when the session step completes, not when the play call was made.
        boolean isCasting = isCastActive();

        // A null channel or an empty program list leaves result without any value.
        if ((channel == null) || (programs == null) || (programs.isEmpty()))
            return;

        String channelId = channel.getID();

        String audioTrack = resolveStreamId(channelId);

        PlayInfo playInfo = new PlayInfo( channel, programs, StreamType.CATCHUP, null, startOver, audioTrack );

        if (!isCasting) {

            // The program requested is the one that playInfo's getEpgID picks for the current
            // clock time.
            long currentTimestamp = epgFormatter.epochMillis();
            String epgId = playInfo.getEpgID(currentTimestamp);

            LiveData<ApiResponse<StreamDetails>> liveData =
                    streamRepository.getChannelStream(
                            channel.ID,
                            epgId,
                            isCasting,
                            allowRestartDialog
                    );

            // LOADING is published before the stream observer is attached, so it always comes
            // before the observer's result.
            result.setValue(new CallState<>(CallState.State.LOADING));

            liveData.observeForever(new CatchupStreamObserver(this, result, channel, programs, startOver, playInfo, liveData));
        }
        else if (!loginInProgress) {

            // While casting, a fresh login token is fetched instead of stream details; if another
            // cast login is pending, this call does nothing.
            loginInProgress = true;

            LiveData<ApiResponse<LoginResponse>> liveData =
                    authService.refreshLiveData();

            result.setValue(new CallState<>(CallState.State.LOADING));

            liveData.observeForever(new LoginCallLoader(this, result, channel, programs, startOver));
        }
    }

    public LiveData<CallState<ApiResponse<StreamDetails>>> playLive(Channel channel, List<Epg> programs, boolean startOver) {
        return playLiveInternal(channel, programs, startOver, true);
    }

    public LiveData<CallState<ApiResponse<StreamDetails>>> playLiveInternal(Channel channel, List<Epg> programs, boolean startOver, boolean allowRestartDialog) {
        MutableLiveData<CallState<ApiResponse<StreamDetails>>> result = new MutableLiveData<>();

                LiveData<ApiResponse<Void>> liveData = requestSession();

                liveData.observeForever(apiResponse ->
                        {
                            // Set before playback starts, so the controller already reports
                            // CATCHUP for start-over and LIVE otherwise.
                            playerController.streamType.setValue(startOver ? StreamType.CATCHUP : StreamType.LIVE);

                            startLivePlayback(startOver, channel, programs, allowRestartDialog, result, apiResponse);
                        });


        return result;
    }

    private void startLivePlayback(boolean startOver, Channel channel, List<Epg> programs, boolean allowRestartDialog, MutableLiveData<CallState<ApiResponse<StreamDetails>>> result, ApiResponse<Void> apiResponse) {
        boolean isCasting = isCastActive();

        // Unlike catch-up, programs may be null here; only the channel is required.
        if (channel != null) {

            String audioTrack = resolveStreamId(channel.getID());

            // Create play info
            PlayInfo playInfo = new PlayInfo(channel, programs, StreamType.LIVE, null, startOver, audioTrack);

            if (!isCasting) {

                // The same call serves live and start-over, and the startOver flag selects which
                // stream is returned.
                LiveData<ApiResponse<StreamDetails>> liveData =
                        streamRepository.getStartOverStream(
                                channel.ID,
                                startOver,
                                isCasting,
                                allowRestartDialog
                        );

                result.setValue(new CallState<>(CallState.State.LOADING));

                liveData.observeForever(new LiveStreamCallback(this, result, channel, programs, startOver, playInfo, liveData));
            } else if (!loginInProgress) {

                // Same cast login guard as in catch-up: a second request while a login is pending
                // leaves result unset.
                loginInProgress = true;

                LiveData<ApiResponse<LoginResponse>> liveData =
                        authService.refreshLiveData();

                result.setValue(new CallState<>(CallState.State.LOADING));

                liveData.observeForever(new LoginObserver(this, channel, result, programs, startOver));
            }
        }
    }

    public void resumePlayback(PlayInfo playInfo) {
        if (playInfo == null)
            return;

        if ((playInfo.channel == null) || (playInfo.type == null))
            return;

        // LIVE keeps the stored start-over flag, CATCHUP and RECORDING restart with startOver
        // false, and UNKNOWN matches no case, so nothing plays.
        switch (playInfo.type) {
            case LIVE:
                playLive(playInfo.channel, playInfo.epg, playInfo.startOver);
                break;

            case CATCHUP:
                playCatchup(playInfo.channel, playInfo.epg, false);
                break;

            case RECORDING: {
                long currentTimestamp = epgFormatter.epochMillis();
                // For recordings, the program is picked from playInfo by the current clock time
                // and passed to playRecording, which needs it to be a Recording.
                playRecording(playInfo.getEpg(currentTimestamp), playInfo.channel, false);
            }
            break;
        }
    }

    /**
     * Used by the login result callbacks: local radio and video playback are stopped before the
     * stream is sent to the cast device with the new token.
     */
    final void startPlaybackWithToken(PlayInfo playInfo, String token) {
        RadioPlaybackService.stop(context);

        playerController.stop();

        castHandler.castPlayInfo(playInfo, token);
    }

    private void startRadioPlayback(PlayInfo playInfo) {
        // stop the player first
        if (playerController.getPlayInfo() != null) EventBus.getDefault().postSticky(new OnCloseVideoPlayerEvent());

        // Read before stop(), so it records whether video was loaded when radio took over.
        isSessionActive = playerController.getPlayInfo() != null;

        playerController.stop();

        RadioPlaybackService.play(context, playInfo);

        // Radio playback also keeps the server session alive through the same keep-alive chain.
        scheduleKeepAlive();
    }

    /**
     * Stops radio and starts the video player; isSessionActive records whether radio had play info
     * at the moment of the switch, and the keep-alive timer is restarted.
     */
    private void startPlaybackFromService(PlayInfo playInfo) {
        // stop radio first

        isSessionActive = radioState.getValue() != null && radioState.getValue().getPlayInfo() != null;

        RadioPlaybackService.stop(context);

        playerController.play(playInfo);

        scheduleKeepAlive();
    }

    /**
     * Picks the stored per-channel audio track, else the first configured track, else the second;
     * the result can still be null.
     */
    final String resolveStreamId(String channelId) {
        String audioTrack = channelLookup.getAudioTrack(channelId);

        if (audioTrack == null)
            audioTrack = settingsProvider.getFirstAudioTrack();

        if (audioTrack == null)
            audioTrack = settingsProvider.getSecondAudioTrack();

        return audioTrack;
    }

    public LiveData<CallState<ApiResponse<StreamDetails>>> playRecording(Epg program, Channel channel, boolean startOver) {
        return playRecordingInternal(program, channel, startOver, true);
    }

    public LiveData<CallState<ApiResponse<StreamDetails>>> playRecordingInternal(Epg program, Channel channel, boolean startOver, boolean allowRestartDialog) {
        MutableLiveData<CallState<ApiResponse<StreamDetails>>> result = new MutableLiveData<>();

        LiveData<ApiResponse<Void>> liveData = requestSession();

        liveData.observeForever(apiResponse -> startRecordingPlayback(program, channel, startOver, allowRestartDialog, result, apiResponse));

        return result;
    }

    private void startRecordingPlayback(Epg program, Channel channel, boolean startOver, boolean allowRestartDialog, MutableLiveData<CallState<ApiResponse<StreamDetails>>> result, ApiResponse<Void> apiResponse) {
        boolean isCasting = isCastActive();

        // program must be a Recording or null; any other Epg subtype throws ClassCastException
        // here.
        Recording recording = (Recording)program;

        if ((recording == null) || (recording.recordingID == null))
            return;

        // channel is dereferenced here, so it must be non-null once a valid recording is given.
        String audioTrack = resolveStreamId(channel.getID());

        // Create play info

        PlayInfo playInfo = new PlayInfo( channel, program, StreamType.RECORDING, null, startOver, audioTrack );

        if (!isCasting) {

            // Recording streams are requested by recording ID only; the channel is used just for
            // play info and the audio track.
            LiveData<ApiResponse<StreamDetails>> liveData = streamRepository.getRecordingStream(recording.recordingID, isCasting, allowRestartDialog);

            result.setValue(new CallState<>(CallState.State.LOADING));

            liveData.observeForever(new RecordingStreamObserver(this, result, channel, program, startOver, playInfo, liveData));
        } else if (!loginInProgress) {

            // Same cast login guard as the live and catch-up paths.
            loginInProgress = true;

            LiveData<ApiResponse<LoginResponse>> liveData =
                    authService.refreshLiveData();

            result.setValue(new CallState<>(CallState.State.LOADING));

            liveData.observeForever(new RecordingLoginCallback(this, result, channel, recording, startOver));
        }
    }

    /**
     * Runs for cast state 4 and replays whatever is active locally through resumePlayback, which
     * chooses the local or cast path from the cast state at that moment.
     */
    private void resumePlaybackIfActive() {

        //check if there is something already playing in the player
        PlayInfo playInfoFromExo = ((playerController.getPlayInfo()==null) ? null : playerController.getPlayInfo() );
        PlayerState playerState = playerController.stateLiveData.getValue();

        // When the video player holds play info, radio state is never examined, even if the player
        // state is not one of the four listed.
        if ((playInfoFromExo != null) && (playerState != null)) {
            switch (playerState) {
                case PLAYING:
                case PAUSED:
                case BUFFERING_PAUSED:
                case BUFFERING_PLAYING:
                    playerController.stop();
                    resumePlayback(playInfoFromExo);
                    break;
            }

            return;
        }

        RadioServiceState stateFromRadio = radioState.getValue();

        if ((stateFromRadio != null) && (stateFromRadio.getPlayInfo() != null) && (stateFromRadio.getPlayState() != null)) {
            switch (stateFromRadio.getPlayState()) {
                case STATE_LOADING:
                case STATE_PLAYING:
                case STATE_PAUSED:
                case STATE_BUFFERING:
                    // resumePlayback runs before the radio service is stopped, so requestSession
                    // still finds the radio play info when it builds its stop request.
                    resumePlayback(stateFromRadio.getPlayInfo());
                    RadioPlaybackService.stop(context);
                    break;
            }
        }
    }

    /**
     * Restores playback from the stream info the cast handler saved, for cast states 1 and 2.
     */
    private void restoreSessionPlayback() {

        MediaData mediaData = castHandler.getStreamInfo();

        // Cleared before the null check and before replaying, so each saved entry is restored at
        // most once.
        castHandler.clearStreamInfo();

        if (mediaData == null) {
            return;
        }

        // Live and start-over live both go through playLive, with the saved program as a
        // one-element list or null; channels no longer in the repository are skipped.
        if (mediaData.isLive() || mediaData.isStartOverLive()) {
            Channel channel = channelRepository.getChannelById(mediaData.channelId);

            if (channel != null) {
                playLive(channel, (mediaData.guideProgram == null) ? null : Lists.of(mediaData.guideProgram), mediaData.isStartOverLive());
            }
        } else if (mediaData.isCatchup()) {
            Channel channel = channelRepository.getChannelById(mediaData.channelId);

            if ((channel != null) && (mediaData.guideProgram != null)) {
                // Catch-up needs both the channel and a saved program, and always restarts with
                // startOver false.
                playCatchup(channel, Lists.of(mediaData.guideProgram), false);
            }
        } else if (mediaData.isRecording() && mediaData.guideProgram != null) {
            Channel channel = channelRepository.getChannelById(mediaData.channelId);
            // guideProgram is cast to Recording, so any other Epg subtype throws
            // ClassCastException here.
            Recording guideProgram = (Recording) mediaData.guideProgram;

            if ((channel != null) && (guideProgram != null)) {
                playRecording(guideProgram, channel, false);
            }
        } else if (mediaData.isRadio()) {
            Channel channel = channelRepository.getChannelById(mediaData.channelId);
            if (channel != null) {
                // Radio is restored as plain live playback with no programs.
                playLive(channel, null, false);
            }
        }
    }

    /**
     * Replaces any pending keep-alive with one that runs as soon as the handler's looper reaches
     * it.
     */
    public void runKeepAliveNow() {
        handler.removeCallbacks(keepAliveTask);
        handler.post(keepAliveTask);
    }

    public void scheduleKeepAlive() {
        // Removing first keeps at most one keep-alive pending.
        handler.removeCallbacks(keepAliveTask);

        // The session update frequency is a string in seconds, so "30" gives a delay of 30000 ms;
        // a non-numeric value is logged and leaves no keep-alive scheduled.
        try {
            //keep ALIVE!
            handler.postDelayed(
                    keepAliveTask,
                    Long.parseLong(settingsProvider.getSessionUpdateFrequency()) * 1000
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public void setSessionActive(boolean isActive) {
        // The timer restarts only on a real change, so repeated calls with the same value keep the
        // current timer.
        if (isSessionActive != isActive) {
            isSessionActive = isActive;

            scheduleKeepAlive();
        }
    }

    /**
     * Turns fetched stream details into local playback: a null channel aborts, live radio channels
     * go to the radio service, and every other live or on-demand type goes to the video player.
     */
    final void onStreamDetailsLoaded(Channel channel, List<Epg> programs, StreamDetails streamDetails, StreamType streamType, boolean startOver) {
        // The audio lookup is skipped for a null channel because the method returns right after
        // building playInfo.
        String audioTrack = (channel == null) ? null : resolveStreamId(channel.getID());

        PlayInfo playInfo = new PlayInfo(channel, programs, streamType, streamDetails, startOver, audioTrack);

        if (playInfo.channel == null)
            return;

        switch (playInfo.type) {
            case LIVE:
                if (playInfo.channel.type == ChannelType.RADIO) {
                    startRadioPlayback(playInfo);
                } else {
                    startPlaybackFromService(playInfo);
                }
                break;

            case CATCHUP:
            case RECORDING:
            case UNKNOWN:
                startPlaybackFromService(playInfo);
                break;
        }
    }

    public LiveData<ApiResponse<Void>> endLiveSession() {
        // The keep-alive chain stops whether or not a stop request is sent.
        if (handler != null) handler.removeCallbacks(keepAliveTask);

        PlayInfo playInfo = radioState != null && radioState.getValue() != null ? radioState.getValue().getPlayInfo() : null;
        MutableLiveData<ApiResponse<Void>> resultData = new MutableLiveData<>();

        if (playerController != null) {

            // While the video player has play info, no request is sent and the returned LiveData
            // never gets a value.
            if (playerController.getPlayInfo() != null) return resultData;

            // Only a radio session is stopped here, as a LIVE session on the radio's channel, and
            // only when no switch has marked the session active.
            if (!isSessionActive && playInfo != null) {
                SessionRequest sessionRequest = new SessionRequest(
                        SessionRequest.StreamType.LIVE,
                        playInfo.channel.getID(),
                        null, null, null, null
                );

                LiveData<ApiResponse<Void>> liveData = streamRepository.stopSession(sessionRequest);
                // This observer is lifecycle-bound, so the result arrives only while the owner is
                // active; it removes itself after the first response.
                liveData.observe(lifecycleOwner, new Observer<ApiResponse<Void>>() {
                    @Override
                    public void onChanged(ApiResponse<Void> voidApiResponse) {
                        resultData.setValue(voidApiResponse);
                        liveData.removeObserver(this);
                    }
                });
            } else {
                // Null tells the caller that nothing needed stopping.
                resultData.setValue(null);
            }
        }

        return resultData;
    }

    /**
     * Asks the server to stop the session of whatever is playing, with the video player's play
     * info taking precedence over the radio's; the pending keep-alive is dropped first.
     */
    public LiveData<ApiResponse<Void>> requestSession() {
        if (handler != null) handler.removeCallbacks(keepAliveTask);

        PlayInfo playInfo1 = ((playerController.getPlayInfo() == null) ? null : playerController.getPlayInfo());
        PlayInfo playInfo = playInfo1;

        if ((playInfo == null) && (radioState != null) && (radioState.getValue() != null)) {
            playInfo = radioState.getValue().getPlayInfo();
        }

        MutableLiveData<ApiResponse<Void>> resultData = new MutableLiveData<>();

        if (playInfo != null) {
            SessionRequest.StreamType streamType = null;
            String channelID = null;
            String epgID = null;
            String recordingID = null;

            // Start-over takes precedence over the play type and sends only the channel ID.
            if (playInfo.startOver) {
                streamType = SessionRequest.StreamType.START_OVER;
                channelID = playInfo.getChannelID();
            } else if (playInfo.type != null) {
                switch (playInfo.type) {
                    case LIVE:
                        streamType = SessionRequest.StreamType.LIVE;
                        channelID = playInfo.getChannelID();
                        break;
                    case CATCHUP:
                        streamType = SessionRequest.StreamType.CATCHUP;
                        channelID = playInfo.getChannelID();
                        // Catch-up sessions also carry the program ID chosen for the current clock
                        // time.
                        epgID = playInfo.getEpgID(epgFormatter.epochMillis());
                        break;
                    case RECORDING:
                        streamType = SessionRequest.StreamType.RECORDING;
                        channelID = playInfo.getChannelID();

                        // The recording ID is sent only when the first program in the list is a
                        // Recording with an ID.
                        if (playInfo.epg != null && !playInfo.epg.isEmpty() && playInfo.epg.get(0) instanceof Recording) {
                            Recording recording = (Recording) playInfo.epg.get(0);
                            if (recording != null && recording.recordingID != null) {
                                recordingID = recording.recordingID;
                            }
                        }
                        break;
                }
            }

            // An UNKNOWN or null type still sends a request, with a null stream type and null IDs.
            SessionRequest sessionRequest = new SessionRequest(streamType, channelID, epgID, recordingID, null, null);

            LiveData<ApiResponse<Void>> liveData = streamRepository.stopSession(sessionRequest);
            // observeForever, unlike endLiveSession, so the next playback step runs even when the
            // lifecycle owner is inactive; the observer removes itself after one response.
            liveData.observeForever(new Observer<ApiResponse<Void>>() {
                @Override
                public void onChanged(ApiResponse<Void> voidApiResponse) {
                    resultData.setValue(voidApiResponse);
                    liveData.removeObserver(this);
                }
            });
        } else {
            // Set synchronously, so an observer the caller adds fires at once with null.
            resultData.setValue(null);
        }

        return resultData;
    }

    /**
     * Stops the session built from the video player's play info by SessionRequest(PlayInfo), and
     * is not used for radio.
     */
    public LiveData<ApiResponse<Void>> requestSessionFromPlayInfo() {
        if (handler != null) handler.removeCallbacks(keepAliveTask);

        PlayInfo playInfo = ((playerController.getPlayInfo() == null) ? null : playerController.getPlayInfo());

        MutableLiveData<ApiResponse<Void>> resultData = new MutableLiveData<>();

        RadioServiceState serviceState = radioState.getValue();

        // Any radio play info or play state makes this return LiveData that never gets a value.
        if ((serviceState != null) && ((serviceState.getPlayInfo() != null) || (serviceState.getPlayState() != null))) {
            //don't send a session request when in radio
            return resultData;
        }

        // As in endLiveSession, an active-session flag suppresses the stop request and yields
        // null.
        if (!isSessionActive && (playInfo != null)) {
            SessionRequest sessionRequest = new SessionRequest(playInfo);

            LiveData<ApiResponse<Void>> liveData = streamRepository.stopSession(sessionRequest);
            liveData.observe(lifecycleOwner, new Observer<ApiResponse<Void>>() {
                @Override
                public void onChanged(ApiResponse<Void> voidApiResponse) {
                    resultData.setValue(voidApiResponse);
                    liveData.removeObserver(this);
                }
            });
        } else {
            resultData.setValue(null);
        }

        return resultData;
    }

    /**
     * Stops the video player and maps a failed stream response to a UI event; a null response only
     * stops the player.
     */
    final void handlePlayerError(PlayInfo playInfo, ApiResponse<StreamDetails> cachedApiResponse) {

        if (playerController != null) playerController.stop();

        if (cachedApiResponse != null) {

            if (cachedApiResponse.code == 403) {

                // Gson returns null for a null error body, which then falls through to the generic
                // 403 error event.
                ApiResponseBody apiError = jsonParser.fromJson(cachedApiResponse.errorBody, ApiResponseBody.class);
                // Only a 403 whose body message equals NOT_ALLOWED shows the plain message; every
                // other 403 opens the player error view with code 403.
                if ((apiError != null)&& (apiError.message != null) && apiError.message.equals(notAllowedCode)) {
                    EventBus.getDefault().postSticky(new OnShowMessageEvent(stringResolver.getString(R.string.program_not_allowed), false));
                    return;
                }

                EventBus.getDefault().postSticky(new OpenPlayerErrorEvent(playInfo, 403));
                return;
            } else if (cachedApiResponse.code == 405) {
                EventBus.getDefault().postSticky(new OpenPlayerErrorEvent(playInfo, 405));
                return;
            }

            // Every other code shows a message, so 404 gives the not-available text and 500 gives
            // the generic error.
            int messageRes = cachedApiResponse.code == 404 ? R.string.program_not_available : R.string.error_generic;

            EventBus.getDefault().postSticky(new OnShowMessageEvent(messageRes, false));
        }
    }

    public boolean isCastActive() {
        return castHandler.isCasting();
    }

    /**
     * Sends one session update for the current play info; the response decides whether the chain
     * continues.
     */
    private final Runnable keepAliveTask = new Runnable() {

        private void handleSessionResponse(PlayInfo playInfo, ApiResponse<Void> apiResponse) {
            // A null response ends the chain, since nothing is rescheduled.
            if (apiResponse != null) {
                // 204, and any code other than 403 or 405, schedules the next update after the
                // configured frequency, the same way scheduleKeepAlive does.
                if (apiResponse.code == 204) { //NO CONTENT
                    try {
                        //keep ALIVE!
                        handler.postDelayed(keepAliveTask, Long.parseLong(settingsProvider.getSessionUpdateFrequency()) * 1000);
                    } catch (Exception e) {
                        timber.log.Timber.e(e);
                    }
                } else if (apiResponse.code == 403) {
                    // 403 and 405 stop playback on both outputs and do not reschedule, which ends
                    // the keep-alive chain.
                    EventBus.getDefault().postSticky(new OpenPlayerErrorEvent(playInfo, apiResponse.code));

                    playerController.stop();

                    RadioPlaybackService.stop(context);
                } else if (apiResponse.code == 405) {
                    EventBus.getDefault().postSticky(new OpenPlayerErrorEvent(playInfo, apiResponse.code));

                    playerController.stop();

                    RadioPlaybackService.stop(context);
                } else {
                    try {
                        //keep ALIVE!
                        handler.postDelayed(keepAliveTask, Long.parseLong(settingsProvider.getSessionUpdateFrequency()) * 1000);
                    } catch (Exception e) {
                        timber.log.Timber.e(e);
                    }
                }
            }
        }

        @Override
        public void run() {
            // Video play info wins, and radio play info is used only when the player has none;
            // with neither, nothing is sent and the chain stops until it is scheduled again.
            PlayInfo playInfo = ((playerController.getPlayInfo() == null) ? null : playerController.getPlayInfo());

            if (playInfo == null) {
                if (radioState != null && radioState.getValue() != null) {
                    playInfo = radioState.getValue().getPlayInfo();
                }
            }

            if (playInfo != null) {

                // Captured so the response handler reports the play info the request was built
                // from.
                PlayInfo sessionPlayInfo = playInfo;
                SessionRequest sessionRequest = new SessionRequest(playInfo);

                streamRepository.updateSession(sessionRequest).observeForever(voidApiResponse -> {
                    handleSessionResponse(sessionPlayInfo, voidApiResponse);
                });
            }
        }
    };

    private void onPlaybackStateChanged(Integer state) {
        if (state != null) {
            // States 1 and 2 restore the saved cast stream info, state 4 replays active local
            // playback, and all other states are ignored.
            switch (state) {
                case 1:
                case 2:
                    restoreSessionPlayback();
                    break;
                case 4:
                    resumePlaybackIfActive();
                    break;
            }
        }
    }

    private void onConnectivityChanged(ConnectivityStatus status) {
        // Each connectivity change, whatever the new status, sends a session update at once, and
        // the response restarts the keep-alive timer from there.
        runKeepAliveNow();
    }
}
