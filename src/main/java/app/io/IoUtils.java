/*
 * Closes a resource that may be null; when an earlier exception is passed in, a failure from close
 * is attached to it as suppressed rather than thrown.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

import kotlin.ExceptionsKt;

public final class IoUtils {
    public static final void closeAndAddSuppressed(Closeable closeable, Throwable e) throws IOException {
        if (closeable != null) {
            if (e == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable throwable) {
                    ExceptionsKt.addSuppressed(e, throwable);
                }
            }
        }
    }
}
