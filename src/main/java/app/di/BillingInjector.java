/*
 * Declares an AndroidInjector for search.SearchFragment, with a nested Factory that creates it.
 */
package app.di;

import search.SearchFragment;

import dagger.android.AndroidInjector;

public interface BillingInjector extends AndroidInjector<SearchFragment> {

    interface Factory extends AndroidInjector.Factory<SearchFragment> {
    }
}
