/*
 * Sets dependencies on a HomeLiveFragment through static helpers, each of which writes one
 * fragment field directly, so those fields must be visible within this package. The constructor
 * stores six providers, one per dependency type, including the dispatching Android injector.
 */
package app.homelive;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui2.ChannelRestrictions;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class HomeLiveFragmentMembersInjector {
  private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ChannelGuideAdapter> adapterProvider;

  private final Provider<ChannelRestrictions> availabilityProvider;

  /**
   * Provider of the Navigator type, the same type that injectNavigator assigns to the fragment.
   */
  private final Provider<Navigator> imageLoaderProvider;

  /**
   * Provider of ChannelRepository, the type that injectProgramRouter stores in the fragment's
   * programRouter field.
   */
  private final Provider<ChannelRepository> programMapperProvider;

  public HomeLiveFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChannelGuideAdapter> adapterProvider,
      Provider<ChannelRestrictions> availabilityProvider,
      Provider<Navigator> imageLoaderProvider,
      Provider<ChannelRepository> programMapperProvider) {
    this.injectorProvider = injectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
    this.availabilityProvider = availabilityProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.programMapperProvider = programMapperProvider;
  }

  public static void injectAdapter(HomeLiveFragment instance, ChannelGuideAdapter adapter) {
    // Plain assignment with no null check: a null adapter is stored as given, and a later call
    // overwrites an earlier one.
    instance.adapter = adapter;
  }

  public static void injectNavigator(HomeLiveFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectProgramRouter(HomeLiveFragment instance, ChannelRepository programRouter) {
    // The repository is kept under the fragment's programRouter field, so the fragment reads it by
    // that name.
    instance.programRouter = programRouter;
  }

  public static void injectViewModelFactory(HomeLiveFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The fragment holds this factory as given; it is not called here.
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
