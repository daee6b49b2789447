/*
 * Stores providers for a ReplaceReminderDialog's dependencies and offers static methods that each
 * write one given value straight into the dialog's field, so those fields must be reachable from
 * this package. Unlike the ReminderDialog injector, it covers only the reminder manager, strings
 * and isShowing.
 */
package app.reminder;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.ui2.ResourceProvider;

public final class ReplaceReminderDialog_MembersInjector {

    private final Provider<DispatchingAndroidInjector<Object>> dispatcher;
    private final Provider<Boolean> loggingEnabled;
    private final Provider<ReminderManager> reminderManagerProvider;
    private final Provider<ResourceProvider> stringsProvider;

    /**
     * Only stores the four providers; no value is fetched here.
     */
    public ReplaceReminderDialog_MembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatcher, Provider<Boolean> loggingEnabled, Provider<ReminderManager> reminderManagerProvider, Provider<ResourceProvider> stringsProvider) {
        this.dispatcher = dispatcher;
        this.loggingEnabled = loggingEnabled;
        this.reminderManagerProvider = reminderManagerProvider;
        this.stringsProvider = stringsProvider;
    }

    public static void injectIsShowing(ReplaceReminderDialog instance, boolean isShowing) {
        instance.isShowing = isShowing;
    }


    public static void injectReminderManager(ReplaceReminderDialog instance, ReminderManager reminderManager) {
        instance.reminderManager = reminderManager;
    }

    public static void injectStrings(ReplaceReminderDialog instance, ResourceProvider strings) {
        instance.strings = strings;
    }
}
