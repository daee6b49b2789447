/*
 * Sets dependencies on a CatchupFragment: the constructor keeps one Provider per dependency, and
 * each static inject method writes one already-resolved value straight into the matching fragment
 * field. The static methods take plain values rather than Providers, so whatever calls them has to
 * resolve a Provider first. Because the assignments reach the fields directly, those
 * CatchupFragment fields must be visible from this package, and the fragment only sees a value
 * after its inject call has run.
 */
package app.catchup.ui;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui2.ChannelRestrictions;
import app.ui2.ResourceProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CatchupFragmentMembersInjector {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CatchupAdapter> adapterProvider;

  private final Provider<DispatchingAndroidInjector<Object>> eventBusProvider;

  private final Provider<Boolean> gridLayoutProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<ChannelRestrictions> entitlementCheckerProvider;

  /**
   * Stores the eight providers without calling get(), so nothing is created here. The parameter
   * order differs from the field order, so arguments must be passed in exactly this positional
   * order.
   */
  public CatchupFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> eventBusProvider,
      Provider<Boolean> gridLayoutProvider, Provider<CatchupAdapter> adapterProvider,
      Provider<ChannelRestrictions> entitlementCheckerProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Navigator> navigatorProvider) {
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

  /**
   * Takes a primitive boolean, so a Boolean obtained from gridLayoutProvider is unboxed on the way
   * in, and a null Boolean would throw a NullPointerException before the field is set.
   */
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
