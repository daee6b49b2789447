/*
 * Dagger factory for SettingsViewModel that holds providers for AuthRepository and
 * StreamSettingsStore and combines one value from each into a new view model. create wraps the
 * providers, while newInstance skips them and takes ready instances.
 */
package app.main2;

import app.repository.AuthRepository;
import app.repository.StreamSettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  private final Provider<AuthRepository> accountServiceProvider;

  private final Provider<StreamSettingsStore> preferencesProvider;

  public SettingsViewModelFactory(Provider<AuthRepository> accountServiceProvider,
      Provider<StreamSettingsStore> preferencesProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are asked in this order on every call, and each call builds a separate view
    // model.
    return newInstance(accountServiceProvider.get(), preferencesProvider.get());
  }

  public static SettingsViewModelFactory create(Provider<AuthRepository> accountServiceProvider,
      Provider<StreamSettingsStore> preferencesProvider) {
    return new SettingsViewModelFactory(accountServiceProvider, preferencesProvider);
  }

  public static SettingsViewModel newInstance(AuthRepository accountService,
      StreamSettingsStore preferences) {
    return new SettingsViewModel(accountService, preferences);
  }
}
