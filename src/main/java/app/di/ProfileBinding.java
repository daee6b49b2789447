/*
 * Injector type that supplies a FavoritesListsFragment's dependencies through its inherited inject
 * method.
 */
package app.di;

import app.favorites2.FavoritesListsFragment;

import dagger.android.AndroidInjector;

/**
 * Binding definition for {@link FavoritesListsFragment}.
 */
public interface ProfileBinding extends AndroidInjector<FavoritesListsFragment> {
    /**
     * Factory whose create method takes the fragment instance and returns its injector.
     */
    interface Key extends AndroidInjector.Factory<FavoritesListsFragment> {
    }
}
