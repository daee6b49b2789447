/*
 * Declares an AndroidInjector for PairingFragment, with a nested Factory that creates it.
 */
package app.di;

import app.pairing.PairingFragment;

import dagger.android.AndroidInjector;

public interface PlaybackInjector extends AndroidInjector<PairingFragment> {

    interface Factory extends AndroidInjector.Factory<PairingFragment> {
    }
}
