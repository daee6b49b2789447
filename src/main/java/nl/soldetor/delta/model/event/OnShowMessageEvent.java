/*
 * Carries a message to display, given either as an int resource ID or as a String, plus whether it
 * should appear above the bottom bar.
 */
package nl.soldetor.delta.model.event;

public class OnShowMessageEvent {
    private int messageResource;
    private String message;
    private boolean aboveBottomBar;

    /**
     * The String stays null when this form is used.
     */
    public OnShowMessageEvent(int messageResource, boolean aboveBottomBar) {
        this.messageResource = messageResource;
        this.aboveBottomBar = aboveBottomBar;
    }

    /**
     * The resource stays 0 when this form is used, so hasMessageResource returns false.
     */
    public OnShowMessageEvent(String message, boolean aboveBottomBar) {
        this.message = message;
        this.aboveBottomBar = aboveBottomBar;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageResource() {
        return messageResource;
    }

    public boolean hasMessageResource() {
        // Zero means no resource, so this test is how a reader tells the resource form apart from
        // the String form.
        return messageResource != 0;
    }

    public boolean isAboveBottomBar() {
        return aboveBottomBar;
    }

    public void setAboveBottomBar(boolean aboveBottomBar) {
        this.aboveBottomBar = aboveBottomBar;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageResource(int messageResource) {
        this.messageResource = messageResource;
    }
}
