package app.screen;

/** A screen with a name for analytics; tab hosts tell it when it is selected or hidden. */
public interface ScreenNamed {

    String getScreenName();

    default void notifyScrollOffset() {
    }

    default void onSelected() {
        notifyScrollOffset();
    }

    default void onScreenHidden() {
    }
}
