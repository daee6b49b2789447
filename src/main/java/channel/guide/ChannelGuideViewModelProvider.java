/*
 * Dagger factory that builds ChannelGuideViewModel objects from three providers. create wraps the
 * providers in a factory, and get pulls one value from each provider and hands them to
 * newInstance, which calls the view model's constructor. Nothing is cached, so every get call
 * yields a new view model.
 */
package channel.guide;

import app.repository.GuideRepository;
import app.repository.ChannelListsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelGuideViewModelProvider implements Factory<ChannelGuideViewModel> {
    private final Provider<GuideRepository> guideRepositoryProvider;
    private final Provider<ChannelLogoLoader> updateEventsProvider;
    private final Provider<ChannelListsRepository> channelRepositoryProvider;

    public ChannelGuideViewModelProvider(
            Provider<GuideRepository> guideRepositoryProvider,
            Provider<ChannelLogoLoader> updateEventsProvider,
            Provider<ChannelListsRepository> channelRepositoryProvider
    ) {
        this.guideRepositoryProvider = guideRepositoryProvider;
        this.updateEventsProvider = updateEventsProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
    }

    public static ChannelGuideViewModelProvider create(
            Provider<GuideRepository> guideRepositoryProvider,
            Provider<ChannelLogoLoader> updateEventsProvider,
            Provider<ChannelListsRepository> channelRepositoryProvider
    ) {
        return new ChannelGuideViewModelProvider(guideRepositoryProvider, updateEventsProvider, channelRepositoryProvider);
    }

    /**
     * Skips the providers entirely and passes the arguments to the constructor in the same order.
     */
    public static ChannelGuideViewModel newInstance(
            GuideRepository guideRepository,
            ChannelLogoLoader updateEvents,
            ChannelListsRepository channelRepository
    ) {
        return new ChannelGuideViewModel(guideRepository, updateEvents, channelRepository);
    }

    /**
     * The providers are asked in argument order, guide repository first, because Java evaluates
     * arguments left to right. Each provider is asked once per call.
     */
    @Override
    public ChannelGuideViewModel get() {
        return newInstance(guideRepositoryProvider.get(), updateEventsProvider.get(), channelRepositoryProvider.get());
    }
}
