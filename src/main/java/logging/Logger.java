package logging;

import android.util.Log;

/** The app's log: printf-style messages under one tag. */
public final class Logger {

    private static final String TAG = "Delta";

    private Logger() {
    }

    public static void log(String format, Object... args) {
        // Both log and info write at the info level under the same tag.
        Log.i(TAG, format(format, args));
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void error(Throwable error) {
        // The message is the throwable's own text, or "null" when a null error is passed.
        Log.e(TAG, String.valueOf(error), error);
    }

    public static void error(Throwable error, String format, Object... args) {
        Log.e(TAG, format(format, args), error);
    }

    /** The message as given when there are no arguments (it may hold a lone '%'), else formatted. */
    private static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
