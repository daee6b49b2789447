package app.favorites2;

import androidx.lifecycle.f0_2;

import app.time.Clock;

import g7.e_2;

import n7.a_2;

public final class PopupListsDialogFragmentInjector {

    private final a_2<e_2<Object>> androidInjectorProvider;
    private final a_2<Clock> clockProvider;
    private final a_2<f0_2.b_2> viewModelFactoryProvider;

    public PopupListsDialogFragmentInjector(a_2<e_2<Object>> androidInjectorProvider, a_2<Clock> clockProvider, a_2<f0_2.b_2> viewModelFactoryProvider) {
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
