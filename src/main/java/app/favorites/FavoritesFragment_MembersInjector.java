/*
 * Assigns FavoritesFragment's injected dependencies through eight static setters, each writing one
 * field of the fragment directly. The constructor only records nine Provider references and
 * resolves none of them. Because the setters reach the fields from this package, the fragment's
 * fields must remain accessible here. Several setter names differ from the fields they write, so
 * renaming a field on the fragment means updating the matching setter here.
 */
package app.favorites;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import app.navigation.Navigator;
import app.repository.ChannelListsRepository;
import app.ui2.AccessChecker;
import app.ui2.ResourceProvider;

import javax.inject.Provider;

import org.threeten.bp.Clock;

public final class FavoritesFragment_MembersInjector {
  private final Provider<DispatchingAndroidInjector<Object>> apiClientProvider;

  private final Provider<Boolean> isGuestProvider;

  private final Provider<ChannelListsRepository> favoritesRepositoryProvider;

  private final Provider<FavoritesAdapter> adapterProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Navigator> presenterProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<AccessChecker> loaderViewModelProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Providers are stored as given; each is resolved only if a caller asks it for a value.
   */
  public FavoritesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> apiClientProvider,
      Provider<Boolean> isGuestProvider,
      Provider<ChannelListsRepository> favoritesRepositoryProvider,
      Provider<FavoritesAdapter> adapterProvider,
      Provider<Clock> clockProvider,
      Provider<Navigator> presenterProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AccessChecker> loaderViewModelProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.apiClientProvider = apiClientProvider;
    this.isGuestProvider = isGuestProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.adapterProvider = adapterProvider;
    this.clockProvider = clockProvider;
    this.presenterProvider = presenterProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.loaderViewModelProvider = loaderViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Writes the favoritesAdapter field, not a field named adapter.
   */
  public static void injectAdapter(FavoritesFragment instance, FavoritesAdapter adapter) {
    instance.favoritesAdapter = adapter;
  }

  /**
   * The Navigator ends up in the fragment's presenter field.
   */
  public static void injectPresenter(FavoritesFragment instance, Navigator presenter) {
    instance.presenter = presenter;
  }

  public static void injectClock(FavoritesFragment instance, Clock clock) {
    instance.clock = clock;
  }

  public static void injectViewModelFactory(FavoritesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * An AccessChecker is stored in the field named loaderViewModel.
   */
  public static void injectLoaderViewModel(FavoritesFragment instance,
      AccessChecker loaderViewModel) {
    instance.loaderViewModel = loaderViewModel;
  }

  /**
   * The parameter is a primitive boolean, so a caller passing a Boolean from isGuestProvider
   * unboxes it first, and a null value would throw there before this assignment runs.
   */
  public static void injectGuest(FavoritesFragment instance, boolean isGuest) {
    instance.isGuest = isGuest;
  }

  /**
   * The repository is stored without any check, so a null argument leaves the fragment's
   * favoritesRepository null.
   */
  public static void injectFavoritesRepository(FavoritesFragment instance,
      ChannelListsRepository favoritesRepository) {
    instance.favoritesRepository = favoritesRepository;
  }

  public static void injectResourceProvider(FavoritesFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
