package app.homelive;

import app.repository.ChannelListsRepository;
import app.repository.GuideRepository;

import i7.d_2;

import n7.a_2;

import channel.guide.ChannelLogoLoader;

public final class HomeLiveViewModel_Factory implements d_2<HomeLiveViewModel> {
  private final a_2<GuideRepository> dataSourceProvider;

  private final a_2<ChannelLogoLoader> repositoryProvider;

  private final a_2<ChannelListsRepository> schedulerProvider;

  public HomeLiveViewModel_Factory(a_2<GuideRepository> dataSourceProvider,
      a_2<ChannelLogoLoader> repositoryProvider,
      a_2<ChannelListsRepository> schedulerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public HomeLiveViewModel get() {
    return newInstance(dataSourceProvider.get(), repositoryProvider.get(), schedulerProvider.get());
  }

  public static HomeLiveViewModel_Factory create(a_2<GuideRepository> dataSourceProvider,
      a_2<ChannelLogoLoader> repositoryProvider,
      a_2<ChannelListsRepository> schedulerProvider) {
    return new HomeLiveViewModel_Factory(dataSourceProvider, repositoryProvider, schedulerProvider);
  }

  public static HomeLiveViewModel newInstance(GuideRepository dataSource, ChannelLogoLoader repository,
      ChannelListsRepository scheduler) {
    return new HomeLiveViewModel(dataSource, repository, scheduler);
  }
}
