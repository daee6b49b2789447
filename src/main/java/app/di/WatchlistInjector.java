/*
 * Declares an AndroidInjector for WatchlistFragment, with a nested Factory that creates it.
 */
package app.di;

import app.watchlist.WatchlistFragment;

import dagger.android.AndroidInjector;

public interface WatchlistInjector extends AndroidInjector<WatchlistFragment> {

    interface Factory extends AndroidInjector.Factory<WatchlistFragment> {
    }
}
