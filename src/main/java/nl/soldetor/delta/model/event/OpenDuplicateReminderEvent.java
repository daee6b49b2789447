/*
 * Pairs two final Reminder references, one stored as remindersAtSameTime and one as newReminder;
 * neither is checked for null.
 */
package nl.soldetor.delta.model.event;

import nl.soldetor.delta.model.Reminder;

public class OpenDuplicateReminderEvent {

    public final Reminder remindersAtSameTime;
    public final Reminder newReminder;

    public OpenDuplicateReminderEvent(Reminder remindersAtSameTime, Reminder newReminder) {
        this.remindersAtSameTime = remindersAtSameTime;
        this.newReminder = newReminder;
    }

}
