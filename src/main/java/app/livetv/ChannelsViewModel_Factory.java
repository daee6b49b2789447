package app.livetv;

import app.repository.AssetRepository;
import app.repository.ChannelRepository;

import i7.d_2;

import n7.a_2;

public final class ChannelsViewModel_Factory implements d_2<ChannelsViewModel> {
  private final a_2<ChannelRepository> channelRepositoryProvider;

  private final a_2<AssetRepository> serviceRepositoryProvider;

  public ChannelsViewModel_Factory(a_2<ChannelRepository> channelRepositoryProvider,
      a_2<AssetRepository> serviceRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
  }

  @Override
  public ChannelsViewModel get() {
    return newInstance(channelRepositoryProvider.get(), serviceRepositoryProvider.get());
  }

  public static ChannelsViewModel_Factory create(
      a_2<ChannelRepository> channelRepositoryProvider,
      a_2<AssetRepository> serviceRepositoryProvider) {
    return new ChannelsViewModel_Factory(channelRepositoryProvider, serviceRepositoryProvider);
  }

  public static ChannelsViewModel newInstance(ChannelRepository channelRepository,
      AssetRepository serviceRepository) {
    return new ChannelsViewModel(channelRepository, serviceRepository);
  }
}
