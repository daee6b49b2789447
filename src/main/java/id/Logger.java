/*
 * Passes every call through to Timber under the caller's tag, via one shared instance; log and
 * info both write at info level, so their output cannot be told apart.
 */
package id;

import timber.log.Timber;

/** SmartLib's log: messages under the tag given, written through Timber. */
public final class Logger {

    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public void log(String tag, String message) {
        Timber.tag(tag).i(message);
    }

    public void info(String tag, String message) {
        Timber.tag(tag).i(message);
    }

    public void warn(String tag, String message) {
        Timber.tag(tag).w(message);
    }

    public void error(String tag, String message) {
        Timber.tag(tag).e(message);
    }
}
