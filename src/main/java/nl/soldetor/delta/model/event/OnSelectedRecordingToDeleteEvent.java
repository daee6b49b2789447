/*
 * Immutable event carrying the Recording to delete; the constructor accepts null and the getter
 * returns whatever was passed.
 */
package nl.soldetor.delta.model.event;

import com.soldetor.ott.android.library.main.model.recordings.Recording;

public class OnSelectedRecordingToDeleteEvent {

    private final Recording recording;

    public OnSelectedRecordingToDeleteEvent(Recording recording) {
        this.recording = recording;
    }

    public Recording getRecording() {
        return recording;
    }
}
