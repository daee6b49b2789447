/*
 * Declares an AndroidInjector for SortBottomSheet, with a nested Factory that creates it.
 */
package app.di;

import sort.SortBottomSheet;

import dagger.android.AndroidInjector;

public interface SettingsInjector extends AndroidInjector<SortBottomSheet> {

    interface Factory extends AndroidInjector.Factory<SortBottomSheet> {
    }
}
