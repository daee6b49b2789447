package app.catchup.ui;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui2.ChannelRestrictions;
import app.ui2.ResourceProvider;

import g7.e_2;

import n7.a_2;

public final class CatchupFragmentMembersInjector {
  private final a_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final a_2<CatchupAdapter> adapterProvider;

  private final a_2<e_2<Object>> eventBusProvider;

  private final a_2<Boolean> gridLayoutProvider;

  private final a_2<ChannelRepository> channelRepositoryProvider;

  private final a_2<Navigator> navigatorProvider;

  private final a_2<ResourceProvider> resourceProviderProvider;

  private final a_2<ChannelRestrictions> entitlementCheckerProvider;

  public CatchupFragmentMembersInjector(a_2<e_2<Object>> eventBusProvider,
      a_2<Boolean> gridLayoutProvider, a_2<CatchupAdapter> adapterProvider,
      a_2<ChannelRestrictions> entitlementCheckerProvider,
      a_2<ChannelRepository> channelRepositoryProvider,
      a_2<ResourceProvider> resourceProviderProvider,
      a_2<ViewModelProvider.Factory> viewModelFactoryProvider, a_2<Navigator> navigatorProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gridLayoutProvider = gridLayoutProvider;
    this.adapterProvider = adapterProvider;
    this.entitlementCheckerProvider = entitlementCheckerProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectAdapter(CatchupFragment instance, CatchupAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectNavigator(CatchupFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectChannelRepository(CatchupFragment instance,
      ChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  public static void injectViewModelFactory(CatchupFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectGridLayout(CatchupFragment instance, boolean gridLayout) {
    instance.gridLayout = gridLayout;
  }

  public static void injectResourceProvider(CatchupFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectEntitlementChecker(CatchupFragment instance,
      ChannelRestrictions entitlementChecker) {
    instance.entitlementChecker = entitlementChecker;
  }
}
