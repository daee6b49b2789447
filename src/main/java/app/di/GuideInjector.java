/*
 * Declares an AndroidInjector for CastOverlayFragment, with a nested Factory that creates it.
 */
package app.di;

import chromecast.ui.CastOverlayFragment;

import dagger.android.AndroidInjector;

public interface GuideInjector extends AndroidInjector<CastOverlayFragment> {

    interface Factory extends AndroidInjector.Factory<CastOverlayFragment> {
    }
}
