/*
 * Declares an AndroidInjector for search3.SearchFragment, plus a nested Factory that creates it.
 */
package app.di;

import search3.SearchFragment;

import dagger.android.AndroidInjector;

public interface StreamInjector extends AndroidInjector<SearchFragment> {

    interface Factory extends AndroidInjector.Factory<SearchFragment> {
    }
}
