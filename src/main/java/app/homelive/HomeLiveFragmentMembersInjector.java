package app.homelive;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui2.ChannelRestrictions;

import g7.e_2;

import n7.a_2;

public final class HomeLiveFragmentMembersInjector {
  private final a_2<e_2<Object>> injectorProvider;

  private final a_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final a_2<ChannelGuideAdapter> adapterProvider;

  private final a_2<ChannelRestrictions> availabilityProvider;

  private final a_2<Navigator> imageLoaderProvider;

  private final a_2<ChannelRepository> programMapperProvider;

  public HomeLiveFragmentMembersInjector(
      a_2<e_2<Object>> injectorProvider,
      a_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      a_2<ChannelGuideAdapter> adapterProvider,
      a_2<ChannelRestrictions> availabilityProvider,
      a_2<Navigator> imageLoaderProvider,
      a_2<ChannelRepository> programMapperProvider) {
    this.injectorProvider = injectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
    this.availabilityProvider = availabilityProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.programMapperProvider = programMapperProvider;
  }

  public static void injectAdapter(HomeLiveFragment instance, ChannelGuideAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectNavigator(HomeLiveFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectProgramRouter(HomeLiveFragment instance, ChannelRepository programRouter) {
    instance.programRouter = programRouter;
  }

  public static void injectViewModelFactory(HomeLiveFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Injects {@link ChannelRestrictions} into HomeLiveFragment.
   */
  public static void injectAvailabilityChecker(HomeLiveFragment instance,
      ChannelRestrictions availabilityChecker) {
    instance.availabilityChecker = availabilityChecker;
  }
}
