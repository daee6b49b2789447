package app.di;

import dagger.android.AndroidInjector;

import tracking.TrackingHost;

/**
 * Binding definition for {@link TrackingHost}.
 */
public interface TrackingBinding extends AndroidInjector<TrackingHost> {
    /**
     * Interface definition for the tracking binding.
     */
    interface Key extends AndroidInjector.Factory<TrackingHost> {
    }
}
