/*
 * Declares an AndroidInjector for AdFragment, with a nested Factory that creates it.
 */
package app.di;

import app.ads.AdFragment;

import dagger.android.AndroidInjector;

public interface AdInjector extends AndroidInjector<AdFragment> {

    interface Factory extends AndroidInjector.Factory<AdFragment> {
    }
}
