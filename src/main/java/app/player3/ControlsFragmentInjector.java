/*
 * Holds the providers for ControlsFragment's members and offers a static helper that writes a
 * ViewModelProvider.Factory straight into the fragment's viewModelFactory field; the constructor
 * only stores the providers.
 */
package app.player3;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ControlsFragmentInjector {
  private final Provider<DispatchingAndroidInjector<Object>> lazyInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ControlsFragmentInjector(Provider<DispatchingAndroidInjector<Object>> lazyInjector,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.lazyInjector = lazyInjector;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * The field is assigned directly, so it must stay visible to this package in ControlsFragment.
   */
  public static void injectViewModelFactory(ControlsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
