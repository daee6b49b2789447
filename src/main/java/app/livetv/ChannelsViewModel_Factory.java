/*
 * Creates ChannelsViewModel instances for dependency injection. It holds one provider per
 * constructor argument. Each get() asks both providers for a current value and builds a new view
 * model from them.
 */
package app.livetv;

import app.repository.AssetRepository;
import app.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelsViewModel_Factory implements Factory<ChannelsViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<AssetRepository> serviceRepositoryProvider;

  public ChannelsViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<AssetRepository> serviceRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
  }

  @Override
  public ChannelsViewModel get() {
    // Both providers are asked again on every call, so each call returns a separate view model.
    return newInstance(channelRepositoryProvider.get(), serviceRepositoryProvider.get());
  }

  /**
   * Static factory for the injection graph; it just wraps the two providers.
   */
  public static ChannelsViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<AssetRepository> serviceRepositoryProvider) {
    return new ChannelsViewModel_Factory(channelRepositoryProvider, serviceRepositoryProvider);
  }

  /**
   * Builds the view model directly from ready dependencies, with no providers involved.
   */
  public static ChannelsViewModel newInstance(ChannelRepository channelRepository,
      AssetRepository serviceRepository) {
    return new ChannelsViewModel(channelRepository, serviceRepository);
  }
}
