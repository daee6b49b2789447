/*
 * Dagger factory that builds a ChannelListViewModel around a StreamSettingsStore; get asks the
 * provider for a store on each call and passes it to newInstance, which callers can also use
 * directly with a ready store.
 */
package app.main2;

import app.repository.StreamSettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListViewModelFactory implements Factory<ChannelListViewModel> {
  private final Provider<StreamSettingsStore> preferencesProvider;

  public ChannelListViewModelFactory(Provider<StreamSettingsStore> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChannelListViewModel get() {
    return newInstance(preferencesProvider.get());
  }

  public static ChannelListViewModelFactory create(Provider<StreamSettingsStore> preferencesProvider) {
    return new ChannelListViewModelFactory(preferencesProvider);
  }

  public static ChannelListViewModel newInstance(StreamSettingsStore preferences) {
    return new ChannelListViewModel(preferences);
  }
}
