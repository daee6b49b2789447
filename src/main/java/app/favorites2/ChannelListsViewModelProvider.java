/*
 * Dagger factory that builds a new ChannelListsViewModel on each get().
 */
package app.favorites2;

import app.repository.ChannelListsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListsViewModelProvider implements Factory<ChannelListsViewModel> {
    private final Provider<ChannelListsRepository> repositoryProvider;

    /**
     * Stores the provider without resolving it; a repository is fetched on each get().
     */
    public ChannelListsViewModelProvider(Provider<ChannelListsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ChannelListsViewModelProvider create(Provider<ChannelListsRepository> repositoryProvider) {
        return new ChannelListsViewModelProvider(repositoryProvider);
    }

    @Override
    public ChannelListsViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    /**
     * Skips the held provider. get() uses it, and it also accepts a repository that is already
     * resolved.
     */
    public static ChannelListsViewModel newInstance(ChannelListsRepository repository) {
        return new ChannelListsViewModel(repository);
    }
}
