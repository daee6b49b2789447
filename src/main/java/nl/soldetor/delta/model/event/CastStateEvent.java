/*
 * Carries a single int cast state, which the setter can replace after construction.
 */
package nl.soldetor.delta.model.event;

public class CastStateEvent {

    private int castState;

    public CastStateEvent(int castState) {
        this.castState = castState;
    }

    public int getCastState() {
        return castState;
    }

    public void setCastState(int castState) {
        this.castState = castState;
    }
}
