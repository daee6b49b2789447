/*
 * Declares an AndroidInjector for ProgramDetailsFragment, with a nested Factory that creates such
 * injectors.
 */
package app.di;

import app.programdetails.ProgramDetailsFragment;

import dagger.android.AndroidInjector;

public interface SearchInjector extends AndroidInjector<ProgramDetailsFragment> {

    interface Factory extends AndroidInjector.Factory<ProgramDetailsFragment> {
    }
}
