package app.screen;

/** A screen with a name, shown as a tab: it tells its host where its list is scrolled. */
public interface ScreenNamed {

    String getScreenName();

    /** Posts where the list is scrolled, so the tab host colours its bar by it. */
    void postTopRecyclerViewEvent();

    /** Called by the tab host when another tab is selected. */
    default void onScreenHidden() {
    }
}
