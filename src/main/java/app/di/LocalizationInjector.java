/*
 * Declares an AndroidInjector for SearchTags, with a nested Factory that creates it.
 */
package app.di;

import app.searchtags.SearchTags;

import dagger.android.AndroidInjector;

public interface LocalizationInjector extends AndroidInjector<SearchTags> {

    interface Factory extends AndroidInjector.Factory<SearchTags> {
    }
}
