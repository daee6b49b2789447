/*
 * Carries one integer preference identifier, replaceable through the setter; no range or validity
 * check is applied to it.
 */
package nl.soldetor.delta.model.event;

public class OpenAudioPreferenceEvent {

    private int preferenceId;

    public OpenAudioPreferenceEvent(int preferenceId) {
        this.preferenceId = preferenceId;
    }

    public int getPreferenceId() {
        return preferenceId;
    }

    public void setPreferenceId(int preferenceId) {
        this.preferenceId = preferenceId;
    }
}
