/*
 * Carries one final ThreeTen ZonedDateTime, which keeps its time zone with the date; it is not
 * checked for null.
 */
package nl.soldetor.delta.model.event;

import org.threeten.bp.ZonedDateTime;

public class OpenDatePickerEvent {

    public final ZonedDateTime dateTime;

    public OpenDatePickerEvent(ZonedDateTime dateTime) {
        this.dateTime = dateTime;
    }
}
