/*
 * Declares an AndroidInjector for CastFragment, with a nested Factory that creates it.
 */
package app.di;

import app.cast.CastFragment;

import dagger.android.AndroidInjector;

public interface CastInjector extends AndroidInjector<CastFragment> {

    interface Factory extends AndroidInjector.Factory<CastFragment> {
    }
}
