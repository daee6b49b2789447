/*
 * Declares an AndroidInjector for errorscreen.ErrorFragment, plus a nested Factory that creates
 * it.
 */
package app.di;

import errorscreen.ErrorFragment;

import dagger.android.AndroidInjector;

public interface ProfileSwitchInjector extends AndroidInjector<ErrorFragment> {

    interface Factory extends AndroidInjector.Factory<ErrorFragment> {
    }
}
