/*
 * Sets the two package-private dependency fields of StreamQualityFragment from outside the class.
 * Both must run before the fragment's onCreateView, which reads them.
 */
package app.quality;

import androidx.lifecycle.ViewModelProvider;

import app.repository.StreamSettingsStore;

public final class StreamQualityFragment_MembersInjector {

    public static void injectViewModelFactory(StreamQualityFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectSettings(StreamQualityFragment instance, StreamSettingsStore settings) {
        instance.settings = settings;
    }
}
