/*
 * Dagger factory that creates a new ImageRequestTracker on every get, so each call yields a
 * tracker with empty request, 404 and load records.
 */
package app.ui2;

public final class TrackerProvider implements dagger.internal.Factory<ImageRequestTracker> {
    public static TrackerProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ImageRequestTracker createInstance() {
        return new ImageRequestTracker();
    }

    @Override
    public ImageRequestTracker get() {
        return createInstance();
    }

    private static final class InstanceHolder {
        private static final TrackerProvider INSTANCE = new TrackerProvider();
    }
}
