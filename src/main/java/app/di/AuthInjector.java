/*
 * Declares an AndroidInjector for DeleteRecordingFragment, with a nested Factory that creates it.
 */
package app.di;

import app.recording.DeleteRecordingFragment;

import dagger.android.AndroidInjector;

public interface AuthInjector extends AndroidInjector<DeleteRecordingFragment> {

    interface Factory extends AndroidInjector.Factory<DeleteRecordingFragment> {
    }
}
