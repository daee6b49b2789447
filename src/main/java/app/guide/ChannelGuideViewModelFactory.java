/*
 * Dagger factory that builds a ChannelGuideViewModel from three providers. get() resolves all
 * three on every call and passes them to newInstance, so each call yields a new view model, while
 * whether repositories are shared depends on how the providers are scoped. create and newInstance
 * are static entry points: the first wraps providers for later use, and the second skips providers
 * and constructs directly.
 */
package app.guide;

import app.repository.ChannelListsRepository;
import app.repository.GuideRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelGuideViewModelFactory implements Factory<ChannelGuideViewModel> {
  private final Provider<GuideRepository> guideRepositoryProvider;

  private final Provider<ChannelListsRepository> channelRepositoryProvider;

  private final Provider<GuideDataSource> eventSourceProvider;

  public ChannelGuideViewModelFactory(Provider<GuideRepository> guideRepositoryProvider,
      Provider<ChannelListsRepository> channelRepositoryProvider,
      Provider<GuideDataSource> eventSourceProvider) {
    this.guideRepositoryProvider = guideRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.eventSourceProvider = eventSourceProvider;
  }

  /**
   * Arguments follow constructor order: guide repository, channel lists repository, event source.
   * A provider that throws in get() aborts construction before the view model exists.
   */
  @Override
  public ChannelGuideViewModel get() {
    return newInstance(guideRepositoryProvider.get(), channelRepositoryProvider.get(), eventSourceProvider.get());
  }

  /**
   * Stores the providers without resolving them, so no repository or data source is created until
   * get() runs.
   */
  public static ChannelGuideViewModelFactory create(
      Provider<GuideRepository> guideRepositoryProvider,
      Provider<ChannelListsRepository> channelRepositoryProvider,
      Provider<GuideDataSource> eventSourceProvider) {
    return new ChannelGuideViewModelFactory(guideRepositoryProvider, channelRepositoryProvider, eventSourceProvider);
  }

  public static ChannelGuideViewModel newInstance(GuideRepository guideRepository,
      ChannelListsRepository channelRepository, GuideDataSource eventSource) {
    return new ChannelGuideViewModel(guideRepository, channelRepository, eventSource);
  }
}
