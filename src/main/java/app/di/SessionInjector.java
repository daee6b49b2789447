/*
 * Declares an AndroidInjector for CatchupFragment, with a nested Factory that creates it.
 */
package app.di;

import app.catchup.ui.CatchupFragment;

import dagger.android.AndroidInjector;

public interface SessionInjector extends AndroidInjector<CatchupFragment> {

    interface Factory extends AndroidInjector.Factory<CatchupFragment> {
    }
}
