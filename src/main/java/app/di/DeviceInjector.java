/*
 * Declares an AndroidInjector for FavoritesFragment, with a nested Factory that creates it.
 */
package app.di;

import app.favorites.FavoritesFragment;

import dagger.android.AndroidInjector;

public interface DeviceInjector extends AndroidInjector<FavoritesFragment> {

    interface Factory extends AndroidInjector.Factory<FavoritesFragment> {
    }
}
