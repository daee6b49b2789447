/*
 * Mutable snapshot of playback progress: live and unknown flags, position, duration and buffer
 * values, epoch-based position and duration, seek state, and real position and duration.
 */
package nl.soldetor.delta.model;

public class PlayerProgress {
    public boolean isLive;
    public boolean unknown;
    public long currentPosition;
    public long duration;
    public long bufferedPosition;

    public long currentPositionEpoch;
    public long durationEpoch;

    public long seekingPosition;
    public int seekFactor;

    public long realPosition;
    public long realDuration;

    public PlayerProgress()
    {

    }

    /**
     * Copies all eleven fields one by one. A new field must be added here too, or copies lose it.
     * A null argument throws NullPointerException.
     */
    public PlayerProgress( PlayerProgress progress )
    {
        this.isLive = progress.isLive;
        this.unknown = progress.unknown;
        this.currentPosition = progress.currentPosition;
        this.duration = progress.duration;
        this.bufferedPosition = progress.bufferedPosition;
        this.seekingPosition = progress.seekingPosition;
        this.seekFactor = progress.seekFactor;
        this.realPosition = progress.realPosition;
        this.realDuration = progress.realDuration;
        this.currentPositionEpoch = progress.currentPositionEpoch;
        this.durationEpoch = progress.durationEpoch;
    }
}
