package app.favorites2;

import app.repository.ChannelListsRepository;

import i7.d_2;

import n7.a_2;

public final class RadioListsViewModelProvider implements d_2<RadioListsViewModel> {
    private final a_2<ChannelListsRepository> repositoryProvider;

    public RadioListsViewModelProvider(a_2<ChannelListsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static RadioListsViewModelProvider create(a_2<ChannelListsRepository> repositoryProvider) {
        return new RadioListsViewModelProvider(repositoryProvider);
    }

    @Override
    public RadioListsViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static RadioListsViewModel newInstance(ChannelListsRepository repository) {
        return new RadioListsViewModel(repository);
    }
}
