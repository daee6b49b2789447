package app.ui2;

import app.navigation.Navigator;

import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

public final class MenuControllerProvider implements i7.d_2<MenuController> {
    private final n7.a_2<AccessChecker> sessionProvider;

    private final n7.a_2<Navigator> navigatorProvider;

    private final n7.a_2<LogoutHandler> logoutHelperProvider;

    private final n7.a_2<ChromeCastHandler> castHandlerProvider;

    public MenuControllerProvider(n7.a_2<AccessChecker> sessionProvider, n7.a_2<Navigator> navigatorProvider,
                                  n7.a_2<LogoutHandler> logoutHelperProvider,
                                  n7.a_2<ChromeCastHandler> castHandlerProvider) {
        this.sessionProvider = sessionProvider;
        this.navigatorProvider = navigatorProvider;
        this.logoutHelperProvider = logoutHelperProvider;
        this.castHandlerProvider = castHandlerProvider;
    }

    public static MenuControllerProvider newInstance(n7.a_2<AccessChecker> sessionProvider,
                                                     n7.a_2<Navigator> navigatorProvider,
                                                     n7.a_2<LogoutHandler> logoutHelperProvider,
                                                     n7.a_2<ChromeCastHandler> castHandlerProvider) {
        return new MenuControllerProvider(sessionProvider, navigatorProvider, logoutHelperProvider, castHandlerProvider);
    }

    public static MenuController createInstance(AccessChecker session, Navigator navigator,
                                                LogoutHandler logoutHelper) {
        return new MenuController(session, navigator, logoutHelper);
    }

    @Override
    public MenuController get() {
        MenuController instance = createInstance(sessionProvider.get(), navigatorProvider.get(), logoutHelperProvider.get());
        MenuControllerInjector.injectCastHandler(instance, castHandlerProvider.get());
        return instance;
    }
}
