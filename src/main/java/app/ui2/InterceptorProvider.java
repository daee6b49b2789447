/*
 * Dagger factory that builds a fresh VersionHeaderInterceptor on each get; the factory itself is
 * one lazily created instance reached through getInstance.
 */
package app.ui2;

public final class InterceptorProvider implements dagger.internal.Factory<VersionHeaderInterceptor> {
    public static InterceptorProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static VersionHeaderInterceptor createInstance() {
        return new VersionHeaderInterceptor();
    }

    @Override
    public VersionHeaderInterceptor get() {
        return createInstance();
    }

    private static final class InstanceHolder {
        private static final InterceptorProvider INSTANCE = new InterceptorProvider();
    }
}
