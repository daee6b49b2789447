package app.screen;

/**
 * A screen shown as a tab: its name (for the tab hosts and analytics), and how it tells its host
 * the scroll offset of its list, so the host can lay its toolbar over it.
 */
public interface ScreenNamed {

    String getScreenName();

    /** Posts the list's scroll offset for this tab ({@code OnTopRecyclerViewEvent}). */
    void postTopRecyclerViewEvent();

    /** The tab was selected: the host learns its scroll offset again. */
    default void onSelected() {
        postTopRecyclerViewEvent();
    }

    /** Called by the tab host when another tab is selected. */
    default void onScreenHidden() {
    }
}
