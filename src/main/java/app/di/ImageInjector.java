/*
 * Declares an AndroidInjector for ImageFragment, with a nested Factory that creates it.
 */
package app.di;

import app.imageview.ImageFragment;

import dagger.android.AndroidInjector;

public interface ImageInjector extends AndroidInjector<ImageFragment> {

    interface Factory extends AndroidInjector.Factory<ImageFragment> {
    }
}
