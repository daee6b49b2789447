package logging;

import android.util.Log;

/** The app's log: printf-style messages under one tag. */
public final class Logger {

    private static final String TAG = "Delta";

    private Logger() {
    }

    public static void log(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, String.format(format, args));
    }
}
