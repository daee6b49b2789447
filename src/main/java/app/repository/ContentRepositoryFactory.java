package app.repository;

import javax.inject.Provider;

import api.GuideApi;

public final class ContentRepositoryFactory implements di.Factory<GuideRepository> {
    private final Provider<GuideApi> apiProvider;
    private final Provider<account.ApiConfig> settingsProvider;
    private final Provider<app.player.clock.Clock> timeProvider;
    private final Provider<GuideLiveData> cacheProvider;

    public ContentRepositoryFactory(Provider<GuideApi> apiProvider, Provider<account.ApiConfig> settingsProvider, Provider<app.player.clock.Clock> timeProvider, Provider<GuideLiveData> cacheProvider) {
        this.apiProvider = apiProvider;
        this.settingsProvider = settingsProvider;
        this.timeProvider = timeProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ContentRepositoryFactory create(Provider<GuideApi> apiProvider, Provider<account.ApiConfig> settingsProvider, Provider<app.player.clock.Clock> timeProvider, Provider<GuideLiveData> cacheProvider) {
        return new ContentRepositoryFactory(apiProvider, settingsProvider, timeProvider, cacheProvider);
    }

    public static GuideRepository newInstance(GuideApi api, account.ApiConfig settings, app.player.clock.Clock time, GuideLiveData cache) {
        return new GuideRepository(api, settings, time, cache);
    }

    @Override
    public GuideRepository get() {
        return newInstance(apiProvider.get(), settingsProvider.get(), timeProvider.get(), cacheProvider.get());
    }
}
