/*
 * Dagger factory for GuideLiveData. It holds one provider for each constructor argument and, on
 * every get(), resolves all five and passes them to newInstance in constructor order: clock, guide
 * API, config, channel repository, executor provider. create and the public constructor differ
 * only in how the factory itself is obtained.
 */
package app.repository;

import app.player.clock.Clock;

import api.GuideApi;

import config.ApiConfig;

import executors.ExecutorProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GuideLiveDataFactory implements Factory<GuideLiveData> {
  private final Provider<Clock> clockProvider;
  private final Provider<GuideApi> guideApiProvider;
  private final Provider<ApiConfig> sessionProvider;
  private final Provider<ChannelRepository> channelStoreProvider;
  private final Provider<ExecutorProvider> schedulerProvider;

  public GuideLiveDataFactory(Provider<Clock> clockProvider,
      Provider<GuideApi> guideApiProvider, Provider<ApiConfig> sessionProvider,
      Provider<ChannelRepository> channelStoreProvider,
      Provider<ExecutorProvider> schedulerProvider) {
    this.clockProvider = clockProvider;
    this.guideApiProvider = guideApiProvider;
    this.sessionProvider = sessionProvider;
    this.channelStoreProvider = channelStoreProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GuideLiveData get() {
    // Every call builds a new GuideLiveData with its own refresh schedule and scheduler handle.
    return newInstance(clockProvider.get(), guideApiProvider.get(), sessionProvider.get(), channelStoreProvider.get(), schedulerProvider.get());
  }

  public static GuideLiveDataFactory create(Provider<Clock> clockProvider,
      Provider<GuideApi> guideApiProvider, Provider<ApiConfig> sessionProvider,
      Provider<ChannelRepository> channelStoreProvider,
      Provider<ExecutorProvider> schedulerProvider) {
    return new GuideLiveDataFactory(clockProvider, guideApiProvider, sessionProvider, channelStoreProvider, schedulerProvider);
  }

  public static GuideLiveData newInstance(Clock clock, GuideApi guideApi, ApiConfig sessionProvider,
      ChannelRepository channelStore, ExecutorProvider schedulerProvider) {
    // Lets code that already holds the five dependencies build an instance without providers.
    return new GuideLiveData(clock, guideApi, sessionProvider, channelStore, schedulerProvider);
  }
}
