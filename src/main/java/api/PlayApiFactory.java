/*
 * Dagger factory that supplies PlayApi instances. Every get() reads the client and request factory
 * providers and passes them to newInstance, which returns a new PlayApi. The static create gives
 * the same result as the constructor.
 */
package api;

import app.api.Analytics2;
import dagger.internal.Factory;
import app.api.AuthenticatedRequestFactory;
import javax.inject.Provider;

public final class PlayApiFactory implements Factory<PlayApi> {
    private final Provider<Analytics2> clientProvider;

    private final Provider<AuthenticatedRequestFactory> requestFactoryProvider;

    public PlayApiFactory(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        this.clientProvider = clientProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public PlayApi get() {
        // Both providers are queried per call rather than once at construction.
        return newInstance(clientProvider.get(), requestFactoryProvider.get());
    }

    public static PlayApiFactory create(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        return new PlayApiFactory(clientProvider, requestFactoryProvider);
    }

    /**
     * Builds a PlayApi from existing dependencies without using the providers.
     */
    public static PlayApi newInstance(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        return new PlayApi(client, requestFactory);
    }
}
