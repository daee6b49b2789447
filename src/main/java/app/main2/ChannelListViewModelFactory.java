package app.main2;

import app.repository.StreamSettingsStore;

import i7.d_2;

import n7.a_2;

public final class ChannelListViewModelFactory implements d_2<ChannelListViewModel> {
  private final a_2<StreamSettingsStore> preferencesProvider;

  public ChannelListViewModelFactory(a_2<StreamSettingsStore> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChannelListViewModel get() {
    return newInstance(preferencesProvider.get());
  }

  public static ChannelListViewModelFactory create(a_2<StreamSettingsStore> preferencesProvider) {
    return new ChannelListViewModelFactory(preferencesProvider);
  }

  public static ChannelListViewModel newInstance(StreamSettingsStore preferences) {
    return new ChannelListViewModel(preferences);
  }
}
