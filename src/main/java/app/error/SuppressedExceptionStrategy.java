package app.error;

import kotlin.internal.PlatformImplementations;

/**
 * Exception handling strategy implementation, which uses exceptions
 * {@code addSuppressed()} method.
 */
public class SuppressedExceptionStrategy extends PlatformImplementations {

    @Override
    public void addSuppressed(final Throwable cause,
                               final Throwable exception) {
        cause.addSuppressed(exception);
    }
}
