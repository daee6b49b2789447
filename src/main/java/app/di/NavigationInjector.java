/*
 * Declares an AndroidInjector for NavigationFragment, with a nested Factory that creates it.
 */
package app.di;

import app.ui2.NavigationFragment;

import dagger.android.AndroidInjector;

public interface NavigationInjector extends AndroidInjector<NavigationFragment> {

    interface Factory extends AndroidInjector.Factory<NavigationFragment> {
    }
}
