/*
 * Dagger members injector for `SearchFragment`. It keeps eight providers and offers static methods
 * that each assign one value to a fragment field. The static methods take ready values, not
 * providers, so the caller decides when each provider is asked. Each method writes the field
 * directly, so the fields must stay visible to this package.
 */
package search3;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import app.navigation.Navigator;

import app.repository.ChannelRepository;
import app.repository.SessionManager;

import executors.ExecutorProvider;

import javax.inject.Provider;

public final class SearchFragmentMembersInjector {
  private final Provider<DispatchingAndroidInjector<Object>> eventsProvider;

  /**
   * Supplies the `Boolean` that matches the `compact` flag; `injectCompact` takes a primitive, so
   * a null from this provider would throw `NullPointerException` on unboxing.
   */
  private final Provider<Boolean> loggedInProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SearchAdapter> adapterProvider;

  /**
   * Provides the `SessionManager` given to `injectSessionManager`.
   */
  private final Provider<SessionManager> samplerProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Provides the `ExecutorProvider` that `injectTracker` stores in the fragment's `eventTracker`
   * field.
   */
  private final Provider<ExecutorProvider> trackerProvider;

  /**
   * Only stores the providers; no fragment field is set here.
   */
  public SearchFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> eventsProvider,
      Provider<Boolean> loggedInProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SearchAdapter> adapterProvider,
      Provider<SessionManager> samplerProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ExecutorProvider> trackerProvider) {
    this.eventsProvider = eventsProvider;
    this.loggedInProvider = loggedInProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
    this.samplerProvider = samplerProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.trackerProvider = trackerProvider;
  }

  public static void injectAdapter(SearchFragment instance, SearchAdapter adapter) {
    // A plain assignment: calling again replaces the earlier adapter, and null is stored without a
    // check.
    instance.adapter = adapter;
  }

  public static void injectTracker(SearchFragment instance, ExecutorProvider tracker) {
    // Writes to `eventTracker`, which holds an `ExecutorProvider` despite the method name.
    instance.eventTracker = tracker;
  }

  public static void injectNavigator(SearchFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectChannelRepository(SearchFragment instance,
      ChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  public static void injectCompact(SearchFragment instance, boolean compact) {
    // Copies the flag into the fragment, so later changes in the provider do not reach an
    // already-injected fragment.
    instance.compact = compact;
  }

  public static void injectViewModelFactory(SearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The fragment builds its view models through this factory, so it must be set before the
    // fragment asks for them.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSessionManager(SearchFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
