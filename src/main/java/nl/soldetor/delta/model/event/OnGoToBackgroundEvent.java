/*
 * A marker event with no fields, where posting its type alone is the signal.
 */
package nl.soldetor.delta.model.event;

public class OnGoToBackgroundEvent {

    public OnGoToBackgroundEvent() {
    }

}
