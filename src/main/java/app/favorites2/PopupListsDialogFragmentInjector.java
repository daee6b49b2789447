package app.favorites2;

import androidx.lifecycle.f0_2;

import app.time.Clock;

import g7.e_2;

import javax.inject.Provider;

public final class PopupListsDialogFragmentInjector {

    private final Provider<e_2<Object>> androidInjectorProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<f0_2.b_2> viewModelFactoryProvider;

    public PopupListsDialogFragmentInjector(Provider<e_2<Object>> androidInjectorProvider, Provider<Clock> clockProvider, Provider<f0_2.b_2> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.clockProvider = clockProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void injectClock(PopupListsDialogFragment instance, Clock clock) {
        instance.clock = clock;
    }

    public static void injectViewModelFactory(PopupListsDialogFragment instance, f0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
