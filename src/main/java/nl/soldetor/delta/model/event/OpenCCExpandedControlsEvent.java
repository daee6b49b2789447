/*
 * Carries one program identifier in a final public field, fixed at construction.
 */
package nl.soldetor.delta.model.event;

public class OpenCCExpandedControlsEvent {

    public final String programID;

    public OpenCCExpandedControlsEvent(String programID) {
        this.programID = programID;
    }

}
