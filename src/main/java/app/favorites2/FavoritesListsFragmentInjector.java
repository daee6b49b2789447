package app.favorites2;

import androidx.lifecycle.f0_2;

import app.time.Clock;

import n7.a_2;

public final class FavoritesListsFragmentInjector {

    private final a_2<Clock> clockProvider;
    private final a_2<f0_2.b_2> viewModelFactoryProvider;

    public FavoritesListsFragmentInjector(a_2<Clock> clockProvider, a_2<f0_2.b_2> viewModelFactoryProvider) {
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
