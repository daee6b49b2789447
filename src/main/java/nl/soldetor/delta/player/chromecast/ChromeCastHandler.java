/*
 * Connects the app's player to Google Cast by turning a PlayInfo and token into a Cast MediaInfo
 * with a JSON customData payload, loading it on the receiver, and reporting receiver state back to
 * the UI as LiveData. The cast-state, session, remote-media and progress listeners all post into
 * shared MutableLiveData fields. streamInfoData is derived from mediaInfoLiveData by parsing that
 * customData back into a MediaData, and the audio-track options are derived from streamInfoData in
 * turn. A play request made before the session connects is kept in pendingPlayInfo and
 * pendingToken, then replayed when the cast state reaches CONNECTED. Lifecycle callbacks attach
 * the listeners on resume and detach them on pause and stop, and they do nothing while castContext
 * is null.
 */
package nl.soldetor.delta.player.chromecast;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.repository.AuthRepository;
import app.repository.ChannelRepository;
import app.repository.ConfigStore;
import app.navigation.Navigator;
import app.player.clock.Clock;
import chromecast.ui.MediaData;
import executors.ExecutorProvider;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.PlayerProgress;
import nl.soldetor.delta.model.StreamType;
import nl.soldetor.delta.model.event.CastStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import audio.AudioTrackOption;
import org.apache.commons.lang3.StringUtils;

import com.google.gson.Gson;

/**
 * Lifecycle observer whose castContext may stay null when no Chromecast id is configured or Play
 * Services is unusable; most methods then return null, 0 or false instead of touching Cast.
 */
public class ChromeCastHandler implements DefaultLifecycleObserver {
    private final ExecutorProvider executors;
    private final Gson jsonParser;
    private final Navigator navigator;
    private final ConfigStore config;
    private final LiveData<MediaData> streamInfoData;
    private final AuthRepository storage;
    private final ChannelRepository preferences;
    private final Clock clock;
    /**
     * Source for streamInfoData; the metadata callback posts to it only when the receiver's
     * MediaInfo differs from the value it already holds.
     */
    private final MutableLiveData<MediaInfo> mediaInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> playbackStateData = new MutableLiveData<>();
    private final MutableLiveData<Integer> castStateData = new MutableLiveData<>();
    private final MutableLiveData<PlayerProgress> progressData = new MutableLiveData<>();
    private final MutableLiveData<PlayInfo> playInfoData = new MutableLiveData<>();
    /**
     * One instance is changed in place and posted again on each update, so every observer gets the
     * same object and must not keep it as a snapshot.
     */
    private final PlayerProgress playerProgress = new PlayerProgress();
    private final CastStateListener sessionStateListener = new CastStateListener() {
        @Override
        public void onCastStateChanged(int i) {
            castStateData.postValue(i);
            // Besides the LiveData, the new state goes to the global EventBus for subscribers
            // outside this handler's observers.
            EventBus.getDefault().post(new CastStateEvent(i));
            // Start the playback that was requested before the session was connected
            if (i == CastState.CONNECTED && pendingPlayInfo != null && pendingToken != null) {

                // The state is already CONNECTED here, so castPlayInfo loads the media instead of
                // storing it as pending again; the pending fields are cleared only after that
                // call.
                castPlayInfo(pendingPlayInfo, pendingToken);
                pendingPlayInfo = null;
                pendingToken = null;
            }
        }
    };
    private final RemoteMediaClient.Callback remoteMediaCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onAdBreakStatusUpdated() {
            Logger.info("onAdBreakStatusUpdated");
        }

        @Override
        public void onMetadataUpdated() {
            currentMediaInfo = getRemoteMediaInfo();
            MediaInfo currentInStream = mediaInfoLiveData.getValue();

            // Skipping equal values stops streamInfoData and the audio-track list from being
            // rebuilt when the receiver reports the same media again.
            if (currentInStream == null || !currentInStream.equals(currentMediaInfo)) {
                mediaInfoLiveData.postValue(currentMediaInfo);
            }
        }

        @Override
        public void onPreloadStatusUpdated() {
            Logger.info("onPreLoadStatusUpdated");
        }

        @Override
        public void onQueueStatusUpdated() {
            Logger.info("onQueueStatusUpdated");
        }

        @Override
        public void onSendingRemoteMediaRequest() {
            Logger.info("onSendingRemoteMediaRequest");
        }

        @Override
        public void onStatusUpdated() {
            Logger.info("onStatusUpdated");
            RemoteMediaClient client = getRemoteMediaClient();
            if (client != null) {
                playbackStateData.postValue(client.getPlayerState());
            }
        }
    };
    private final RemoteMediaClient.ProgressListener progressCallback = new RemoteMediaClient.ProgressListener() {
        @Override
        public void onProgressUpdated(long progress, long duration) {
            MediaData data = streamInfoData.getValue();
            if (data != null) {
                // Progress counts as known only for catchup or recording streams, so a live stream
                // reports unknown = true even though position and duration are still filled in.
                playerProgress.unknown = !(data.isCatchup() || data.isRecording());
            } else {
                playerProgress.unknown = true;
            }

            playerProgress.currentPosition = progress;
            playerProgress.duration = duration;
            progressData.postValue(playerProgress);
        }
    };
    private MediaInfo currentMediaInfo;
    private CastContext castContext;
    private SessionManagerListener<CastSession> sessionListener;
    private String pendingToken;
    private PlayInfo pendingPlayInfo;
    private PlayInfo currentPlayInfo;
    private MediaData cachedStreamInfo;

    /**
     * A CastContext and session listener are created only when the config holds a Chromecast id;
     * otherwise the handler stays inactive until reinitialize is called.
     */
    public ChromeCastHandler(Context context, ExecutorProvider executors, Gson jsonParser, Navigator navigator, AuthRepository storage, ChannelRepository preferences, ConfigStore config, Clock clock) {
        this.jsonParser = jsonParser;
        this.executors = executors;
        this.navigator = navigator;
        this.storage = storage;
        this.preferences = preferences;
        this.clock = clock;

        this.config = config;

        if (this.config.getChromecastId() != null) {
            this.castContext = createCastContext(context, false);
            createSessionListener();
        }

        // setValue needs the main thread, so the handler must be built there; it gives observers a
        // zeroed progress object from the start.
        this.progressData.setValue(playerProgress);
        // The map runs buildStreamInfo lazily, only while streamInfoData has an active observer,
        // and that call also refreshes cachedStreamInfo.
        this.streamInfoData = Transformations
                .map(mediaInfoLiveData, info -> buildStreamInfo(jsonParser, info));
    }

    /**
     * Clears the playback state, the media info and the progress after a session ends; it uses
     * setValue, so it must run on the main thread.
     */
    private void resetState() {
        playbackStateData.setValue(0);
        mediaInfoLiveData.setValue(null);

        playerProgress.unknown = true;
        playerProgress.currentPosition = 0;
        playerProgress.duration = 0;
        playerProgress.bufferedPosition = 0;
        progressData.setValue(playerProgress);
    }

    private MediaInfo getRemoteMediaInfo() {
        MediaInfo info = null;
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null && client.hasMediaSession()) {
            info = client.getMediaInfo();
        }
        return info;
    }

    /**
     * Returns null when Play Services is not available (result other than
     * ConnectionResult.SUCCESS) or when getSharedInstance throws. The resolution dialog appears
     * only if it was requested, the error is user-resolvable and the context is an Activity.
     */
    public static CastContext createCastContext(Context context, boolean resolutionDialogSupported) {
        CastContext cc = null;
        int playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (playServicesAvailable == 0) {
            try {
                cc = CastContext.getSharedInstance(context);
            } catch (Exception e) {
                Logger.warn("Platform seems to have google play services but no chromecast (Android TV?) %s", e.getMessage());
            }
        } else if (resolutionDialogSupported && GoogleApiAvailability.getInstance().isUserResolvableError(playServicesAvailable) && context instanceof Activity) {
            GoogleApiAvailability.getInstance().getErrorDialog((Activity) context, playServicesAvailable, 0).show();
        }

        return cc;
    }

    /**
     * Rebuilds a MediaData from the receiver's MediaInfo, reading title, subtitle, first image and
     * the customData keys written by buildCustomData. A null MediaInfo gives an empty MediaData
     * and leaves cachedStreamInfo as it was.
     */
    private MediaData buildStreamInfo(Gson jsonParser, MediaInfo mediaInfo) {
        MediaData streamInfo = new MediaData();
        if (mediaInfo == null) {
            return streamInfo;
        }

        if (mediaInfo.getMediaTracks() != null) {
            streamInfo.mediaTracks = (ArrayList<MediaTrack>) mediaInfo.getMediaTracks();
        }

        streamInfo.title = mediaInfo.getMetadata().getString(MediaMetadata.KEY_TITLE);
        streamInfo.subTitle = mediaInfo.getMetadata().getString(MediaMetadata.KEY_SUBTITLE);
        if (mediaInfo.getMetadata().getImages() != null && mediaInfo.getMetadata().getImages().size() > 0) {
            WebImage image = mediaInfo.getMetadata().getImages().get(0);

            if (image != null) {
                streamInfo.imageUrl = image.getUrl();
            }
        }

        JSONObject customData = mediaInfo.getCustomData();
        if (customData != null) {
            // optString returns an empty string for a missing key, so absent flags come out as ""
            // rather than null.
            streamInfo.streamType = customData.optString("streamType");
            streamInfo.allowPause = customData.optString("allowPause");
            streamInfo.allowRestart = customData.optString("allowRestart");
            streamInfo.allowSeekBackwards = customData.optString("allowSeekBackwards");
            streamInfo.allowSeekForward = customData.optString("allowSeekForward");
            streamInfo.audioTrack = customData.optString("audioTrack");

            String programInfo = customData.optString("programInfo");
            if (programInfo != null) {
                try {
                    // getString throws when "type" is missing, and the catch below logs it and
                    // leaves guideProgram unset; the live, startover and catchup types parse as
                    // GuideProgram, "recording" parses as Recording, and any other type leaves
                    // guideProgram null.
                    String type = customData.getString("type");
                    switch (type) {
                        case "live_startover":
                        case "catchup":
                        case "live": {
                            streamInfo.guideProgram = jsonParser.fromJson(programInfo, GuideProgram.class);
                            break;
                        }

                        case "recording": {
                            streamInfo.guideProgram = jsonParser.fromJson(programInfo, Recording.class);
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e, "failed to parse chromecast data");
                }
            }
            streamInfo.channelId = customData.optString("channelID");
            streamInfo.channelLogo = customData.optString("channelLogo");
        }

        // Kept so that getStreamInfo can return the latest parsed data without observing the
        // LiveData.
        this.cachedStreamInfo = streamInfo;

        return streamInfo;
    }

    private static void logResult(Status status) {
        Logger.warn("onComplete: %");
    }

    /**
     * Walks the configured language ordering, and the first entry that matches either track
     * decides. Example: ordering [nld, eng], a = eng, b = nld gives 1 at "nld", so b sorts first.
     * Tracks whose languages appear nowhere in the ordering compare as equal.
     */
    private int compareAudioTracks(AudioTrackOption a, AudioTrackOption b) {

        List<String> options = config.getDeltaConfig().getAudioTrack()
                .getAndroid().getOrdering();

        for (String option : options) {
            if (option.equals(a.getLanguage())) {
                return -1;
            }
            if (option.equals(b.getLanguage())) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Keeps only audio-type tracks, as id and language pairs, and sorts them by configured
     * language preference; null data or a null track list gives an empty list.
     */
    private List buildAudioTrackOptions(MediaData streamData) {
        List<AudioTrackOption> audioTracks = new ArrayList<>();

        ArrayList<MediaTrack> mediaTracks;
        if (streamData != null && (mediaTracks = streamData.mediaTracks) != null) {
            for (MediaTrack track : mediaTracks) {
                if (track.getType() == MediaTrack.TYPE_AUDIO) {
                    // The Cast track id is a long and is narrowed to int here.
                    audioTracks.add(new AudioTrackOption((int) track.getId(), track.getLanguage()));
                }
            }
        }
        Collections.sort(audioTracks, (a, b) -> compareAudioTracks(a, b));

        return audioTracks;

    }

    /**
     * Builds the session listener but does not register it; onResume does that, and reinitialize
     * replaces it with a new one.
     */
    private void createSessionListener() {
        this.sessionListener = new SessionManagerListener<CastSession>() {
            private void endCurrentSession() {
                // Passing true also asks the receiver to stop casting, not only to drop the local
                // session.
                castContext.getSessionManager().endCurrentSession(true);
            }

            // Works on the current session's client rather than the session argument, registering
            // progress updates every 250 ms and the media callback.
            private void attachRemoteListeners(CastSession session) {
                if (getRemoteMediaClient() != null) {
                    getRemoteMediaClient().addProgressListener(progressCallback, 250);
                    getRemoteMediaClient().registerCallback(remoteMediaCallback);
                }
            }

            @Override
            public void onSessionEnded(CastSession e, int i) {
                Logger.info("onSessionEnded (" + CastStatusCodes.getStatusCodeString(i) + ")");
                // Local LiveData is cleared before the session manager is asked to end the
                // session, so observers see idle state straight away.
                resetState();
                endCurrentSession();
            }

            @Override
            public void onSessionEnding(CastSession e) {
                Logger.info("onSessionEnding");

            }

            @Override
            public void onSessionResumeFailed(CastSession e, int i) {
                Logger.info("onSessionResumeFailed (" + CastStatusCodes.getStatusCodeString(i) + ")");
            }

            @Override
            public void onSessionResumed(CastSession e, boolean b) {
                Logger.info("onSessionResumed");
                attachRemoteListeners(e);
            }

            @Override
            public void onSessionResuming(CastSession e, String s) {
                Logger.info("onSessionResuming");
            }

            @Override
            public void onSessionStartFailed(CastSession e, int i) {
                Logger.info("onSessionStartFailed (" + CastStatusCodes.getStatusCodeString(i) + ")");
            }

            @Override
            public void onSessionStarted(CastSession e, String s) {
                Logger.info("onSessionStarted");
                attachRemoteListeners(e);
            }

            @Override
            public void onSessionStarting(CastSession e) {
                Logger.info("onSessionStarting");
            }

            @Override
            public void onSessionSuspended(CastSession e, int i) {
                Logger.info("onSessionSuspended");
            }
        };
    }

    public void stopSessionReconnect() {
        if (castContext != null) {
            // Passing false ends the local session without stopping the receiver app.
            castContext.getSessionManager().endCurrentSession(false);
        }
    }


    /**
     * Builds a content id from stream type and ids, for example a LIVE startover request on
     * channel ID 12 gives "live_startover/12". RADIO always uses the plain live form, and any
     * other type yields null, so nothing is loaded.
     */
    public MediaInfo buildMediaInfo(PlayInfo info, String token) {
        String contentId = null;
        JSONObject customData = buildCustomData(info, token);
        switch (info.type) {
            case LIVE:
                if (info.startOver) {
                    contentId = "live_startover/" + info.channel.ID;
                } else {
                    contentId = "live/" + info.channel.ID;
                }
                break;
            case RADIO:
                contentId = "live/" + info.channel.ID;
                break;

            case CATCHUP:
                // The EPG id is resolved for the programme at the current clock time, so the same
                // PlayInfo can map to a different id later.
                contentId = "catchup/" + info.channel.ID + "/" + info.getEpgID(clock.epochMillis());
                break;

            case RECORDING:
                // Assumes the EPG entry for a recording stream is a Recording, whose recordingID
                // becomes the content id.
                Recording recording = (Recording) info.getEpg(clock.epochMillis());
                contentId = "recording/" + recording.recordingID;
                break;
        }

        if (contentId != null) {
            return new MediaInfo.Builder(contentId)
                    .setContentType("video/ottnow")
                    .setMetadata(new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC))
                    .setCustomData(customData)
                    .build();
        }
        return null;
    }

    /**
     * Writes the JSON the receiver gets, the same keys that buildStreamInfo reads back. "resume"
     * is the negation of startOver, and RADIO gets no type or channelID. A JSONException is
     * printed and whatever was added before it is still returned.
     */
    public JSONObject buildCustomData(PlayInfo info, String token) {
        JSONObject customData = new JSONObject();

        try {
            customData.put("apiUrl", "https://clientapi.tv.example/");
            customData.put("token", token);
            customData.put("audioTrack", info.audioTrack);
            customData.put("resume", !info.startOver);

            if (info.type == StreamType.LIVE) {
                customData.put("type", info.startOver ? "live_startover" : "live");
                customData.put("channelID", info.channel.ID);
                customData.put("programInfo", jsonParser.toJson(info.getEpg(clock.epochMillis())));
            } else if (info.type == StreamType.CATCHUP) {
                customData.put("channelID", info.channel.ID);
                customData.put("type", "catchup");
                customData.put("programInfo", jsonParser.toJson(info.getEpg(clock.epochMillis())));

                String epgID = info.getEpgID(clock.epochMillis());
                // programID is added only when the catchup EPG id is non-blank.
                if (StringUtils.isNotBlank(epgID)) {
                    customData.put("programID", epgID);
                }
            } else if (info.type == StreamType.RECORDING) {
                customData.put("type", "recording");

                Recording recording = (Recording) info.getEpg(clock.epochMillis());
                // programInfo and recordingID are written only when the recording and its ID are
                // present; otherwise the payload has type "recording" with no identifiers.
                if (recording != null && recording.ID() != null) {
                    customData.put("programInfo", jsonParser.toJson(recording));
                    customData.put("recordingID", recording.ID());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns null when no key was added, so the MediaInfo then carries no custom data.
        if (customData.length() > 0) {
            return customData;
        } else {
            return null;
        }
    }

    /**
     * Null when there is no session or the session has no device.
     */
    public String getDeviceName() {
        CastSession session = getCurrentSession();
        String deviceName = null;

        if (session != null) {

            CastDevice castDevice = session.getCastDevice();
            if (castDevice != null) {
                deviceName = castDevice.getFriendlyName();
            }
        }
        return deviceName;
    }

    public CastSession getCurrentSession() {
        if (castContext != null && castContext.getSessionManager() != null) {
            return castContext.getSessionManager().getCurrentCastSession();
        }
        return null;
    }

    public int getCastState() {
        // 0 matches none of the CastState constants, so isCasting returns false when there is no
        // cast context.
        int castState = 0;
        if (castContext != null) {
            castState = castContext.getCastState();
        }
        return castState;
    }

    /**
     * Null without a cast context or a current session, which is why callers check it before
     * registering listeners.
     */
    public RemoteMediaClient getRemoteMediaClient() {
        if (castContext != null &&
                castContext.getSessionManager().getCurrentCastSession() != null) {
            return castContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient();
        }
        return null;
    }

    /**
     * CONNECTING counts as casting too, so the UI can switch over before the session is fully up.
     */
    public boolean isCasting() {
        int castState = getCastState();
        return castState == CastState.CONNECTING ||
                castState == CastState.CONNECTED;
    }

    /**
     * Returns the last MediaData built by the streamInfoData map; it is null until that map has
     * run or after clearStreamInfo.
     */
    public MediaData getStreamInfo() {
        return cachedStreamInfo;
    }

    /**
     * Recreates the context and session listener, then calls onResume directly to register them,
     * passing null because onResume ignores the owner.
     */
    public void reinitialize(Context context) {
        this.castContext = createCastContext(context, false);
        createSessionListener();
        onResume(null);
    }

    public void clearStreamInfo() {
        this.cachedStreamInfo = null;
    }

    /**
     * Replaces the receiver's set of active tracks with this one track id, and the request result
     * is passed to logResult.
     */
    public void setActiveTrack(AudioTrackOption track) {
        RemoteMediaClient client = getRemoteMediaClient();

        long[] activeTracks = new long[1];
        activeTracks[0] = track.getId();

        client.setActiveMediaTracks(activeTracks)
                .addStatusListener(status -> logResult(status));
    }

    /**
     * The Cast button is set up only when Play Services reports success; otherwise null is
     * returned and no menu item is added.
     */
    public MenuItem createMediaRouteMenuItem(Toolbar toolbar) {
        Context context = toolbar.getContext();
        MenuItem item = null;
        int playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (playServicesAvailable == 0) {
            item = CastButtonFactory.setUpMediaRouteButton(toolbar.getContext().getApplicationContext(),
                    toolbar.getMenu(),
                    R.id.media_route_menu_item);
        }
        return item;
    }

    /**
     * Does nothing without a PlayInfo or a cast context. When connected it loads the media with
     * autoplay, records and publishes the PlayInfo, then opens expanded controls with the EPG id,
     * or null if there is no EPG. The PlayInfo is published and navigation runs even when no
     * MediaInfo could be built.
     */
    public void castPlayInfo(PlayInfo info, String token) {
        if (info != null && castContext != null) {

            if (castContext.getCastState() == CastState.CONNECTED) {

                MediaInfo mediaInfo = buildMediaInfo(info, token);
                if (mediaInfo != null) {
                    MediaLoadRequestData request = new MediaLoadRequestData.Builder()
                            .setMediaInfo(mediaInfo)
                            .setAutoplay(true).build();

                    getRemoteMediaClient().load(request);
                }

                currentPlayInfo = info;
                this.playInfoData.setValue(info);
                String epgId = null;

                if (info.epg != null) {
                    epgId = info.getEpgID(clock.epochMillis());
                }
                navigator.openCCExpandedControls(epgId);
            } else {
                // Not connected yet: keep the request until the cast state becomes connected
                pendingPlayInfo = info;
                // A later request made before connecting overwrites an earlier pending one, so
                // only the latest is played once connected.
                pendingToken = token;
            }
        }
    }

    /**
     * Each call returns a new mapped LiveData, and each one rebuilds the sorted list from the same
     * streamInfoData.
     */
    public LiveData<List<AudioTrackOption>> getAudioTrackOptions() {
        return Transformations.map(streamInfoData, streamInfo -> buildAudioTrackOptions(streamInfo));
    }

    public LiveData<Integer> getCastStateLiveData() {
        return this.castStateData;
    }

    public LiveData<MediaData> getStreamInfoLiveData() {
        return this.streamInfoData;
    }

    public LiveData<MediaInfo> getMediaInfoLiveData() {
        return this.mediaInfoLiveData;
    }

    public LiveData<PlayInfo> getPlayInfoLiveData() {
        return this.playInfoData;
    }

    /**
     * Registers the cast-state and session listeners, and also attaches the remote callbacks if a
     * session already exists, since the session listener will not fire a start event for it.
     */
    @Override
    public void onResume(LifecycleOwner owner) {
        if (castContext != null) {
            castContext.addCastStateListener(this.sessionStateListener);
            castContext.getSessionManager().addSessionManagerListener(this.sessionListener, CastSession.class);
            if (getRemoteMediaClient() != null) {
                getRemoteMediaClient().addProgressListener(progressCallback, 250);
                getRemoteMediaClient().registerCallback(remoteMediaCallback);
            }
        }
    }

    public LiveData<PlayerProgress> getProgressLiveData() {
        return this.progressData;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    public LiveData<Integer> getPlaybackStateLiveData() {
        return this.playbackStateData;
    }

    /**
     * Only the session listener is removed here; the cast-state listener and remote callbacks stay
     * active until onStop.
     */
    @Override
    public void onPause(LifecycleOwner owner) {
        if (castContext != null) {
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    /**
     * Detaches the progress listener and media callback from the current client, if any, and then
     * the cast-state listener, so no LiveData updates arrive while stopped.
     */
    @Override
    public void onStop(LifecycleOwner owner) {
        if (getRemoteMediaClient() != null) {
            getRemoteMediaClient().removeProgressListener(progressCallback);
            getRemoteMediaClient().unregisterCallback(remoteMediaCallback);

        }
        if (castContext != null) {
            castContext.removeCastStateListener(sessionStateListener);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }
}
