/*
 * Declares an AndroidInjector for search2.SearchFragment, plus a nested Factory that creates it.
 */
package app.di;

import search2.SearchFragment;

import dagger.android.AndroidInjector;

public interface ImageLoaderInjector extends AndroidInjector<SearchFragment> {

    interface Factory extends AndroidInjector.Factory<SearchFragment> {
    }
}
