/*
 * Dagger member-injection helpers that write the clock and view-model factory straight into
 * PopupListsDialogFragment's package-private fields. The instance fields hold only providers,
 * while the static inject methods take values that are already resolved.
 */
package app.favorites2;

import androidx.lifecycle.ViewModelProvider;

import org.threeten.bp.Clock;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PopupListsDialogFragmentInjector {

    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public PopupListsDialogFragmentInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Clock> clockProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.clockProvider = clockProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Possible only because clock is package-private and this class is in the same package.
     */
    public static void injectClock(PopupListsDialogFragment instance, Clock clock) {
        instance.clock = clock;
    }

    /**
     * Must run before onCreateView, which calls create on viewModelFactory to pick the TV or radio
     * view model.
     */
    public static void injectViewModelFactory(PopupListsDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
