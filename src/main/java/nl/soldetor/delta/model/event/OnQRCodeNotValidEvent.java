/*
 * Carries one flag, isFromSettings, which is set at construction, can be changed through the
 * setter and is also visible to the package.
 */
package nl.soldetor.delta.model.event;

public class OnQRCodeNotValidEvent {

    boolean isFromSettings;

    public OnQRCodeNotValidEvent(boolean isFromSettings) {
        this.isFromSettings = isFromSettings;
    }

    public boolean isFromSettings() {
        return isFromSettings;
    }

    public void setFromSettings(boolean fromSettings) {
        isFromSettings = fromSettings;
    }
}
