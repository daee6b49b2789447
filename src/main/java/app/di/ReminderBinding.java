package app.di;

import dagger.android.AndroidInjector;

import reminder.ReminderFragment;

/**
 * Binding definition for {@link ReminderFragment}.
 */
public interface ReminderBinding extends AndroidInjector<ReminderFragment> {
    /**
     * Key definition.
     */
    interface Key extends AndroidInjector.Factory<ReminderFragment> {
    }
}
