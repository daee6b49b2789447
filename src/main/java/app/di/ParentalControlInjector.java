/*
 * Declares an AndroidInjector for ParentalControlFragment, with a nested Factory that creates such
 * injectors.
 */
package app.di;

import app.parental.ParentalControlFragment;

import dagger.android.AndroidInjector;

public interface ParentalControlInjector extends AndroidInjector<ParentalControlFragment> {

    interface Factory extends AndroidInjector.Factory<ParentalControlFragment> {
    }
}
