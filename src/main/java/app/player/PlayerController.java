/*
 * Drives one ExoPlayer at a time from the FullScreenController's live data. The constructor
 * registers itself as the holder's stream controller and observes its play info forever, so each
 * new PlayInfo releases the old player and builds a new one. Listener callbacks and a repeating
 * main-thread task write the player's state and progress back into that same holder. The surface
 * view may arrive before or after the player, and whichever comes later attaches it. Quality
 * changes go straight to the player manager as its maximum resolution.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import app.playback.ExoPlayerManager;
import app.repository.ConfigStore;
import app.repository.StreamSettingsStore;
import app.widevine.AssetConfiguration;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Map;

import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.PlayerProgress;
import nl.soldetor.delta.model.StreamType;

/**
 * Plays what the {@link FullScreenController} is handed: makes an ExoPlayer for each stream (with the DRM
 * licence details of the stream, through {@link ExoPlayerManager}), shows it on the player's surface,
 * picks the audio track and the quality the user chose, and reports the player's state and progress back.
 */
public class PlayerController implements StreamController {

    /**
     * Progress is posted this often while a player exists: about 120 updates over 60 seconds of
     * playback.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Context context;
    private final ExoPlayerManager playerManager;
    private final FullScreenController holder;
    private final ConfigStore configStore;
    private final StreamSettingsStore streamSettings;
    /**
     * Main looper, so the progress task and its LiveData setValue calls run on the main thread, as
     * setValue requires.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = this::reportProgress;
    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            reportState();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            reportState();
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            // Only the first tracks event with audio picks the track for each stream; later track
            // changes of the same stream do not pick again.
            if (!audioTrackChosen && tracks.containsType(com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO)) {
                audioTrackChosen = true;
                selectAudioTrack(playInfo != null ? playInfo.audioTrack : null);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            holder.stateLiveData.setValue(PlayerState.ERROR);
        }
    };

    private ExoPlayer player;
    private SurfaceView surfaceView;
    private PlayInfo playInfo;
    private AssetConfiguration assetConfiguration;
    private boolean audioTrackChosen;

    public PlayerController(Context context, ExoPlayerManager playerManager, FullScreenController holder,
                            ConfigStore configStore, StreamSettingsStore streamSettings) {
        this.context = context;
        this.playerManager = playerManager;
        this.holder = holder;
        this.configStore = configStore;
        this.streamSettings = streamSettings;
        holder.streamController = this;
        // Each value the holder sets reaches play below: a stream from play, or null from stop and
        // close.
        holder.getPlayInfoData().observeForever(this::play);
        streamSettings.getQuality().observeForever(quality -> {
            if (quality != null) {
                playerManager.setMaxResolution(context, quality);
            }
        });
    }

    /** Plays the stream of the play info; nothing (stopped) for none. */
    public void play(PlayInfo info) {
        // The same object as now changes nothing, so a repeated value does not restart the stream.
        if (info == playInfo) {
            return;
        }
        releasePlayer();
        playInfo = info;
        // With no stream URL the old player is already released and no new one is made; the state
        // stays as the holder set it.
        if (info == null || info.streamDetails == null || info.streamDetails.URL == null) {
            return;
        }
        Map<String, String> drm = info.streamDetails.drmDetails;
        // A missing or empty DRM map means a clear stream, played without an asset configuration.
        assetConfiguration = drm == null || drm.isEmpty() ? null
                : playerManager.createAssetConfiguration(info.streamDetails.URL, drm);
        player = playerManager.createPlayer(assetConfiguration, context, info.type != StreamType.LIVE);
        player.addListener(listener);
        if (surfaceView != null) {
            player.setVideoSurfaceView(surfaceView);
        }
        MediaItem item = new MediaItem.Builder()
                .setUri(info.streamDetails.URL.toString())
                .setMimeType(MimeTypes.APPLICATION_MPD)
                .build();
        // The resume point is in seconds and the player takes milliseconds, so 12.5 becomes 12500.
        // Live streams ignore it.
        Double last = info.streamDetails.lastPosition;
        if (last != null && info.type != StreamType.LIVE) {
            player.setMediaItem(item, (long) (last * 1000));
        } else {
            player.setMediaItem(item);
        }
        // Reset before prepare, so the first audio tracks of this stream pick the language again.
        audioTrackChosen = false;
        player.setPlayWhenReady(true);
        player.prepare();
        // Set at once, before any listener callback, so the screen shows buffering straight away.
        holder.stateLiveData.setValue(PlayerState.BUFFERING_PLAYING);
        handler.post(progressTask);
    }

    /** The DRM details the stream is played with (licence URL, token, key id), or null for a clear stream. */
    public AssetConfiguration getAssetConfiguration() {
        return assetConfiguration;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void setSurfaceView(SurfaceView view) {
        surfaceView = view;
    }

    /**
     * Unlike setSurfaceView, this also hands the view to a player that already exists.
     */
    public void attachSurfaceView(SurfaceView view) {
        surfaceView = view;
        if (player != null) {
            player.setVideoSurfaceView(view);
        }
    }

    public boolean isPlaying() {
        // This is the wish to play rather than whether frames are moving, so it is true while
        // buffering too.
        return player != null && player.getPlayWhenReady();
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void resume() {
        if (player != null) {
            // After stop the player is idle and must be prepared again before it plays.
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                player.prepare();
            }
            player.setPlayWhenReady(true);
            // Removed first, so resuming while the task is still scheduled does not start a second
            // loop.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public void seekBy(long offsetMs) {
        if (player != null) {
            // Clamped at zero: at 4000 ms a jump of -10000 lands on 0, not before the start.
            player.seekTo(Math.max(0, player.getCurrentPosition() + offsetMs));
        }
    }

    /** Stops playing; the stream is kept, so resume() starts it again. */
    public void stop() {
        if (player != null) {
            player.stop();
        }
        handler.removeCallbacks(progressTask);
    }

    /** Lets go of the player and the surface (the view is gone). */
    public void release() {
        // Only the surface is let go; the player itself is not stopped or released here.
        if (player != null) {
            player.clearVideoSurfaceView(surfaceView);
        }
        surfaceView = null;
    }

    @Override
    public void requestStream(StreamType type) {
        // The live stream paused in the background goes on time-shifted.
        if (type == StreamType.CATCHUP && playInfo != null && playInfo.type == StreamType.LIVE) {
            // The live player is paused, not released, before the stream type changes.
            pause();
            holder.streamType.setValue(StreamType.CATCHUP);
        } else {
            holder.streamType.setValue(type);
        }
    }

    /** Picks the audio track of the language given, else of the user's first or second language. */
    public void selectAudioTrack(String language) {
        if (player != null && playerManager.getAudioTrackGroups() != null) {
            // The language given comes first; the two configured languages follow it in the order
            // the manager is handed them.
            playerManager.selectAudioTrack(language, configStore.getFirstAudioTrack(), configStore.getSecondAudioTrack());
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.removeListener(listener);
            player.release();
            player = null;
        }
        // Cleared together with the player, so getAssetConfiguration does not describe a released
        // stream.
        assetConfiguration = null;
    }

    private void reportState() {
        if (player == null) {
            return;
        }
        boolean playing = player.getPlayWhenReady();
        PlayerState state;
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                state = playing ? PlayerState.BUFFERING_PLAYING : PlayerState.BUFFERING_PAUSED;
                break;
            case Player.STATE_READY:
                state = playing ? PlayerState.PLAYING : PlayerState.PAUSED;
                break;
            case Player.STATE_ENDED:
                state = PlayerState.ENDED;
                break;
            default:
                // Idle: an error left on the player makes the state ERROR, otherwise STOPPED, as
                // after stop.
                state = player.getPlayerError() != null ? PlayerState.ERROR : PlayerState.STOPPED;
        }
        holder.stateLiveData.setValue(state);
    }

    private void reportProgress() {
        if (player == null) {
            return;
        }
        PlayerProgress progress = new PlayerProgress();
        // A start-over of a live programme counts as not live.
        progress.isLive = playInfo.type == StreamType.LIVE && !playInfo.startOver;
        progress.currentPosition = player.getCurrentPosition();
        // The duration is negative while unknown (C.TIME_UNSET), so it is shown as 0 and flagged
        // as unknown instead.
        progress.duration = Math.max(0, player.getDuration());
        progress.bufferedPosition = player.getBufferedPosition();
        progress.unknown = player.getDuration() < 0;
        progress.realPosition = progress.currentPosition;
        progress.realDuration = progress.duration;
        long windowStart = player.getCurrentTimeline().isEmpty() ? com.google.android.exoplayer2.C.TIME_UNSET
                : player.getCurrentTimeline().getWindow(player.getCurrentMediaItemIndex(), new com.google.android.exoplayer2.Timeline.Window()).windowStartTimeMs;
        // With a window start, the epoch is that start plus the position, so a start of 1,000,000
        // and a position of 30,000 give 1,030,000. Without one, the wall clock is used.
        progress.currentPositionEpoch = windowStart != com.google.android.exoplayer2.C.TIME_UNSET
                ? windowStart + progress.currentPosition : System.currentTimeMillis();
        // This is the end in epoch terms: 1,030,000 - 30,000 + 60,000 gives 1,060,000 for a 60,000
        // ms duration.
        progress.durationEpoch = progress.currentPositionEpoch - progress.currentPosition + progress.duration;
        holder.getProgressData().setValue(progress);
        // The task reschedules itself. The loop ends when stop or releasePlayer removes it, or
        // when the player is gone at the next run.
        handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }
}
