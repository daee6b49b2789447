/*
 * Detects seeks in an ExoPlayer by polling its playback position every 200 ms. start binds one
 * player and listener, reports the starting position, then runs a self-reposting poll on the
 * player's application looper (or the main looper). Each poll reports the position through
 * onUpdatePlayerPosition and compares it with the expected position, firing onSeek when it has
 * moved too far. adjustPosition forces an early check, and release stops the polling.
 */
package tv.zenmetor.smartlib.player;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

import id.Logger;

public class ExoPlayerStateManager {

    public interface IListener {
        public void onUpdatePlayerPosition(ExoPlayer player, long beginPos);
        public void onSeek(ExoPlayer player, long beginPos, long endPos);
    }

    /**
     * One shared instance, created lazily by the synchronized getInstance.
     */
    public static ExoPlayerStateManager     instance        = null;

    public ExoPlayer                        player          = null;

    public Timeline.Period                  period          = null;

    public Handler                          handler         = null;
    public Runnable                         pollTask        = null;

    /**
     * Expected position at the next poll: the last reading plus the 200 ms poll interval.
     */
    public long                             positionMs      = 0;
    /**
     * Wall-clock time of the last completed sync; adjustPosition uses it to scale the expected
     * position.
     */
    public long                             lastSyncTime    = 0;

    public IListener                        listener        = null;

    public static synchronized ExoPlayerStateManager getInstance() {
        if (instance == null) {
            instance = new ExoPlayerStateManager();
        }

        return instance;
    }

    public void release() {
        if (player != null) {
            Logger.getInstance().debug("BpkStateManager", "Destroying player state manager");

            // Removing the pending callback stops the poll loop, which otherwise reposts itself
            // every 200 ms.
            handler.removeCallbacks(pollTask);
            pollTask = null;

            player   = null;
            listener = null;
        }
    }

    public void start(ExoPlayer nativePlayer, IListener listener) {
        this.player                 = nativePlayer;
        this.period                 = new Timeline.Period();
        Looper looper               = this.player.getApplicationLooper();

        // Falls back to the main looper so the handler always has a thread to post polls on.
        if (looper == null) {
            looper = Looper.getMainLooper();
        }

        this.handler                = new Handler(looper);
        this.positionMs             = currentPosition();
        this.lastSyncTime           = 0;

        this.listener               = listener;
        this.pollTask               = () -> { pollLoop(); };

        if (this.listener != null) {
            this.listener.onUpdatePlayerPosition(this.player, this.positionMs);
        }

        // Runs the first poll immediately; each poll then schedules the next one.
        this.pollTask.run();
    }

    public void adjustPosition() {
        // Subtracts the part of the 200 ms interval that has not yet passed. For example, a sync
        // 50 ms ago gives diff 150, so the expected position becomes roughly the current one.
        long diff = 200 - (System.currentTimeMillis() - lastSyncTime);
        positionMs -= diff;

        syncPosition();
    }

    /**
     * For dynamic (live) windows, returns a position on the window's absolute timeline when the
     * start time is known. An empty timeline leaves the raw player position.
     */
    public final long currentPosition() {
        long position = this.player.getCurrentPosition();

        if (this.player.isCurrentWindowDynamic()) {
            Timeline timeLine = this.player.getCurrentTimeline();

            if (! timeLine.isEmpty()) {
                Timeline.Window window = timeLine.getWindow(this.player.getCurrentWindowIndex(), new Timeline.Window());

                if (window != null && window.windowStartTimeMs != C.TIME_UNSET) {
                    // For example, a window start of 1,000,000 plus a player position of 5,000
                    // gives 1,005,000.
                    position = window.windowStartTimeMs + this.player.getCurrentPosition();

                } else {
                    // Without a window start time, the period's offset within the window is
                    // removed instead.
                    position -= timeLine.getPeriod(this.player.getCurrentPeriodIndex(), period).getPositionInWindowMs();
                }
            }
        }

        return position;
    }

    /**
     * Does nothing while no listener is set, so positionMs is not updated during that time either.
     */
    public final void checkPositionAndSeek() {
        if (this.player != null) {
            if (this.listener != null) {
                long currentPosition = currentPosition();

                if (this.listener != null) {
                    this.listener.onUpdatePlayerPosition(this.player, currentPosition);
                }

                // Seek 2 x refresh interval -> min is about 200 ms, enlarged to 2 x 200 ms = 400 ms
                long leftTrigger    = positionMs - 400;
                long rightTrigger   = positionMs + 400;

                // For example, with positionMs 10,200, a reading of 10,250 is normal, while 11,000
                // counts as a forward seek.
                if (currentPosition < leftTrigger || currentPosition > rightTrigger) {
                    if (this.listener != null) {
                        this.listener.onSeek(this.player, this.positionMs, currentPosition);
                    }

                    if (currentPosition < leftTrigger) {
                        Logger.getInstance().debug("BpkStateManager", "backward seek...beginning : " + this.positionMs + "....end : " + currentPosition + "");

                    } else {
                        Logger.getInstance().debug("BpkStateManager", "forward seek...beginning : " + this.positionMs + "....end : " + currentPosition + "");
                    }
                }

                // Reads the position again instead of reusing currentPosition, to set the
                // expectation for the next poll.
                this.positionMs = currentPosition() + 200;
            }
        }
    }

    /**
     * Exceptions are caught so that a failing listener does not stop the poll loop.
     */
    public final void syncPosition() {
        synchronized (this) {
            if (this.player == null) {
                return;
            }

            try {
                checkPositionAndSeek();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        lastSyncTime = System.currentTimeMillis();
    }

    private void pollLoop() {
        syncPosition();
        this.handler.postDelayed(this.pollTask, 200);
    }
}
