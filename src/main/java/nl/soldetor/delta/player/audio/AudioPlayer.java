/*
 * Holds only the PlayState enum, six states from idle through stopped.
 */
package nl.soldetor.delta.player.audio;

/** The radio player. */
public class AudioPlayer {

    public enum PlayState {
        STATE_IDLE,
        STATE_LOADING,
        STATE_PLAYING,
        STATE_PAUSED,
        STATE_BUFFERING,
        STATE_STOPPED
    }
}
