/*
 * Fluent builder for EPG permission flags: every flag starts false, and each with method sets one
 * flag and returns the same instance, so calls can be chained.
 */
package nl.soldetor.delta.model;

public class EpgPermissions {
    public boolean live;
    public boolean liveRestart;
    public boolean catchup;
    public boolean recordable;
    public boolean scheduleRecording;
    public boolean rewind;
    public boolean fastForward;

    public EpgPermissions withLive(boolean live) {
        this.live = live;
        return this;
    }

    public EpgPermissions withLiveRestart(boolean liveRestart) {
        this.liveRestart = liveRestart;
        return this;
    }

    public EpgPermissions withCatchup(boolean catchup) {
        this.catchup = catchup;
        return this;
    }

    public EpgPermissions withRecordable(boolean recordable) {
        this.recordable = recordable;
        return this;
    }

    /**
     * The method name differs from the field it sets: this writes scheduleRecording.
     */
    public EpgPermissions withCanScheduleRecord(boolean canScheduleRecord) {
        this.scheduleRecording = canScheduleRecord;
        return this;
    }

    public EpgPermissions withRewind(boolean rewind) {
        this.rewind = rewind;
        return this;
    }

    public EpgPermissions withFastForward(boolean fastForward) {
        this.fastForward = fastForward;
        return this;
    }
}
