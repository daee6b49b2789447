package text;

import java.util.Locale;

/** String.format in a fixed locale, so that numbers in URLs and labels come out in ASCII digits. */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
