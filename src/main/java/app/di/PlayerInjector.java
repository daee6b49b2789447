/*
 * Declares an AndroidInjector for SortDialogFragment, with a nested Factory that creates it.
 */
package app.di;

import sort.SortDialogFragment;

import dagger.android.AndroidInjector;

public interface PlayerInjector extends AndroidInjector<SortDialogFragment> {

    interface Factory extends AndroidInjector.Factory<SortDialogFragment> {
    }
}
