/*
 * Declares an AndroidInjector for ReminderBroadcastReceiver, with a nested Factory that creates
 * such injectors.
 */
package app.di;

import dagger.android.AndroidInjector;

import nl.soldetor.delta.reminder.ReminderBroadcastReceiver;

public interface ReminderReceiverInjector extends AndroidInjector<ReminderBroadcastReceiver> {

    interface Factory extends AndroidInjector.Factory<ReminderBroadcastReceiver> {
    }
}
