/*
 * Declares an AndroidInjector for MainOptionsFragment, with a nested Factory that creates it.
 */
package app.di;

import app.preferences.MainOptionsFragment;

import dagger.android.AndroidInjector;

public interface TvGuideInjector extends AndroidInjector<MainOptionsFragment> {

    interface Factory extends AndroidInjector.Factory<MainOptionsFragment> {
    }
}
