/*
 * Sets dependencies on a LiveTvFragment. The constructor only stores providers for the fragment's
 * dependencies. Each static inject method writes one already-resolved value straight into the
 * matching field of the given fragment, so those fields must be reachable from this package.
 * Nothing in these methods checks for null or sets an order; whatever is passed replaces the
 * current field value.
 */
package app.livetv;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.ui2.ResourceProvider;
import javax.inject.Provider;

public final class LiveTvFragment_MembersInjector {
  private final Provider<dagger.android.DispatchingAndroidInjector<Object>> eventBusProvider;

  private final Provider<ChannelAdapter> channelAdapterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourcesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LiveTvFragment_MembersInjector(Provider<dagger.android.DispatchingAndroidInjector<Object>> eventBusProvider,
      Provider<ChannelAdapter> channelAdapterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourcesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.channelAdapterProvider = channelAdapterProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourcesProvider = resourcesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectChannelAdapter(LiveTvFragment instance, ChannelAdapter channelAdapter) {
    // Replaces the fragment's adapter with the given one; the fragment should receive it before it
    // uses the adapter.
    instance.channelAdapter = channelAdapter;
  }

  public static void injectNavigator(LiveTvFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(LiveTvFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The fragment uses this factory to obtain its view models, so it has to be set before those
    // are requested.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectResources(LiveTvFragment instance, ResourceProvider resources) {
    instance.resources = resources;
  }
}
