package app.livetv;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.ui2.ResourceProvider;
import n7.a_2;

public final class LiveTvFragment_MembersInjector {
  private final a_2<g7.e_2<Object>> eventBusProvider;

  private final a_2<ChannelAdapter> channelAdapterProvider;

  private final a_2<Navigator> navigatorProvider;

  private final a_2<ResourceProvider> resourcesProvider;

  private final a_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LiveTvFragment_MembersInjector(a_2<g7.e_2<Object>> eventBusProvider,
      a_2<ChannelAdapter> channelAdapterProvider,
      a_2<Navigator> navigatorProvider,
      a_2<ResourceProvider> resourcesProvider,
      a_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.channelAdapterProvider = channelAdapterProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourcesProvider = resourcesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectChannelAdapter(LiveTvFragment instance, ChannelAdapter channelAdapter) {
    instance.channelAdapter = channelAdapter;
  }

  public static void injectNavigator(LiveTvFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(LiveTvFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectResources(LiveTvFragment instance, ResourceProvider resources) {
    instance.resources = resources;
  }
}
