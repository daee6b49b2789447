/*
 * Static setters that each assign one dependency to a field of an existing MainFragment. Each one
 * does only that assignment, so they can be called in any order, and a later call simply
 * overwrites an earlier one.
 */
package main;

import app.navigation.Navigator;
import app.player.FullScreenController;
import app.programdetails.StreamViewModel;
import app.reminder.ReminderStateHolder;
import app.repository.ChannelRepository;
import app.repository.ConfigStore;
import app.repository.GuideRepository;
import app.repository.NetworkStreamingStatusLiveData;
import app.repository.StreamSettingsStore;
import app.ui2.ConnectivityChecker;
import app.ui2.LogoutHandler;
import org.threeten.bp.Clock;
import repository.ConfigRefresher;

/** Sets the fields of {@link MainFragment}, as Dagger's generated members injector does. */
public final class MainFragment_MembersInjector {

    /**
     * Only a holder of static methods, so it is never instantiated.
     */
    private MainFragment_MembersInjector() {
    }

    public static void injectNavigationController(MainFragment instance, Navigator navigationController) {
        // Null is not rejected here; the field just takes whatever is passed.
        instance.navigationController = navigationController;
    }

    public static void injectLogoutHandler(MainFragment instance, LogoutHandler logoutHandler) {
        instance.logoutHandler = logoutHandler;
    }

    public static void injectProgramRepository(MainFragment instance, GuideRepository programRepository) {
        instance.programRepository = programRepository;
    }

    public static void injectChannelLookup(MainFragment instance, ChannelRepository channelLookup) {
        instance.channelLookup = channelLookup;
    }

    public static void injectAppConfig(MainFragment instance, ConfigStore appConfig) {
        instance.appConfig = appConfig;
    }

    public static void injectSessionManager(MainFragment instance, ConfigRefresher sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectConnectivityChecker(MainFragment instance, ConnectivityChecker connectivityChecker) {
        instance.connectivityChecker = connectivityChecker;
    }

    public static void injectAccountManager(MainFragment instance, StreamSettingsStore accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectClock(MainFragment instance, Clock clock) {
        instance.clock = clock;
    }

    public static void injectFavoritesRepository(MainFragment instance, NetworkStreamingStatusLiveData favoritesRepository) {
        instance.favoritesRepository = favoritesRepository;
    }

    public static void injectReminderNotifier(MainFragment instance, ReminderStateHolder reminderNotifier) {
        instance.reminderNotifier = reminderNotifier;
    }

    public static void injectFullScreenController(MainFragment instance, FullScreenController fullScreenController) {
        instance.fullScreenController = fullScreenController;
    }

    /**
     * Assigns the view model instance it is handed; it does not create or scope one.
     */
    public static void injectEpgViewModel(MainFragment instance, StreamViewModel epgViewModel) {
        instance.epgViewModel = epgViewModel;
    }

    /**
     * Takes a primitive boolean, so unlike the object setters it cannot pass null.
     */
    public static void injectIsDualPane(MainFragment instance, boolean isDualPane) {
        instance.isDualPane = isDualPane;
    }
}
