/*
 * Declares an AndroidInjector for FeedFragment, with a nested Factory that creates it.
 */
package app.di;

import app.feed.FeedFragment;

import dagger.android.AndroidInjector;

public interface FeedInjector extends AndroidInjector<FeedFragment> {

    interface Factory extends AndroidInjector.Factory<FeedFragment> {
    }
}
