/*
 * Declares an AndroidInjector for BannerFragment, with a nested Factory that creates it.
 */
package app.di;

import app.banner.BannerFragment;

import dagger.android.AndroidInjector;

public interface ShelfInjector extends AndroidInjector<BannerFragment> {

    interface Factory extends AndroidInjector.Factory<BannerFragment> {
    }
}
