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

public class ChromeCastHandler implements DefaultLifecycleObserver {
    private final ExecutorProvider executors;
    private final Gson jsonParser;
    private final Navigator navigator;
    private final ConfigStore config;
    private final LiveData<MediaData> streamInfoData;
    private final AuthRepository storage;
    private final ChannelRepository preferences;
    private final Clock clock;
    private final MutableLiveData<MediaInfo> mediaInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> playbackStateData = new MutableLiveData<>();
    private final MutableLiveData<Integer> castStateData = new MutableLiveData<>();
    private final MutableLiveData<PlayerProgress> progressData = new MutableLiveData<>();
    private final MutableLiveData<PlayInfo> playInfoData = new MutableLiveData<>();
    private final PlayerProgress playerProgress = new PlayerProgress();
    private final CastStateListener sessionStateListener = new CastStateListener() {
        @Override
        public void a(int i) {
            castStateData.m(i);
            EventBus.getDefault().l(new CastStateEvent(i));
            // Start the playback that was requested before the session was connected
            if (i == CastState.CONNECTED && pendingPlayInfo != null && pendingToken != null) {

                castPlayInfo(pendingPlayInfo, pendingToken);
                pendingPlayInfo = null;
                pendingToken = null;
            }
        }
    };
    private final RemoteMediaClient.Callback remoteMediaCallback = new RemoteMediaClient.Callback() {
        @Override
        public void a() {
            Logger.info("onAdBreakStatusUpdated");
        }

        @Override
        public void c() {
            currentMediaInfo = getRemoteMediaInfo();
            MediaInfo currentInStream = mediaInfoLiveData.e();

            if (currentInStream == null || !currentInStream.equals(currentMediaInfo)) {
                mediaInfoLiveData.m(currentMediaInfo);
            }
        }

        @Override
        public void d() {
            Logger.info("onPreLoadStatusUpdated");
        }

        @Override
        public void e() {
            Logger.info("onQueueStatusUpdated");
        }

        @Override
        public void f() {
            Logger.info("onSendingRemoteMediaRequest");
        }

        @Override
        public void g() {
            Logger.info("onStatusUpdated");
            RemoteMediaClient client = getRemoteMediaClient();
            if (client != null) {
                playbackStateData.m(client.j());
            }
        }
    };
    private final RemoteMediaClient.ProgressListener progressCallback = new RemoteMediaClient.ProgressListener() {
        @Override
        public void a(long progress, long duration) {
            MediaData data = streamInfoData.e();
            if (data != null) {
                playerProgress.unknown = !(data.isCatchup() || data.isRecording());
            } else {
                playerProgress.unknown = true;
            }

            playerProgress.currentPosition = progress;
            playerProgress.duration = duration;
            progressData.m(playerProgress);
        }
    };
    private MediaInfo currentMediaInfo;
    private CastContext castContext;
    private SessionManagerListener<CastSession> sessionListener;
    private String pendingToken;
    private PlayInfo pendingPlayInfo;
    private PlayInfo currentPlayInfo;
    private MediaData cachedStreamInfo;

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

        this.progressData.p(playerProgress);
        this.streamInfoData = Transformations
                .a(mediaInfoLiveData, info -> buildStreamInfo(jsonParser, info));
    }

    private void resetState() {
        playbackStateData.p(0);
        mediaInfoLiveData.p(null);

        playerProgress.unknown = true;
        playerProgress.currentPosition = 0;
        playerProgress.duration = 0;
        playerProgress.bufferedPosition = 0;
        progressData.p(playerProgress);
    }

    private MediaInfo getRemoteMediaInfo() {
        MediaInfo info = null;
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null && client.l()) {
            info = client.g();
        }
        return info;
    }

    public static CastContext createCastContext(Context context, boolean resolutionDialogSupported) {
        CastContext cc = null;
        int playServicesAvailable = GoogleApiAvailability.l().e(context);
        if (playServicesAvailable == 0) {
            try {
                cc = CastContext.g(context);
            } catch (Exception e) {
                Logger.warn("Platform seems to have google play services but no chromecast (Android TV?) %s", e.getMessage());
            }
        } else if (resolutionDialogSupported && GoogleApiAvailability.l().h(playServicesAvailable) && context instanceof Activity) {
            GoogleApiAvailability.l().i((Activity) context, playServicesAvailable, 0).show();
        }

        return cc;
    }

    private MediaData buildStreamInfo(Gson jsonParser, MediaInfo mediaInfo) {
        MediaData streamInfo = new MediaData();
        if (mediaInfo == null) {
            return streamInfo;
        }

        if (mediaInfo.y() != null) {
            streamInfo.mediaTracks = (ArrayList<MediaTrack>) mediaInfo.y();
        }

        streamInfo.title = mediaInfo.z().s(MediaMetadata.KEY_TITLE);
        streamInfo.subTitle = mediaInfo.z().s(MediaMetadata.KEY_SUBTITLE);
        if (mediaInfo.z().q() != null && mediaInfo.z().q().size() > 0) {
            WebImage image = mediaInfo.z().q().get(0);

            if (image != null) {
                streamInfo.imageUrl = image.q();
            }
        }

        JSONObject customData = mediaInfo.u();
        if (customData != null) {
            streamInfo.streamType = customData.optString("streamType");
            streamInfo.allowPause = customData.optString("allowPause");
            streamInfo.allowRestart = customData.optString("allowRestart");
            streamInfo.allowSeekBackwards = customData.optString("allowSeekBackwards");
            streamInfo.allowSeekForward = customData.optString("allowSeekForward");
            streamInfo.audioTrack = customData.optString("audioTrack");

            String programInfo = customData.optString("programInfo");
            if (programInfo != null) {
                try {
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

        this.cachedStreamInfo = streamInfo;

        return streamInfo;
    }

    private static void logResult(Status status) {
        Logger.warn("onComplete: %");
    }

    private int compareAudioTracks(AudioTrackOption a, AudioTrackOption b) {

        String[] options = config.getDeltaConfig().getAudioTrack()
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

    private List buildAudioTrackOptions(MediaData streamData) {
        List<AudioTrackOption> audioTracks = new ArrayList<>();

        ArrayList<MediaTrack> mediaTracks;
        if (streamData != null && (mediaTracks = streamData.mediaTracks) != null) {
            for (MediaTrack track : mediaTracks) {
                if (track.w() == MediaTrack.TYPE_AUDIO) {
                    audioTracks.add(new AudioTrackOption((int) track.r(), track.s()));
                }
            }
        }
        Collections.sort(audioTracks, (a, b) -> compareAudioTracks(a, b));

        return audioTracks;

    }

    private void createSessionListener() {
        this.sessionListener = new SessionManagerListener<CastSession>() {
            private void enableSessionRecovery() {
                castContext.e().b(true);
            }

            private void attachRemoteListeners(CastSession session) {
                if (getRemoteMediaClient() != null) {
                    getRemoteMediaClient().c(progressCallback, 250);
                    getRemoteMediaClient().z(remoteMediaCallback);
                }
            }

            @Override
            public void g(CastSession e, int i) {
                Logger.info("onSessionEnded (" + CastStatusCodes.a(i) + ")");
                resetState();
                executors.background().execute(() -> enableSessionRecovery());
            }

            @Override
            public void c(CastSession e) {
                Logger.info("onSessionEnding");

            }

            @Override
            public void f(CastSession e, int i) {
                Logger.info("onSessionResumeFailed (" + CastStatusCodes.a(i) + ")");
            }

            @Override
            public void i(CastSession e, boolean b) {
                Logger.info("onSessionResumed");
                attachRemoteListeners(e);
            }

            @Override
            public void b(CastSession e, String s) {
                Logger.info("onSessionResuming");
            }

            @Override
            public void a(CastSession e, int i) {
                Logger.info("onSessionStartFailed (" + CastStatusCodes.a(i) + ")");
            }

            @Override
            public void d(CastSession e, String s) {
                Logger.info("onSessionStarted");
                attachRemoteListeners(e);
            }

            @Override
            public void e(CastSession e) {
                Logger.info("onSessionStarting");
            }

            @Override
            public void h(CastSession e, int i) {
                Logger.info("onSessionSuspended");
            }
        };
    }

    public void stopSessionReconnect() {
        if (castContext != null) {
            castContext.e().b(false);
        }
    }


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
                contentId = "catchup/" + info.channel.ID + "/" + info.getEpgID(clock.epochSeconds());
                break;

            case RECORDING:
                Recording recording = (Recording) info.getEpg(clock.epochSeconds());
                contentId = "recording/" + recording.recordingID;
                break;
        }

        if (contentId != null) {
            return new MediaInfo.Builder(contentId)
                    .b("video/ottnow")
                    .d(new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC))
                    .c(customData)
                    .a();
        }
        return null;
    }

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
                customData.put("programInfo", jsonParser.toJson(info.getEpg(clock.epochSeconds())));
            } else if (info.type == StreamType.CATCHUP) {
                customData.put("channelID", info.channel.ID);
                customData.put("type", "catchup");
                customData.put("programInfo", jsonParser.toJson(info.getEpg(clock.epochSeconds())));

                String epgID = info.getEpgID(clock.epochSeconds());
                if (!StringUtils.hasText(epgID)) {
                    customData.put("programID", epgID);
                }
            } else if (info.type == StreamType.RECORDING) {
                customData.put("type", "recording");

                Recording recording = (Recording) info.getEpg(clock.epochSeconds());
                if (recording != null && recording.ID() != null) {
                    customData.put("programInfo", jsonParser.toJson(recording));
                    customData.put("recordingID", recording.ID());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (customData.length() > 0) {
            return customData;
        } else {
            return null;
        }
    }

    public String getDeviceName() {
        CastSession session = getCurrentSession();
        String deviceName = null;

        if (session != null) {

            CastDevice castDevice = session.o();
            if (castDevice != null) {
                deviceName = castDevice.q();
            }
        }
        return deviceName;
    }

    public CastSession getCurrentSession() {
        if (castContext != null && castContext.e() != null) {
            return castContext.e().c();
        }
        return null;
    }

    public int getCastState() {
        int castState = 0;
        if (castContext != null) {
            castState = castContext.c();
        }
        return castState;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        if (castContext != null &&
                castContext.e().c() != null) {
            return castContext.e().c().p();
        }
        return null;
    }

    public boolean isCasting() {
        int castState = getCastState();
        return castState == CastState.CONNECTING ||
                castState == CastState.CONNECTED;
    }

    public MediaData getStreamInfo() {
        return cachedStreamInfo;
    }

    public void reinitialize(Context context) {
        this.castContext = createCastContext(context, false);
        createSessionListener();
        e(null);
    }

    public void clearStreamInfo() {
        this.cachedStreamInfo = null;
    }

    public void setActiveTrack(AudioTrackOption track) {
        RemoteMediaClient client = getRemoteMediaClient();

        long[] activeTracks = new long[1];
        activeTracks[0] = track.getId();

        client.G(activeTracks)
                .a(status -> logResult(status));
    }

    public MenuItem createMediaRouteMenuItem(Toolbar toolbar) {
        Context context = toolbar.getContext();
        MenuItem item = null;
        int playServicesAvailable = GoogleApiAvailability.l().e(context);
        if (playServicesAvailable == 0) {
            item = CastButtonFactory.a(toolbar.getContext().getApplicationContext(),
                    toolbar.getMenu(),
                    R.id.media_route_menu_item);
        }
        return item;
    }

    public void castPlayInfo(PlayInfo info, String token) {
        if (info != null && castContext != null) {

            if (castContext.c() == CastState.CONNECTED) {

                MediaInfo mediaInfo = buildMediaInfo(info, token);
                if (mediaInfo != null) {
                    MediaLoadRequestData request = new MediaLoadRequestData.Builder()
                            .j(mediaInfo)
                            .e(true).a();

                    getRemoteMediaClient().s(request);
                }

                currentPlayInfo = info;
                this.playInfoData.p(info);
                String epgId = null;

                if (info.epg != null) {
                    epgId = info.getEpgID(clock.epochSeconds());
                }
                navigator.openCCExpandedControls(epgId);
            } else {
                // Not connected yet: keep the request until the cast state becomes connected
                pendingPlayInfo = info;
                pendingToken = token;
            }
        }
    }

    public LiveData<List<AudioTrackOption>> getAudioTrackOptions() {
        return Transformations.a(streamInfoData, streamInfo -> buildAudioTrackOptions(streamInfo));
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

    @Override
    public void e(LifecycleOwner owner) {
        if (castContext != null) {
            castContext.a(this.sessionStateListener);
            castContext.e().a(this.sessionListener, CastSession.class);
            if (getRemoteMediaClient() != null) {
                getRemoteMediaClient().c(progressCallback, 250);
                getRemoteMediaClient().z(remoteMediaCallback);
            }
        }
    }

    public LiveData<PlayerProgress> getProgressLiveData() {
        return this.progressData;
    }

    @Override
    public void f(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.f(owner);
    }

    public LiveData<Integer> getPlaybackStateLiveData() {
        return this.playbackStateData;
    }

    @Override
    public void j(LifecycleOwner owner) {
        if (castContext != null) {
            castContext.e().e(sessionListener, CastSession.class);
        }
    }

    @Override
    public void o(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.o(owner);
    }

    @Override
    public void p(LifecycleOwner owner) {
        if (getRemoteMediaClient() != null) {
            getRemoteMediaClient().B(progressCallback);
            getRemoteMediaClient().K(remoteMediaCallback);

        }
        if (castContext != null) {
            castContext.h(sessionStateListener);
        }
    }

    @Override
    public void r(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.r(owner);
    }
}
