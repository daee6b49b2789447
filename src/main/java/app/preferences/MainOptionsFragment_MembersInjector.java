/*
 * Dagger members injector for MainOptionsFragment. Its static methods assign a Navigator, a
 * ViewModel factory and the isTv flag directly to the fragment's fields. The instance just keeps
 * the four providers those values come from. Each method overwrites its field with no null check.
 */
package app.preferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.navigation.Navigator;

public final class MainOptionsFragment_MembersInjector {
    private final Provider<DispatchingAndroidInjector<Object>> apiProvider;

    private final Provider<Boolean> isTvProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<Navigator> callbacksProvider;

    /**
     * Stores the providers without calling them.
     */
    public MainOptionsFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> apiProvider, Provider<Boolean> isTvProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Navigator> callbacksProvider) {
        this.apiProvider = apiProvider;
        this.isTvProvider = isTvProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.callbacksProvider = callbacksProvider;
    }

    public static void injectCallbacks(MainOptionsFragment mainOptionsFragment, Navigator callbacks) {
        mainOptionsFragment.callbacks = callbacks;
    }

    public static void injectViewModelFactory(MainOptionsFragment mainOptionsFragment, ViewModelProvider.Factory viewModelFactory) {
        mainOptionsFragment.viewModelFactory = viewModelFactory;
    }

    /**
     * A null Boolean unboxed into this primitive parameter throws NullPointerException before the
     * field is set.
     */
    public static void injectIsTv(MainOptionsFragment mainOptionsFragment, boolean isTv) {
        mainOptionsFragment.isTv = isTv;
    }
}
