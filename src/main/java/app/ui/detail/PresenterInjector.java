package app.ui.detail;

import app.navigation.Navigator;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the dependencies of {@link DetailFragment}.
 */
public final class PresenterInjector {
    private final Provider<DispatchingAndroidInjector<Object>> eventBusProvider;

    private final Provider<Navigator> presenterProvider;

    /**
     * Constructs an injector given a collection of dependencies.
     */
    public PresenterInjector(
            Provider<DispatchingAndroidInjector<Object>> eventBusProvider,
            Provider<Navigator> presenterProvider) {
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Injects dependencies into an instance.
     */
    public static void injectPresenter(DetailFragment instance, Navigator presenter) {

        instance.presenter = presenter;
    }
}
