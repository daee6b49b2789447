/*
 * Dagger factory that builds a MenuController from four providers. Three values go to the
 * constructor, and the cast handler is set afterwards by field injection. Each get call asks every
 * provider for a value and returns a new controller.
 */
package app.ui2;

import app.navigation.Navigator;

import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

public final class MenuControllerProvider implements dagger.internal.Factory<MenuController> {
    private final javax.inject.Provider<AccessChecker> sessionProvider;

    private final javax.inject.Provider<Navigator> navigatorProvider;

    private final javax.inject.Provider<LogoutHandler> logoutHelperProvider;

    private final javax.inject.Provider<ChromeCastHandler> castHandlerProvider;

    public MenuControllerProvider(javax.inject.Provider<AccessChecker> sessionProvider, javax.inject.Provider<Navigator> navigatorProvider,
                                  javax.inject.Provider<LogoutHandler> logoutHelperProvider,
                                  javax.inject.Provider<ChromeCastHandler> castHandlerProvider) {
        this.sessionProvider = sessionProvider;
        this.navigatorProvider = navigatorProvider;
        this.logoutHelperProvider = logoutHelperProvider;
        this.castHandlerProvider = castHandlerProvider;
    }

    /**
     * Static factory for the factory itself; it does the same as calling the constructor.
     */
    public static MenuControllerProvider newInstance(javax.inject.Provider<AccessChecker> sessionProvider,
                                                     javax.inject.Provider<Navigator> navigatorProvider,
                                                     javax.inject.Provider<LogoutHandler> logoutHelperProvider,
                                                     javax.inject.Provider<ChromeCastHandler> castHandlerProvider) {
        return new MenuControllerProvider(sessionProvider, navigatorProvider, logoutHelperProvider, castHandlerProvider);
    }

    /**
     * Builds a controller with castHandler still null; a caller using this directly must inject
     * the handler before any show call that adds the cast item.
     */
    public static MenuController createInstance(AccessChecker session, Navigator navigator,
                                                LogoutHandler logoutHelper) {
        return new MenuController(session, navigator, logoutHelper);
    }

    @Override
    public MenuController get() {
        // Construction comes before injection, so castHandler is null only between these two
        // steps.
        MenuController instance = createInstance(sessionProvider.get(), navigatorProvider.get(), logoutHelperProvider.get());
        MenuControllerInjector.injectCastHandler(instance, castHandlerProvider.get());
        // A new controller is returned on every call; this factory caches nothing.
        return instance;
    }
}
