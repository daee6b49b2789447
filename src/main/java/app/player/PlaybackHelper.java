package app.player;

/** Injected into the details overlay (app.factory.PlayerFragment), which calls none of its members. */
public class PlaybackHelper {
}
