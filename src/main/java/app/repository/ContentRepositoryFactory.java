/*
 * Builds GuideRepository instances for dependency injection. The constructor and create store four
 * providers. get resolves all four at call time and passes them through newInstance to the
 * repository constructor.
 */
package app.repository;

import javax.inject.Provider;

import api.GuideApi;

public final class ContentRepositoryFactory implements dagger.internal.Factory<GuideRepository> {
    private final Provider<GuideApi> apiProvider;
    private final Provider<config.ApiConfig> settingsProvider;
    private final Provider<app.player.clock.Clock> timeProvider;
    private final Provider<GuideLiveData> cacheProvider;

    public ContentRepositoryFactory(Provider<GuideApi> apiProvider, Provider<config.ApiConfig> settingsProvider, Provider<app.player.clock.Clock> timeProvider, Provider<GuideLiveData> cacheProvider) {
        this.apiProvider = apiProvider;
        this.settingsProvider = settingsProvider;
        this.timeProvider = timeProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ContentRepositoryFactory create(Provider<GuideApi> apiProvider, Provider<config.ApiConfig> settingsProvider, Provider<app.player.clock.Clock> timeProvider, Provider<GuideLiveData> cacheProvider) {
        return new ContentRepositoryFactory(apiProvider, settingsProvider, timeProvider, cacheProvider);
    }

    /**
     * Static entry point that bypasses the providers, for callers that already hold the
     * dependencies. The argument order must match GuideRepository's constructor.
     */
    public static GuideRepository newInstance(GuideApi api, config.ApiConfig settings, app.player.clock.Clock time, GuideLiveData cache) {
        return new GuideRepository(api, settings, time, cache);
    }

    /**
     * Each call builds a new repository, so any sharing depends only on what the providers
     * themselves return.
     */
    @Override
    public GuideRepository get() {
        return newInstance(apiProvider.get(), settingsProvider.get(), timeProvider.get(), cacheProvider.get());
    }
}
