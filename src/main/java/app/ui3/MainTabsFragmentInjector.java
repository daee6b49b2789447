package app.ui3;

import app.navigation.Navigator;
import app.repository.ChannelListsRepository;
import app.ui2.AccessChecker;
import app.ui2.MenuController;
import app.ui2.ResourceProvider;

import g7.e_2;

import n7.a_2;

public final class MainTabsFragmentInjector {
  private final a_2<e_2<Object>> dependencyProvider;

  private final a_2<MenuController> viewAnimatorProvider;

  private final a_2<ChannelListsRepository> listsViewModelProvider;

  private final a_2<Navigator> navigatorProvider;

  private final a_2<AccessChecker> sessionManagerProvider;

  private final a_2<ResourceProvider> resourcesProvider;

  public MainTabsFragmentInjector(
      a_2<e_2<Object>> dependencyProvider,
      a_2<MenuController> viewAnimatorProvider,
      a_2<ChannelListsRepository> listsViewModelProvider,
      a_2<Navigator> navigatorProvider,
      a_2<AccessChecker> sessionManagerProvider,
      a_2<ResourceProvider> resourcesProvider) {
    this.dependencyProvider = dependencyProvider;
    this.viewAnimatorProvider = viewAnimatorProvider;
    this.listsViewModelProvider = listsViewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static void injectNavigator(MainTabsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSessionManager(MainTabsFragment instance, AccessChecker sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectListsViewModel(MainTabsFragment instance,
      ChannelListsRepository listsViewModel) {
    instance.listsViewModel = listsViewModel;
  }

  public static void injectResources(MainTabsFragment instance, ResourceProvider resources) {
    instance.resources = resources;
  }

  public static void injectViewAnimator(MainTabsFragment instance, MenuController viewAnimator) {
    instance.viewAnimator = viewAnimator;
  }
}
