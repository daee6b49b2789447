/*
 * Carries one covering flag, set at construction and changeable afterwards with the setter.
 */
package nl.soldetor.delta.model.event;

public class PlayerCoveringScreenEvent {

    private boolean covering;

    public PlayerCoveringScreenEvent(boolean covering) {
        this.covering = covering;
    }

    public boolean isCovering() {
        return covering;
    }

    public void setCovering(boolean covering) {
        this.covering = covering;
    }
}
