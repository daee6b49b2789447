package app.ui2;

import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

public final class MenuControllerInjector {
    private final n7.a_2<ChromeCastHandler> castHandlerProvider;

    public MenuControllerInjector(n7.a_2<ChromeCastHandler> castHandlerProvider) {
        this.castHandlerProvider = castHandlerProvider;
    }

    public static void injectCastHandler(MenuController instance, ChromeCastHandler castHandler) {
        instance.castHandler = castHandler;
    }
}
