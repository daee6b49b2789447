/*
 * Declares an AndroidInjector for FavoriteListFragment, with a nested Factory that creates it.
 */
package app.di;

import app.evvenex.FavoriteListFragment;

import dagger.android.AndroidInjector;

public interface ConfigInjector extends AndroidInjector<FavoriteListFragment> {

    interface Factory extends AndroidInjector.Factory<FavoriteListFragment> {
    }
}
