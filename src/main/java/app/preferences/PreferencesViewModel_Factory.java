/*
 * Dagger factory for PreferencesViewModel. get() reads one StreamSettingsStore and one ConfigStore
 * from the stored providers and passes them, in that order, to the view model's constructor
 * through newInstance. create is the static counterpart of the constructor.
 */
package app.preferences;

import app.repository.ConfigStore;
import app.repository.StreamSettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesViewModel_Factory implements Factory<PreferencesViewModel> {
    private final Provider<StreamSettingsStore> profileProvider;

    private final Provider<ConfigStore> settingsProvider;

    public PreferencesViewModel_Factory(Provider<StreamSettingsStore> profileProvider, Provider<ConfigStore> settingsProvider) {
        this.profileProvider = profileProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public PreferencesViewModel get() {
        // Builds a new view model on every call; nothing is cached here.
        return newInstance(profileProvider.get(), settingsProvider.get());
    }

    public static PreferencesViewModel_Factory create(Provider<StreamSettingsStore> profileProvider, Provider<ConfigStore> settingsProvider) {
        return new PreferencesViewModel_Factory(profileProvider, settingsProvider);
    }

    public static PreferencesViewModel newInstance(StreamSettingsStore profileRepository, ConfigStore settingsStore) {
        return new PreferencesViewModel(profileRepository, settingsStore);
    }
}
