/*
 * Carries one flag, startMain, which is fixed at construction and read through isStartMain.
 */
package nl.soldetor.delta.model.event;

public class LogoutEvent {
    final boolean startMain;
    public LogoutEvent(boolean startMain) {
        this.startMain = startMain;
    }

    public boolean isStartMain() {
        return startMain;
    }
}
