/*
 * Builds HomeLiveViewModel instances for Dagger. Each get() call asks all three providers for a
 * value and hands the values to newInstance, which calls the constructor. create wraps the
 * providers in a factory, and newInstance lets callers pass dependencies that are already built.
 */
package app.homelive;

import app.repository.ChannelListsRepository;
import app.repository.GuideRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import channel.guide.ChannelLogoLoader;

public final class HomeLiveViewModel_Factory implements Factory<HomeLiveViewModel> {
  private final Provider<GuideRepository> dataSourceProvider;

  private final Provider<ChannelLogoLoader> repositoryProvider;

  private final Provider<ChannelListsRepository> schedulerProvider;

  public HomeLiveViewModel_Factory(Provider<GuideRepository> dataSourceProvider,
      Provider<ChannelLogoLoader> repositoryProvider,
      Provider<ChannelListsRepository> schedulerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public HomeLiveViewModel get() {
    // The providers are read in constructor-argument order, and each call builds a new view model
    // whatever the providers return.
    return newInstance(dataSourceProvider.get(), repositoryProvider.get(), schedulerProvider.get());
  }

  public static HomeLiveViewModel_Factory create(Provider<GuideRepository> dataSourceProvider,
      Provider<ChannelLogoLoader> repositoryProvider,
      Provider<ChannelListsRepository> schedulerProvider) {
    return new HomeLiveViewModel_Factory(dataSourceProvider, repositoryProvider, schedulerProvider);
  }

  /**
   * Skips the providers entirely, so the arguments go to the constructor exactly as given.
   */
  public static HomeLiveViewModel newInstance(GuideRepository dataSource, ChannelLogoLoader repository,
      ChannelListsRepository scheduler) {
    return new HomeLiveViewModel(dataSource, repository, scheduler);
  }
}
