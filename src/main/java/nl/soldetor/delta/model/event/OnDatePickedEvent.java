/*
 * Carries one picked date and time, fixed at construction.
 */
package nl.soldetor.delta.model.event;

import org.threeten.bp.ZonedDateTime;

public class OnDatePickedEvent {

    public final ZonedDateTime dateTime;

    public OnDatePickedEvent(ZonedDateTime dateTime) {
        this.dateTime = dateTime;
    }
}
