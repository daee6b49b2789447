package channel.guide;

import i7.d_2;

import n7.a_2;

import app.player.clock.Clock;

import executors.ExecutorProvider;

public final class ChannelLogoLoaderFactory implements d_2<ChannelLogoLoader> {

    private final a_2<ExecutorProvider> appContextProvider;
    private final a_2<Clock> cacheConfigProvider;

    public ChannelLogoLoaderFactory(a_2<ExecutorProvider> appContextProvider, a_2<Clock> cacheConfigProvider) {
        this.appContextProvider = appContextProvider;
        this.cacheConfigProvider = cacheConfigProvider;
    }

    public static ChannelLogoLoaderFactory create(a_2<ExecutorProvider> appContextProvider, a_2<Clock> cacheConfigProvider) {
        return new ChannelLogoLoaderFactory(appContextProvider, cacheConfigProvider);
    }

    public static ChannelLogoLoader newInstance(ExecutorProvider appContext, Clock cacheConfig) {
        return new ChannelLogoLoader(appContext, cacheConfig);
    }

    @Override
    public ChannelLogoLoader get() {
        return newInstance(appContextProvider.get(), cacheConfigProvider.get());
    }
}
