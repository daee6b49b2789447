/*
 * Declares an AndroidInjector for RecordingDetailsFragment, with a nested Factory that creates
 * such injectors.
 */
package app.di;

import app.recordings.RecordingDetailsFragment;

import dagger.android.AndroidInjector;

public interface VodInjector extends AndroidInjector<RecordingDetailsFragment> {

    interface Factory extends AndroidInjector.Factory<RecordingDetailsFragment> {
    }
}
