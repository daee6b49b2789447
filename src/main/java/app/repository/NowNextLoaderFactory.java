/*
 * Dagger factory for NowNextLoader. get() reads five providers, for a Clock, GuideApi, ApiConfig,
 * ChannelsApi and ExecutorProvider, and passes the values to the constructor through newInstance.
 */
package app.repository;

import api.ChannelsApi;
import api.GuideApi;

import config.ApiConfig;

import dagger.internal.Factory;

import executors.ExecutorProvider;

import javax.inject.Provider;

import org.threeten.bp.Clock;

public final class NowNextLoaderFactory implements Factory<NowNextLoader> {
    private final Provider<Clock> configProvider;

    private final Provider<GuideApi> guideApiProvider;

    private final Provider<ApiConfig> tokenProvider;

    private final Provider<ChannelsApi> executorsProvider;

    private final Provider<ExecutorProvider> clockProvider;

    public NowNextLoaderFactory(Provider<Clock> configProvider, Provider<GuideApi> guideApiProvider, Provider<ApiConfig> tokenProvider, Provider<ChannelsApi> executorsProvider, Provider<ExecutorProvider> clockProvider) {
        this.configProvider = configProvider;
        this.guideApiProvider = guideApiProvider;
        this.tokenProvider = tokenProvider;
        this.executorsProvider = executorsProvider;
        this.clockProvider = clockProvider;
    }

    public static NowNextLoaderFactory create(Provider<Clock> configProvider, Provider<GuideApi> guideApiProvider, Provider<ApiConfig> tokenProvider, Provider<ChannelsApi> executorsProvider, Provider<ExecutorProvider> clockProvider) {
        return new NowNextLoaderFactory(configProvider, guideApiProvider, tokenProvider, executorsProvider, clockProvider);
    }

    /**
     * configProvider supplies the Clock and clockProvider supplies the ExecutorProvider; the
     * constructor receives its arguments in the order Clock, GuideApi, ApiConfig, ChannelsApi,
     * ExecutorProvider.
     */
    public static NowNextLoader newInstance(Clock config, GuideApi guideApi, ApiConfig token, ChannelsApi executors, ExecutorProvider clock) {
        return new NowNextLoader(config, guideApi, token, executors, clock);
    }

    @Override
    public NowNextLoader get() {
        // Each call reads all five providers and builds a new NowNextLoader.
        return newInstance(configProvider.get(), guideApiProvider.get(), tokenProvider.get(), executorsProvider.get(), clockProvider.get());
    }
}
