/*
 * Builds a ChannelRepository, even though the class name says config, from seven dependencies each
 * taken from its own Provider. create stores the providers in a new factory. get() calls every
 * provider once per invocation and passes the values to newInstance, which calls the
 * ChannelRepository constructor in that positional order.
 */
package app.repository;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.api.Analytics2;
import api.ChannelsApi;
import config.ApiConfig;
import dagger.internal.Factory;
import tracking.Tracker;

public final class ConfigRepositoryFactory implements Factory<ChannelRepository> {
    private final Provider<ChannelsApi> apiClientProvider;

    private final Provider<ApiConfig> apiConfigProvider;

    /**
     * Despite its name, this field supplies a FavoriteChannelsStore, which is passed as the third
     * constructor argument.
     */
    private final Provider<FavoriteChannelsStore> cacheManagerProvider;

    private final Provider<Gson> jsonMapperProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<Analytics2> analyticsProvider;

    /**
     * Supplies the Tracker passed last to the constructor, after the Analytics2 instance.
     */
    private final Provider<Tracker> trackerProvider;

    public ConfigRepositoryFactory(Provider<ChannelsApi> apiClientProvider,
                                   Provider<ApiConfig> apiConfigProvider,
                                   Provider<FavoriteChannelsStore> cacheManagerProvider,
                                   Provider<Gson> jsonMapperProvider,
                                   Provider<SharedPreferences> preferencesProvider,
                                   Provider<Analytics2> analyticsProvider,
                                   Provider<Tracker> trackerProvider) {
        this.apiClientProvider = apiClientProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.jsonMapperProvider = jsonMapperProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.trackerProvider = trackerProvider;
    }

    public static ConfigRepositoryFactory create(Provider<ChannelsApi> apiClientProvider,
                                                 Provider<ApiConfig> apiConfigProvider,
                                                 Provider<FavoriteChannelsStore> cacheManagerProvider,
                                                 Provider<Gson> jsonMapperProvider,
                                                 Provider<SharedPreferences> preferencesProvider,
                                                 Provider<Analytics2> analyticsProvider,
                                                 Provider<Tracker> trackerProvider) {
        return new ConfigRepositoryFactory(apiClientProvider, apiConfigProvider, cacheManagerProvider, jsonMapperProvider, preferencesProvider, analyticsProvider, trackerProvider);
    }

    public static ChannelRepository newInstance(ChannelsApi apiClient,
                                                ApiConfig apiConfig,
                                                FavoriteChannelsStore cacheManager,
                                                Gson jsonMapper,
                                                SharedPreferences preferences,
                                                Analytics2 analytics,
                                                Tracker tracker) {
        // The constructor receives the arguments in this method's parameter order.
        return new ChannelRepository(apiClient, apiConfig, cacheManager, jsonMapper, preferences, analytics, tracker);
    }

    @Override
    public ChannelRepository get() {
        // The seven parameter types all differ, so a reordered argument list would not compile.
        // Each call builds a new ChannelRepository.
        return newInstance(apiClientProvider.get(), apiConfigProvider.get(), cacheManagerProvider.get(), jsonMapperProvider.get(), preferencesProvider.get(), analyticsProvider.get(), trackerProvider.get());
    }
}
