/*
 * Carries an optional message after login and whether to show it. showMessage stays false unless
 * the two-argument constructor sets it.
 */
package nl.soldetor.delta.model.event;

public class LoginSuccessfulEvent {

    public String message;
    public boolean showMessage;

    public LoginSuccessfulEvent() {}

    public LoginSuccessfulEvent(String message) {
        this.message = message;
    }

    public LoginSuccessfulEvent(String message, boolean showMessage) {
        this.message = message;
        this.showMessage = showMessage;
    }
}
