/*
 * Builds ChannelViewModel instances from three providers under the Dagger Factory contract. The
 * constructor and create only store the providers. Each call to get takes one value from every
 * provider and hands them to newInstance. newInstance then calls the view model constructor in a
 * fixed order: channel repository, stream player, channel lists repository.
 */
package app.channels2;

import app.playback2.StreamPlayer;
import app.repository.ChannelListsRepository;
import app.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelViewModelFactory implements Factory<ChannelViewModel> {
    private final Provider<ChannelRepository> playbackRepositoryProvider;

    private final Provider<StreamPlayer> streamUseCaseProvider;

    private final Provider<ChannelListsRepository> channelRepositoryProvider;

    public ChannelViewModelFactory(Provider<ChannelRepository> playbackRepositoryProvider,
                                   Provider<StreamPlayer> streamUseCaseProvider,
                                   Provider<ChannelListsRepository> channelRepositoryProvider) {
        this.playbackRepositoryProvider = playbackRepositoryProvider;
        this.streamUseCaseProvider = streamUseCaseProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
    }

    public static ChannelViewModelFactory create(Provider<ChannelRepository> playbackRepositoryProvider,
                                            Provider<StreamPlayer> streamUseCaseProvider,
                                            Provider<ChannelListsRepository> channelRepositoryProvider) {
        return new ChannelViewModelFactory(playbackRepositoryProvider, streamUseCaseProvider, channelRepositoryProvider);
    }

    /**
     * Usable without providers when all three dependencies are already at hand; the parameter
     * order must match the ChannelViewModel constructor.
     */
    public static ChannelViewModel newInstance(ChannelRepository playbackRepository, StreamPlayer streamUseCase, ChannelListsRepository channelRepository) {
        return new ChannelViewModel(playbackRepository, streamUseCase, channelRepository);
    }

    @Override
    public ChannelViewModel get() {
        // Each call asks the providers again, so whether instances are shared depends on each
        // provider's scope, not on this factory.
        return newInstance(playbackRepositoryProvider.get(), streamUseCaseProvider.get(), channelRepositoryProvider.get());
    }
}
