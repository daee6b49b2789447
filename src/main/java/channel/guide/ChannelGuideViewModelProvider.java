package channel.guide;

import app.repository.GuideRepository;
import app.repository.ChannelListsRepository;

import i7.d_2;

import n7.a_2;

public final class ChannelGuideViewModelProvider implements d_2<ChannelGuideViewModel> {
    private final a_2<GuideRepository> guideRepositoryProvider;
    private final a_2<ChannelLogoLoader> updateEventsProvider;
    private final a_2<ChannelListsRepository> channelRepositoryProvider;

    public ChannelGuideViewModelProvider(
            a_2<GuideRepository> guideRepositoryProvider,
            a_2<ChannelLogoLoader> updateEventsProvider,
            a_2<ChannelListsRepository> channelRepositoryProvider
    ) {
        this.guideRepositoryProvider = guideRepositoryProvider;
        this.updateEventsProvider = updateEventsProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
    }

    public static ChannelGuideViewModelProvider create(
            a_2<GuideRepository> guideRepositoryProvider,
            a_2<ChannelLogoLoader> updateEventsProvider,
            a_2<ChannelListsRepository> channelRepositoryProvider
    ) {
        return new ChannelGuideViewModelProvider(guideRepositoryProvider, updateEventsProvider, channelRepositoryProvider);
    }

    public static ChannelGuideViewModel newInstance(
            GuideRepository guideRepository,
            ChannelLogoLoader updateEvents,
            ChannelListsRepository channelRepository
    ) {
        return new ChannelGuideViewModel(guideRepository, updateEvents, channelRepository);
    }

    @Override
    public ChannelGuideViewModel get() {
        return newInstance(guideRepositoryProvider.get(), updateEventsProvider.get(), channelRepositoryProvider.get());
    }
}
