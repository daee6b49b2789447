/*
 * Declares an AndroidInjector for search4.SearchTabsFragment, with a nested Factory that creates
 * it.
 */
package app.di;

import search4.SearchTabsFragment;

import dagger.android.AndroidInjector;

public interface MetadataInjector extends AndroidInjector<SearchTabsFragment> {

    interface Factory extends AndroidInjector.Factory<SearchTabsFragment> {
    }
}
