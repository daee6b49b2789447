/*
 * Declares an AndroidInjector for HomePopularFragment, with a nested Factory that creates it.
 */
package app.di;

import home.HomePopularFragment;

import dagger.android.AndroidInjector;

public interface SubtitleInjector extends AndroidInjector<HomePopularFragment> {

    interface Factory extends AndroidInjector.Factory<HomePopularFragment> {
    }
}
