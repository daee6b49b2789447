/*
 * Declares an AndroidInjector for PlayerOverlayFragment, with a nested Factory that creates it.
 */
package app.di;

import app.player2.PlayerOverlayFragment;

import dagger.android.AndroidInjector;

public interface CouponInjector extends AndroidInjector<PlayerOverlayFragment> {

    interface Factory extends AndroidInjector.Factory<PlayerOverlayFragment> {
    }
}
