/*
 * Declares an AndroidInjector for TrackingFragment, with a nested Factory that creates it.
 */
package app.di;

import app.tracking.TrackingFragment;

import dagger.android.AndroidInjector;

public interface TrackingInjector extends AndroidInjector<TrackingFragment> {

    interface Factory extends AndroidInjector.Factory<TrackingFragment> {
    }
}
