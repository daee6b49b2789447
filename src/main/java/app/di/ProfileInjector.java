/*
 * Declares an AndroidInjector for app.player.PlayerFragment, plus a nested Factory that creates
 * it.
 */
package app.di;

import app.player.PlayerFragment;

import dagger.android.AndroidInjector;

public interface ProfileInjector extends AndroidInjector<PlayerFragment> {

    interface Factory extends AndroidInjector.Factory<PlayerFragment> {
    }
}
