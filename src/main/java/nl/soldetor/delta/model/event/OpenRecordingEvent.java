/*
 * Bundles a Channel, a Recording, a group identifier and a recorded flag, all public and mutable.
 */
package nl.soldetor.delta.model.event;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

public class OpenRecordingEvent {

    /**
     * Channel has no getter or setter and is reachable only through the public field.
     */
    public Channel channel;

    public Recording recording;

    public String groupID;

    public boolean recorded;

    public OpenRecordingEvent(Channel channel, Recording recording, String groupID, boolean recorded) {
        this.channel = channel;
        this.recording = recording;
        this.groupID = groupID;
        this.recorded = recorded;
    }

    public String getGroupID() {
        return groupID;
    }

    public Recording getRecording() {
        return recording;
    }

    /**
     * True only when a non-null Recording was supplied or set, so a receiver can check this before
     * calling getRecording instead of testing for null itself.
     */
    public boolean hasRecording() {
        return this.recording != null;
    }

    public boolean isRecorded() {
        return recorded;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setRecorded(boolean recorded) {
        this.recorded = recorded;
    }

    public void setRecording(Recording recording) {
        this.recording = recording;
    }
}
