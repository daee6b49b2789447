/*
 * Declares an AndroidInjector for app.favorites.PreferencesFragment, with a nested Factory that
 * creates it.
 */
package app.di;

import app.favorites.PreferencesFragment;

import dagger.android.AndroidInjector;

public interface PreferencesInjector extends AndroidInjector<PreferencesFragment> {

    interface Factory extends AndroidInjector.Factory<PreferencesFragment> {
    }
}
