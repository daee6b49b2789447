package app.favorites2;

import app.repository.ChannelListsRepository;

import i7.d_2;

import n7.a_2;

public final class ChannelListsViewModelProvider implements d_2<ChannelListsViewModel> {
    private final a_2<ChannelListsRepository> repositoryProvider;

    public ChannelListsViewModelProvider(a_2<ChannelListsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ChannelListsViewModelProvider create(a_2<ChannelListsRepository> repositoryProvider) {
        return new ChannelListsViewModelProvider(repositoryProvider);
    }

    @Override
    public ChannelListsViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static ChannelListsViewModel newInstance(ChannelListsRepository repository) {
        return new ChannelListsViewModel(repository);
    }
}
