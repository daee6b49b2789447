/*
 * Holds providers for the dependencies of MainTabsFragment and offers one static method per
 * fragment field that writes a ready value straight into that field. The static setters need no
 * injector object and each one sets exactly one field, so they can be called in any order. They
 * take plain values, while the constructor only records the six providers and resolves none of
 * them.
 */
package app.ui3;

import app.navigation.Navigator;
import app.repository.ChannelListsRepository;
import app.ui2.AccessChecker;
import app.ui2.MenuController;
import app.ui2.ResourceProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainTabsFragmentInjector {
  private final Provider<DispatchingAndroidInjector<Object>> dependencyProvider;

  private final Provider<MenuController> viewAnimatorProvider;

  private final Provider<ChannelListsRepository> listsViewModelProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AccessChecker> sessionManagerProvider;

  private final Provider<ResourceProvider> resourcesProvider;

  public MainTabsFragmentInjector(
      Provider<DispatchingAndroidInjector<Object>> dependencyProvider,
      Provider<MenuController> viewAnimatorProvider,
      Provider<ChannelListsRepository> listsViewModelProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AccessChecker> sessionManagerProvider,
      Provider<ResourceProvider> resourcesProvider) {
    this.dependencyProvider = dependencyProvider;
    this.viewAnimatorProvider = viewAnimatorProvider;
    this.listsViewModelProvider = listsViewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Assigns straight to the fragment's field, so that field of MainTabsFragment cannot be private.
   * The same holds for every setter below.
   */
  public static void injectNavigator(MainTabsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSessionManager(MainTabsFragment instance, AccessChecker sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Stores the ChannelListsRepository in the field named listsViewModel. Nothing here checks for
   * null, so passing null leaves the field null.
   */
  public static void injectListsViewModel(MainTabsFragment instance,
      ChannelListsRepository listsViewModel) {
    instance.listsViewModel = listsViewModel;
  }

  public static void injectResources(MainTabsFragment instance, ResourceProvider resources) {
    instance.resources = resources;
  }

  /**
   * The MenuController lands in the viewAnimator field, matching the provider of the same name
   * held above.
   */
  public static void injectViewAnimator(MainTabsFragment instance, MenuController viewAnimator) {
    instance.viewAnimator = viewAnimator;
  }
}
