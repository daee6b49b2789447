package nl.soldetor.delta.player.audio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import nl.soldetor.delta.model.PlayInfo;

/** Plays a radio channel's stream in the background. */
public class RadioPlaybackService extends Service {

    private static final String EXTRA_PLAY_INFO = "PLAY_INFO";

    private ExoPlayer player;

    public static void play(Context context, PlayInfo playInfo) {
        context.startService(new Intent(context, RadioPlaybackService.class).putExtra(EXTRA_PLAY_INFO, playInfo));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, RadioPlaybackService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PlayInfo playInfo = intent == null ? null : intent.getParcelableExtra(EXTRA_PLAY_INFO);
        if (playInfo == null || playInfo.streamDetails == null || playInfo.streamDetails.URL == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
        }
        player.setMediaItem(MediaItem.fromUri(playInfo.streamDetails.URL.toString()));
        player.prepare();
        player.play();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
