/*
 * Declares an AndroidInjector for RecordingFragment, with a nested Factory that creates it.
 */
package app.di;

import app.recorder.RecordingFragment;

import dagger.android.AndroidInjector;

public interface RecordingInjector extends AndroidInjector<RecordingFragment> {

    interface Factory extends AndroidInjector.Factory<RecordingFragment> {
    }
}
