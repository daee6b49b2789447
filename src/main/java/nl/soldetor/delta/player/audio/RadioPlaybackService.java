/*
 * Runs the radio as a started foreground service driven by intents from the static helpers: play
 * sets the channel, pause and resume flip the player's play-when-ready flag, and stop destroys the
 * service. One ExoPlayer is made on the first play and reused for later channels; its callbacks
 * map playback state and play-when-ready onto the shared radio state, always paired with the
 * channel being played. Destruction releases the player, ends the stream session and clears the
 * shared state to null.
 */
package nl.soldetor.delta.player.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.lifecycle.MutableLiveData;

import app.playback2.StreamPlayer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import dagger.android.AndroidInjection;

import nl.caiway.R;
import nl.soldetor.delta.main.MainActivity;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.event.RadioServiceState;

/**
 * Plays a radio channel's stream in the foreground, with a notification, and keeps the app's
 * {@link RadioServiceState} up to date: the channel played and the {@link AudioPlayer.PlayState}.
 */
public class RadioPlaybackService extends Service implements Player.Listener {

    private static final String EXTRA_PLAY_INFO = "PLAY_INFO";
    private static final String ACTION_PLAY = "nl.soldetor.delta.radio.PLAY";
    private static final String ACTION_PAUSE = "nl.soldetor.delta.radio.PAUSE";
    private static final String ACTION_RESUME = "nl.soldetor.delta.radio.RESUME";
    private static final String CHANNEL_ID = "radio";
    private static final int NOTIFICATION_ID = 1001;

    /** The radio's state, shared with the mini player and the stream player. */
    public MutableLiveData<RadioServiceState> radioServiceState;
    /** Ends the radio's stream session when the service stops. */
    public StreamPlayer streamPlayer;

    private ExoPlayer player;
    private PlayInfo playInfo;

    public static void play(Context context, PlayInfo playInfo) {
        Intent intent = new Intent(context, RadioPlaybackService.class).setAction(ACTION_PLAY).putExtra(EXTRA_PLAY_INFO, playInfo);
        // From Android O on a foreground-service start needs startForeground soon after, which
        // onStartCommand does once the play info is valid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void pause(Context context) {
        context.startService(new Intent(context, RadioPlaybackService.class).setAction(ACTION_PAUSE));
    }

    public static void resume(Context context) {
        context.startService(new Intent(context, RadioPlaybackService.class).setAction(ACTION_RESUME));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, RadioPlaybackService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        // A pause or resume with no player has nothing to act on, so the service started just for
        // that intent stops again.
        if (ACTION_PAUSE.equals(action) || ACTION_RESUME.equals(action)) {
            if (player == null) {
                stopSelf(startId);
            } else {
                player.setPlayWhenReady(ACTION_RESUME.equals(action));
            }
            // Not sticky: after the system kills the service it is not restarted with a null
            // intent.
            return START_NOT_STICKY;
        }
        PlayInfo playInfo = intent == null ? null : intent.getParcelableExtra(EXTRA_PLAY_INFO);
        if (playInfo == null || playInfo.streamDetails == null || playInfo.streamDetails.URL == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Kept so every later state change carries the channel being played.
        this.playInfo = playInfo;
        startForeground(NOTIFICATION_ID, buildNotification(playInfo));
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
            // The listener is added only when the player is made, so reusing it for the next
            // channel does not add it twice.
            player.addListener(this);
        }
        // Set before loading so the first buffering is reported as loading, not buffering.
        setState(AudioPlayer.PlayState.STATE_LOADING);
        player.setMediaItem(MediaItem.fromUri(playInfo.streamDetails.URL.toString()));
        // Sets play-when-ready before prepare, so the stream starts on its own once ready.
        player.play();
        player.prepare();
        return START_NOT_STICKY;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        updateState();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        updateState();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        setState(AudioPlayer.PlayState.STATE_STOPPED);
    }

    /**
     * Example: after a play, buffering with play-when-ready true keeps LOADING, READY then gives
     * PLAYING, a later rebuffer gives BUFFERING, and a pause (play-when-ready false) while READY
     * gives PAUSED. Idle changes nothing; errors are handled in onPlayerError.
     */
    private void updateState() {
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                // Buffering before the stream first plays is still loading it
                RadioServiceState current = radioServiceState.getValue();
                if (!player.getPlayWhenReady()) {
                    setState(AudioPlayer.PlayState.STATE_PAUSED);
                } else if (current == null || current.getPlayState() != AudioPlayer.PlayState.STATE_LOADING) {
                    setState(AudioPlayer.PlayState.STATE_BUFFERING);
                }
                break;
            case Player.STATE_READY:
                setState(player.getPlayWhenReady() ? AudioPlayer.PlayState.STATE_PLAYING : AudioPlayer.PlayState.STATE_PAUSED);
                break;
            case Player.STATE_ENDED:
                setState(AudioPlayer.PlayState.STATE_STOPPED);
                break;
            default:
                break;
        }
    }

    private void setState(AudioPlayer.PlayState state) {
        // LiveData.setValue must run on the main thread; service callbacks and this player's
        // listener, built there, run on it.
        radioServiceState.setValue(new RadioServiceState(state, playInfo));
    }

    private Notification buildNotification(PlayInfo playInfo) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Can run on every play; recreating a channel with the same id keeps the existing one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.radio_channel_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent whose extras become
        // the latest channel; Android S and later require the mutability flag.
        Intent open = new Intent(this, MainActivity.class).putExtra("EXTRA_OPEN_RADIO_CHANNEL", playInfo.channel);
        return builder.setSmallIcon(R.drawable.ic_radio_channel)
                .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)))
                .setContentTitle(playInfo.channel != null ? playInfo.channel.getName() : getString(R.string.radio_channel_name))
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
        }
        streamPlayer.endLiveSession();
        // Null tells observers that no radio is playing.
        radioServiceState.setValue(null);
        // True also removes the ongoing notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
