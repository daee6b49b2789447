/*
 * Has no fields; its type alone is the signal a receiver acts on.
 */
package nl.soldetor.delta.model.event;

public class StopRadioEvent {
}
