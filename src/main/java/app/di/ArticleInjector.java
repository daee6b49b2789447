/*
 * Declares an AndroidInjector for AudioPreferenceFragment, plus a nested Factory for creating one.
 */
package app.di;

import app.preferences.AudioPreferenceFragment;

import dagger.android.AndroidInjector;

public interface ArticleInjector extends AndroidInjector<AudioPreferenceFragment> {

    interface Factory extends AndroidInjector.Factory<AudioPreferenceFragment> {
    }
}
