/*
 * Writes dependencies straight into ChannelsFragment's injected fields through static setters, one
 * each for the clock, the view model factory and the resource provider. The constructor only
 * stores Provider references. Because the setters assign the fields directly, those fields must
 * stay non-private and in this package, or these methods stop compiling.
 */
package app.channels;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import app.ui2.ResourceProvider;

import javax.inject.Provider;

import org.threeten.bp.Clock;

public final class ChannelsFragment_MembersInjector {
  private final Provider<DispatchingAndroidInjector<Object>> apiClientProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Keeps the providers without calling them, so no dependency is created when the injector is
   * built.
   */
  public ChannelsFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> apiClientProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Clock> clockProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.apiClientProvider = apiClientProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.clockProvider = clockProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  /**
   * Plain field assignment with no null check; whatever is passed, including null, becomes the
   * fragment's clock.
   */
  public static void injectClock(ChannelsFragment instance, Clock clock) {
    instance.clock = clock;
  }

  public static void injectViewModelFactory(ChannelsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectResourceProvider(ChannelsFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
