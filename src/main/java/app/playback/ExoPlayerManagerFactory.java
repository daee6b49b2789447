/*
 * Dagger factory for ExoPlayerManager: get reads the client and context from their providers on
 * each call and returns a new manager, so no instance is cached here.
 */
package app.playback;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ExoPlayerManagerFactory implements Factory<ExoPlayerManager> {
    private final Provider<OkHttpClient> httpClientProvider;
    private final Provider<Context> contextProvider;

    public ExoPlayerManagerFactory(Provider<OkHttpClient> httpClientProvider, Provider<Context> contextProvider) {
        this.httpClientProvider = httpClientProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Only wraps the providers; nothing is resolved until get runs.
     */
    public static ExoPlayerManagerFactory create(Provider<OkHttpClient> httpClientProvider, Provider<Context> contextProvider) {
        return new ExoPlayerManagerFactory(httpClientProvider, contextProvider);
    }

    /**
     * Lets callers that already hold both dependencies build a manager without providers.
     */
    public static ExoPlayerManager newInstance(OkHttpClient httpClient, Context context) {
        return new ExoPlayerManager(httpClient, context);
    }

    @Override
    public ExoPlayerManager get() {
        return newInstance(httpClientProvider.get(), contextProvider.get());
    }
}
