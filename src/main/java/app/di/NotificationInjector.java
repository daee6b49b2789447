/*
 * Declares an AndroidInjector for RecordingsFragment2, with a nested Factory that creates it.
 */
package app.di;

import app.recordings2.RecordingsFragment2;

import dagger.android.AndroidInjector;

public interface NotificationInjector extends AndroidInjector<RecordingsFragment2> {

    interface Factory extends AndroidInjector.Factory<RecordingsFragment2> {
    }
}
