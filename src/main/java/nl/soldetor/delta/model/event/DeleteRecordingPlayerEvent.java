/*
 * Carries a delete command together with its DeleteOptions. The setter can change the command
 * later, but the options reference is final.
 */
package nl.soldetor.delta.model.event;

import nl.soldetor.delta.model.DeleteOptions;

public class DeleteRecordingPlayerEvent {

    /**
     * These are the kinds of delete the event can ask for, ranging from one item to everything.
     */
    public enum Delete {
        SINGLE, ALL_SCHEDULED, ALL_RECORDED, ALL, MULTIPLE
    }

    public Delete command;
    public final DeleteOptions deleteOptions;

    public DeleteRecordingPlayerEvent(Delete command, DeleteOptions deleteOptions) {
        this.command = command;
        this.deleteOptions = deleteOptions;
    }

    public Delete getCommand() {
        return command;
    }

    public void setCommand(Delete command) {
        this.command = command;
    }
}
