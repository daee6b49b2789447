/*
 * Dagger factory for ChannelLogoLoader. create stores two providers, and get takes one value from
 * each and passes them through newInstance to the loader's constructor, which also applies the
 * loader's fixed settings.
 */
package channel.guide;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.player.clock.Clock;

import executors.ExecutorProvider;

public final class ChannelLogoLoaderFactory implements Factory<ChannelLogoLoader> {

    private final Provider<ExecutorProvider> appContextProvider;
    private final Provider<Clock> cacheConfigProvider;

    public ChannelLogoLoaderFactory(Provider<ExecutorProvider> appContextProvider, Provider<Clock> cacheConfigProvider) {
        this.appContextProvider = appContextProvider;
        this.cacheConfigProvider = cacheConfigProvider;
    }

    public static ChannelLogoLoaderFactory create(Provider<ExecutorProvider> appContextProvider, Provider<Clock> cacheConfigProvider) {
        return new ChannelLogoLoaderFactory(appContextProvider, cacheConfigProvider);
    }

    public static ChannelLogoLoader newInstance(ExecutorProvider appContext, Clock cacheConfig) {
        return new ChannelLogoLoader(appContext, cacheConfig);
    }

    /**
     * Nothing is cached here, so each get call builds a new loader with its own settings applied.
     */
    @Override
    public ChannelLogoLoader get() {
        return newInstance(appContextProvider.get(), cacheConfigProvider.get());
    }
}
