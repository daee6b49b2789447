/*
 * Declares an AndroidInjector for MainTabsFragment, with a nested Factory that creates it.
 */
package app.di;

import app.ui3.MainTabsFragment;

import dagger.android.AndroidInjector;

public interface SearchResultInjector extends AndroidInjector<MainTabsFragment> {

    interface Factory extends AndroidInjector.Factory<MainTabsFragment> {
    }
}
