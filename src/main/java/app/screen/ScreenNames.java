package app.screen;

/** The names under which screens are reported and told apart by their tab hosts. */
public final class ScreenNames {

    private ScreenNames() {
    }

    /** The screen's class name. */
    public static String nameOf(Object screen) {
        return screen.getClass().getName();
    }
}
