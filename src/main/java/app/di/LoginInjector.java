/*
 * Declares an AndroidInjector for MobileDataFragment, plus a nested Factory that creates it.
 */
package app.di;

import app.ui.MobileDataFragment;

import dagger.android.AndroidInjector;

public interface LoginInjector extends AndroidInjector<MobileDataFragment> {

    interface Factory extends AndroidInjector.Factory<MobileDataFragment> {
    }
}
