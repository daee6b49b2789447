package app.player3;

import androidx.lifecycle.ViewModelProvider;

import g7.e_2;

import n7.a_2;

@SuppressWarnings("all")
public final class ControlsFragmentInjector {
  private final a_2<e_2<Object>> lazyInjector;

  private final a_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ControlsFragmentInjector(a_2<e_2<Object>> lazyInjector,
      a_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.lazyInjector = lazyInjector;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectViewModelFactory(ControlsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
