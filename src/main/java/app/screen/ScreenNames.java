package app.screen;

/** The name of a screen: the class name of its fragment, as the tab hosts compare it. */
public final class ScreenNames {

    private ScreenNames() {
    }

    public static String nameOf(Object screen) {
        return screen.getClass().getName();
    }
}
