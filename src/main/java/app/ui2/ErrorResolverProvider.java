/*
 * Dagger factory that builds a new ErrorResolver on every get call; the factory itself is a single
 * lazily created instance.
 */
package app.ui2;

public final class ErrorResolverProvider implements dagger.internal.Factory<ErrorResolver> {
    public static ErrorResolverProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ErrorResolver createInstance() {
        return new ErrorResolver();
    }

    @Override
    public ErrorResolver get() {
        return createInstance();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, with no explicit
     * locking.
     */
    private static final class InstanceHolder {
        private static final ErrorResolverProvider INSTANCE = new ErrorResolverProvider();
    }
}
