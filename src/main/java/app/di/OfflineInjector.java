/*
 * Declares an AndroidInjector for HomeLiveFragment, with a nested Factory that creates it.
 */
package app.di;

import app.homelive.HomeLiveFragment;

import dagger.android.AndroidInjector;

public interface OfflineInjector extends AndroidInjector<HomeLiveFragment> {

    interface Factory extends AndroidInjector.Factory<HomeLiveFragment> {
    }
}
