/*
 * Declares an AndroidInjector for EmptyStateFragment, with a nested Factory that creates it.
 */
package app.di;

import app.emptystate.EmptyStateFragment;

import dagger.android.AndroidInjector;

public interface LicenseInjector extends AndroidInjector<EmptyStateFragment> {

    interface Factory extends AndroidInjector.Factory<EmptyStateFragment> {
    }
}
