/*
 * Holds providers for a ReminderDialog's dependencies and offers static methods that each assign
 * one value, passed in by the caller, straight into a field of a given ReminderDialog. Because the
 * assignments are direct field writes, those fields must be reachable from this package.
 */
package app.reminder;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.programdetails.StreamViewModel;

import app.repository.ChannelRepository;

import app.ui2.ResourceProvider;

public final class ReminderDialog_MembersInjector {

    private final Provider<DispatchingAndroidInjector<Object>> dispatcher;
    private final Provider<Boolean> loggingEnabled;
    private final Provider<ReminderManager> reminderManagerProvider;
    private final Provider<StreamViewModel> playerControllerProvider;
    private final Provider<ChannelRepository> channelSelectorProvider;
    private final Provider<ResourceProvider> stringsProvider;

    /**
     * Only stores the six providers; nothing is fetched from them here.
     */
    public ReminderDialog_MembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatcher, Provider<Boolean> loggingEnabled, Provider<ReminderManager> reminderManagerProvider, Provider<StreamViewModel> playerControllerProvider, Provider<ChannelRepository> channelSelectorProvider, Provider<ResourceProvider> stringsProvider) {
        this.dispatcher = dispatcher;
        this.loggingEnabled = loggingEnabled;
        this.reminderManagerProvider = reminderManagerProvider;
        this.playerControllerProvider = playerControllerProvider;
        this.channelSelectorProvider = channelSelectorProvider;
        this.stringsProvider = stringsProvider;
    }

    /**
     * Each inject method overwrites the field unconditionally, so calling it again replaces the
     * earlier value.
     */
    public static void injectChannelSelector(ReminderDialog instance, ChannelRepository channelSelector) {
        instance.channelSelector = channelSelector;
    }

    /**
     * Sets the dialog's isShowing flag from a plain boolean rather than from a service object.
     */
    public static void injectIsShowing(ReminderDialog instance, boolean isShowing) {
        instance.isShowing = isShowing;
    }

    public static void injectPlayerController(ReminderDialog instance, StreamViewModel playerController) {
        instance.playerController = playerController;
    }

    public static void injectReminderManager(ReminderDialog instance, ReminderManager reminderManager) {
        instance.reminderManager = reminderManager;
    }

    public static void injectStrings(ReminderDialog instance, ResourceProvider strings) {
        instance.strings = strings;
    }
}
