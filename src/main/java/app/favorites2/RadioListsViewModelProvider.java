/*
 * Dagger factory that builds a new RadioListsViewModel on each get().
 */
package app.favorites2;

import app.repository.ChannelListsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioListsViewModelProvider implements Factory<RadioListsViewModel> {
    private final Provider<ChannelListsRepository> repositoryProvider;

    /**
     * Keeps the provider unresolved; a repository is fetched on each get().
     */
    public RadioListsViewModelProvider(Provider<ChannelListsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static RadioListsViewModelProvider create(Provider<ChannelListsRepository> repositoryProvider) {
        return new RadioListsViewModelProvider(repositoryProvider);
    }

    @Override
    public RadioListsViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    /**
     * Skips the held provider and builds from a repository that is already resolved; get()
     * delegates here.
     */
    public static RadioListsViewModel newInstance(ChannelListsRepository repository) {
        return new RadioListsViewModel(repository);
    }
}
