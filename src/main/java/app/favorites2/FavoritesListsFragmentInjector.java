package app.favorites2;

import androidx.lifecycle.f0_2;

import app.time.Clock;

import javax.inject.Provider;

public final class FavoritesListsFragmentInjector {

    private final Provider<Clock> clockProvider;
    private final Provider<f0_2.b_2> viewModelFactoryProvider;

    public FavoritesListsFragmentInjector(Provider<Clock> clockProvider, Provider<f0_2.b_2> viewModelFactoryProvider) {
        this.clockProvider = clockProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void injectClock(FavoritesListsFragment instance, Clock clock) {
        instance.clock = clock;
    }

    public static void injectViewModelFactory(FavoritesListsFragment instance, f0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
