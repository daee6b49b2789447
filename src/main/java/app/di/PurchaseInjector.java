/*
 * Declares an AndroidInjector for ReplaceReminderDialog, with a nested Factory that creates it.
 */
package app.di;

import app.reminder.ReplaceReminderDialog;

import dagger.android.AndroidInjector;

public interface PurchaseInjector extends AndroidInjector<ReplaceReminderDialog> {

    interface Factory extends AndroidInjector.Factory<ReplaceReminderDialog> {
    }
}
