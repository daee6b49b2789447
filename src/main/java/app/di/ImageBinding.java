package app.di;

import dagger.android.AndroidInjector;

import image.ImageFragment;

/**
 * Binding definition for {@link ImageFragment}.
 */
public interface ImageBinding extends AndroidInjector<ImageFragment> {
    /**
     * Key for the definition.
     */
    interface Key extends AndroidInjector.Factory<ImageFragment> {
    }
}
