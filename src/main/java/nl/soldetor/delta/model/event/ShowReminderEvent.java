/*
 * Pairs a Reminder with a fromNotification flag; both fields are public and mutable.
 */
package nl.soldetor.delta.model.event;

import nl.soldetor.delta.model.Reminder;

public class ShowReminderEvent {

    public Reminder reminder;
    public boolean fromNotification;

    public ShowReminderEvent(Reminder reminder, boolean fromNotification) {
        this.reminder = reminder;
        this.fromNotification = fromNotification;
    }
}
