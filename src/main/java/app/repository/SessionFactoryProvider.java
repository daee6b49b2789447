/*
 * Dagger-style factory that produces ChannelListsRepository instances from nine providers. They
 * cover the Android context, lists API, channel repository, executors, clock, API configuration,
 * preferences, Gson and access checker. The constructor and create() only store the providers, and
 * nothing is resolved until get(). get() fetches one value from each provider and forwards all
 * nine through the static newInstance to the repository constructor. Because get() builds a new
 * repository each time, a single shared instance has to come from the scope or binding that uses
 * this factory.
 */
package app.repository;

import android.content.Context;
import android.content.SharedPreferences;

import api.ListsApi;

import app.player.clock.Clock;

import app.ui2.AccessChecker;

import com.google.gson.Gson;

import config.ApiConfig;

import dagger.internal.Factory;

import executors.ExecutorProvider;

import javax.inject.Provider;

public final class SessionFactoryProvider implements Factory<ChannelListsRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<ListsApi> listsApiProvider;

    private final Provider<ChannelRepository> channelRepositoryProvider;

    /**
     * Supplies the ExecutorProvider passed as the repository's fourth argument.
     */
    private final Provider<ExecutorProvider> executorProvider;

    private final Provider<Clock> clockProvider;

    private final Provider<ApiConfig> apiConfigProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<Gson> jsonMapperProvider;

    private final Provider<AccessChecker> accessCheckerProvider;

    /**
     * Only stores the providers and calls none of them here, so no dependency is created or
     * touched until get().
     */
    public SessionFactoryProvider(Provider<Context> contextProvider,
                                  Provider<ListsApi> listsApiProvider,
                                  Provider<ChannelRepository> channelRepositoryProvider,
                                  Provider<ExecutorProvider> executorProvider, Provider<Clock> clockProvider,
                                  Provider<ApiConfig> apiConfigProvider,
                                  Provider<SharedPreferences> preferencesProvider,
                                  Provider<Gson> jsonMapperProvider,
                                  Provider<AccessChecker> accessCheckerProvider) {
        this.contextProvider = contextProvider;
        this.listsApiProvider = listsApiProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.preferencesProvider = preferencesProvider;
        this.jsonMapperProvider = jsonMapperProvider;
        this.accessCheckerProvider = accessCheckerProvider;
    }

    /**
     * Static counterpart of the constructor, used by wiring code to obtain the factory.
     */
    public static SessionFactoryProvider create(Provider<Context> contextProvider,
                                                Provider<ListsApi> listsApiProvider,
                                                Provider<ChannelRepository> channelRepositoryProvider,
                                                Provider<ExecutorProvider> executorProvider,
                                                Provider<Clock> clockProvider,
                                                Provider<ApiConfig> apiConfigProvider,
                                                Provider<SharedPreferences> preferencesProvider,
                                                Provider<Gson> jsonMapperProvider,
                                                Provider<AccessChecker> accessCheckerProvider) {
        return new SessionFactoryProvider(contextProvider, listsApiProvider, channelRepositoryProvider,
                executorProvider, clockProvider, apiConfigProvider, preferencesProvider, jsonMapperProvider,
                accessCheckerProvider);
    }

    /**
     * Parameter order mirrors the ChannelListsRepository constructor, and the repository receives
     * exactly these objects.
     */
    public static ChannelListsRepository newInstance(Context context, ListsApi listsApi,
                                                     ChannelRepository channelRepository, ExecutorProvider executor,
                                                     Clock clock, ApiConfig apiConfig,
                                                     SharedPreferences preferences, Gson jsonMapper,
                                                     AccessChecker accessChecker) {
        return new ChannelListsRepository(context, listsApi, channelRepository, executor, clock, apiConfig, preferences, jsonMapper, accessChecker);
    }

    @Override
    public ChannelListsRepository get() {
        // Resolves the providers in constructor order, one value each. If any provider throws, no
        // repository is created.
        return newInstance(contextProvider.get(), listsApiProvider.get(), channelRepositoryProvider.get(), executorProvider.get(), clockProvider.get(), apiConfigProvider.get(), preferencesProvider.get(), jsonMapperProvider.get(), accessCheckerProvider.get());
    }
}
