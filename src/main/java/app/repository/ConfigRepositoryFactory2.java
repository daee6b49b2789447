/*
 * Dagger factory producing a ConfigStore from five providers: ApiConfig, ConfigRefresher,
 * SharedPreferences, Gson and ConfigApi. create() wraps the providers, and get() reads each one
 * once per call in declaration order, forwarding the values through newInstance to the ConfigStore
 * constructor.
 */
package app.repository;

import android.content.SharedPreferences;

import api.ConfigApi;

import config.ApiConfig;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepositoryFactory2 implements Factory<ConfigStore> {
    private final Provider<ApiConfig> apiClientProvider;

    private final Provider<ConfigRefresher> configProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<Gson> cacheProvider;

    private final Provider<ConfigApi> executorProvider;

    public ConfigRepositoryFactory2(Provider<ApiConfig> apiClientProvider, Provider<ConfigRefresher> configProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> cacheProvider, Provider<ConfigApi> executorProvider) {
        this.apiClientProvider = apiClientProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.cacheProvider = cacheProvider;
        this.executorProvider = executorProvider;
    }

    public static ConfigRepositoryFactory2 create(Provider<ApiConfig> apiClientProvider, Provider<ConfigRefresher> configProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> cacheProvider, Provider<ConfigApi> executorProvider) {
        return new ConfigRepositoryFactory2(apiClientProvider, configProvider, preferencesProvider, cacheProvider, executorProvider);
    }

    /**
     * Builds the store directly when the five dependencies are already at hand; arguments must
     * follow the constructor's order, and the types, not the parameter names, identify each one.
     */
    public static ConfigStore newInstance(ApiConfig apiClient, ConfigRefresher config, SharedPreferences preferences, Gson cache, ConfigApi executor) {
        return new ConfigStore(apiClient, config, preferences, cache, executor);
    }

    @Override
    public ConfigStore get() {
        // A new ConfigStore results from every get() call.
        return newInstance(apiClientProvider.get(), configProvider.get(), preferencesProvider.get(), cacheProvider.get(), executorProvider.get());
    }
}
