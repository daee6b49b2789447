/*
 * Declares an AndroidInjector for QrPairFragment, with a nested Factory that creates it.
 */
package app.di;

import qrpair.QrPairFragment;

import dagger.android.AndroidInjector;

public interface PinInjector extends AndroidInjector<QrPairFragment> {

    interface Factory extends AndroidInjector.Factory<QrPairFragment> {
    }
}
