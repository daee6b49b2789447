/*
 * Declares an AndroidInjector for search4.SearchResultsFragment, with a nested Factory that
 * creates it.
 */
package app.di;

import search4.SearchResultsFragment;

import dagger.android.AndroidInjector;

public interface ScheduleInjector extends AndroidInjector<SearchResultsFragment> {

    interface Factory extends AndroidInjector.Factory<SearchResultsFragment> {
    }
}
