/*
 * Dagger member-injection helpers that write the clock and view-model factory straight into
 * FavoritesListsFragment's fields.
 */
package app.favorites2;

import androidx.lifecycle.ViewModelProvider;

import org.threeten.bp.Clock;

import javax.inject.Provider;

public final class FavoritesListsFragmentInjector {

    private final Provider<Clock> clockProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public FavoritesListsFragmentInjector(Provider<Clock> clockProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.clockProvider = clockProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Works only because the field is package-private and this class is in the same package.
     */
    public static void injectClock(FavoritesListsFragment instance, Clock clock) {
        instance.clock = clock;
    }

    /**
     * Must run before onCreateView, which calls create on viewModelFactory.
     */
    public static void injectViewModelFactory(FavoritesListsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
