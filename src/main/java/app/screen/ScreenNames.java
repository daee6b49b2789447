package app.screen;

/** The analytics name of a screen: its class name. */
public final class ScreenNames {

    private ScreenNames() {
    }

    public static String nameOf(Object screen) {
        return screen.getClass().getSimpleName();
    }
}
