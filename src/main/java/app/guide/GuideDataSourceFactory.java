/*
 * Dagger factory for GuideDataSource, the event source type that ChannelGuideViewModel takes.
 * get() resolves the ExecutorProvider and Clock providers on every call and builds a fresh
 * GuideDataSource from them through newInstance.
 */
package app.guide;

import app.player.clock.Clock;

import dagger.internal.Factory;

import executors.ExecutorProvider;

import javax.inject.Provider;

public final class GuideDataSourceFactory implements Factory<GuideDataSource> {
  private final Provider<ExecutorProvider> configProvider;

  private final Provider<Clock> timeZoneProvider;

  public GuideDataSourceFactory(Provider<ExecutorProvider> configProvider,
      Provider<Clock> timeZoneProvider) {
    this.configProvider = configProvider;
    this.timeZoneProvider = timeZoneProvider;
  }

  @Override
  public GuideDataSource get() {
    return newInstance(configProvider.get(), timeZoneProvider.get());
  }

  public static GuideDataSourceFactory create(Provider<ExecutorProvider> configProvider,
      Provider<Clock> timeZoneProvider) {
    return new GuideDataSourceFactory(configProvider, timeZoneProvider);
  }

  /**
   * Field and parameter names differ (configProvider supplies the executor), but the order is
   * fixed: executor first, then clock.
   */
  public static GuideDataSource newInstance(ExecutorProvider executor, Clock timeZoneProvider) {
    return new GuideDataSource(executor, timeZoneProvider);
  }
}
