/*
 * Builds a new AssetRepository each time get() is called, taking the VodService and ApiConfig from
 * their providers at that moment. create wraps the providers, and newInstance constructs a
 * repository directly from ready dependencies.
 */
package app.repository;

import api.VodService;
import config.ApiConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AssetRepositoryFactory implements Factory<AssetRepository> {
    private final Provider<VodService> assetApiProvider;

    private final Provider<ApiConfig> apiConfigProvider;

    public AssetRepositoryFactory(Provider<VodService> assetApiProvider,
                                  Provider<ApiConfig> apiConfigProvider) {
        this.assetApiProvider = assetApiProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    public static AssetRepositoryFactory create(Provider<VodService> assetApiProvider,
                                                Provider<ApiConfig> apiConfigProvider) {
        return new AssetRepositoryFactory(assetApiProvider, apiConfigProvider);
    }

    public static AssetRepository newInstance(VodService assetApi,
                                              ApiConfig apiConfig) {
        return new AssetRepository(assetApi, apiConfig);
    }

    @Override
    public AssetRepository get() {
        // Every get() yields a distinct repository, so its LiveData state is shared only if the
        // caller scopes the result.
        return newInstance(assetApiProvider.get(), apiConfigProvider.get());
    }
}
