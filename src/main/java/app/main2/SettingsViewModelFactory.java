package app.main2;

import app.repository.AuthRepository;
import app.repository.StreamSettingsStore;

import i7.d_2;

import n7.a_2;

public final class SettingsViewModelFactory implements d_2<SettingsViewModel> {
  private final a_2<AuthRepository> accountServiceProvider;

  private final a_2<StreamSettingsStore> preferencesProvider;

  public SettingsViewModelFactory(a_2<AuthRepository> accountServiceProvider,
      a_2<StreamSettingsStore> preferencesProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(accountServiceProvider.get(), preferencesProvider.get());
  }

  public static SettingsViewModelFactory create(a_2<AuthRepository> accountServiceProvider,
      a_2<StreamSettingsStore> preferencesProvider) {
    return new SettingsViewModelFactory(accountServiceProvider, preferencesProvider);
  }

  public static SettingsViewModel newInstance(AuthRepository accountService,
      StreamSettingsStore preferences) {
    return new SettingsViewModel(accountService, preferences);
  }
}
