/*
 * Carries two flags, loginRequired and isPairDevice, both fixed at construction.
 */
package nl.soldetor.delta.model.event;

public class OnOpenLoginEvent {
    public final boolean loginRequired;
    public final boolean isPairDevice;

    /**
     * The one-argument form always sets isPairDevice to false.
     */
    public OnOpenLoginEvent(boolean loginRequired) {
        this.loginRequired = loginRequired;
        this.isPairDevice = false;
    }

    public OnOpenLoginEvent(boolean loginRequired, boolean isPairDevice) {
        this.loginRequired = loginRequired;
        this.isPairDevice = isPairDevice;
    }
}
