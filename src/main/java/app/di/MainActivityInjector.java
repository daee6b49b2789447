/*
 * Declares an AndroidInjector for MainActivity, with a nested Factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import nl.soldetor.delta.main.MainActivity;

public interface MainActivityInjector extends AndroidInjector<MainActivity> {

    interface Factory extends AndroidInjector.Factory<MainActivity> {
    }
}
