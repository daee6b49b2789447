/*
 * Declares an AndroidInjector for app.ui.detail.DetailFragment, plus a nested Factory.
 */
package app.di;

import app.ui.detail.DetailFragment;

import dagger.android.AndroidInjector;

public interface EpgInjector extends AndroidInjector<DetailFragment> {
    interface Factory extends AndroidInjector.Factory<DetailFragment> {
    }
}
