/*
 * Enumerates four fixed playback actions, NONE among them.
 */
package app.programdetails;

public enum PlaybackAction {
    WATCH,
    RESTART,
    RECORD,
    NONE
}
