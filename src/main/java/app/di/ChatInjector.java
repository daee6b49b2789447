/*
 * Declares an AndroidInjector for ReminderDialog, with a nested Factory that creates it.
 */
package app.di;

import app.reminder.ReminderDialog;

import dagger.android.AndroidInjector;

public interface ChatInjector extends AndroidInjector<ReminderDialog> {

    interface Factory extends AndroidInjector.Factory<ReminderDialog> {
    }
}
