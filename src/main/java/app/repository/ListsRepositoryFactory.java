/*
 * Builds CacheLoader instances for dependency injection from six providers. create stores them,
 * and get resolves each one when called. newInstance then forwards the resolved values, by
 * position, to the CacheLoader constructor. The provider's type, not its field name, decides which
 * constructor slot a value fills; for example, executorProvider supplies the ConfigStore in the
 * last slot.
 */
package app.repository;

import auth.LoginDataSource;

import javax.inject.Provider;

public final class ListsRepositoryFactory implements dagger.internal.Factory<CacheLoader> {
    private final Provider<LoginDataSource> apiProvider;

    private final Provider<ChannelRepository> channelRepositoryProvider;

    /**
     * Supplies the RecordingRepository2, which lands third in the CacheLoader constructor.
     */
    private final Provider<RecordingRepository2> clientProvider;

    private final Provider<ChannelListsRepository> sessionProvider;

    private final Provider<AuthRepository> storageProvider;

    private final Provider<ConfigStore> executorProvider;

    public ListsRepositoryFactory(Provider<LoginDataSource> apiProvider, Provider<ChannelRepository> channelRepositoryProvider, Provider<RecordingRepository2> clientProvider, Provider<ChannelListsRepository> sessionProvider, Provider<AuthRepository> storageProvider, Provider<ConfigStore> executorProvider) {
        this.apiProvider = apiProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.executorProvider = executorProvider;
    }

    public static ListsRepositoryFactory create(Provider<LoginDataSource> apiProvider, Provider<ChannelRepository> channelRepositoryProvider, Provider<RecordingRepository2> clientProvider, Provider<ChannelListsRepository> sessionProvider, Provider<AuthRepository> storageProvider, Provider<ConfigStore> executorProvider) {
        return new ListsRepositoryFactory(
                apiProvider,
                channelRepositoryProvider,
                clientProvider,
                sessionProvider,
                storageProvider,
                executorProvider
        );
    }

    /**
     * Bypasses the providers; the six arguments reach CacheLoader in the same order they are
     * received here.
     */
    public static CacheLoader newInstance(LoginDataSource loginDataSource, ChannelRepository channelRepository, RecordingRepository2 recordingRepository, ChannelListsRepository channelListsRepository, AuthRepository authRepository, ConfigStore configStore) {
        return new CacheLoader(loginDataSource, channelRepository, recordingRepository, channelListsRepository, authRepository, configStore);
    }

    /**
     * Providers are resolved in constructor order on every call, so each call yields a new
     * CacheLoader and triggers each provider's own creation or lookup.
     */
    @Override
    public CacheLoader get() {
        return newInstance(
                apiProvider.get(),
                channelRepositoryProvider.get(),
                clientProvider.get(),
                sessionProvider.get(),
                storageProvider.get(),
                executorProvider.get()
        );
    }
}
