/*
 * Declares an AndroidInjector for app.factory.PlayerFragment, plus its nested Factory.
 */
package app.di;

import app.factory.PlayerFragment;

import dagger.android.AndroidInjector;

public interface DetailsInjector extends AndroidInjector<PlayerFragment> {

    interface Factory extends AndroidInjector.Factory<PlayerFragment> {
    }
}
