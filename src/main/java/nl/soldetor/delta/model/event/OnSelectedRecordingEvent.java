/*
 * Carries one Recording in a package-visible field named deltaRecorderGroup, which the setter can
 * replace after construction.
 */
package nl.soldetor.delta.model.event;

import com.soldetor.ott.android.library.main.model.recordings.Recording;

public class OnSelectedRecordingEvent {

    Recording deltaRecorderGroup;

    public OnSelectedRecordingEvent(Recording deltaRecorderGroup) {
        this.deltaRecorderGroup = deltaRecorderGroup;
    }

    public Recording getDeltaRecorderGroup() {
        return deltaRecorderGroup;
    }

    public void setDeltaRecorderGroup(Recording deltaRecorderGroup) {
        this.deltaRecorderGroup = deltaRecorderGroup;
    }
}
