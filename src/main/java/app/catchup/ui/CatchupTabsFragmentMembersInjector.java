/*
 * Static setters through which CatchupTabsFragment's package-private menu controller and resources
 * fields are filled.
 */
package app.catchup.ui;

import app.ui2.MenuController;
import app.ui2.ResourceProvider;

public final class CatchupTabsFragmentMembersInjector {

  public static void injectMenuController(CatchupTabsFragment instance, MenuController menuController) {
    instance.menuController = menuController;
  }

  public static void injectResources(CatchupTabsFragment instance, ResourceProvider resources) {
    instance.resources = resources;
  }
}
