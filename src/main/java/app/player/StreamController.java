package app.player;

import nl.soldetor.delta.model.StreamType;

/** Switches what the player plays to another kind of stream of the same channel (e.g. live to time-shifted). */
public interface StreamController {
    void requestStream(StreamType type);
}
