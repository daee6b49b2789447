/*
 * Sets the cast handler field of a MenuController after construction; MenuControllerProvider.get
 * runs this step right after createInstance.
 */
package app.ui2;

import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

public final class MenuControllerInjector {
    private final javax.inject.Provider<ChromeCastHandler> castHandlerProvider;

    public MenuControllerInjector(javax.inject.Provider<ChromeCastHandler> castHandlerProvider) {
        this.castHandlerProvider = castHandlerProvider;
    }

    public static void injectCastHandler(MenuController instance, ChromeCastHandler castHandler) {
        instance.castHandler = castHandler;
    }
}
