/*
 * Dagger factory that supplies AuthApi instances from three providers: the asynchronous client,
 * the request factory and the blocking client. Each get() resolves all three providers at that
 * moment and passes them to newInstance, which builds a new AuthApi. The static create and the
 * constructor are equivalent ways to wire the providers.
 */
package api;

import app.api.Analytics2;
import app.api.BlockingApiClient;
import dagger.internal.Factory;
import app.api.AuthenticatedRequestFactory;
import javax.inject.Provider;

public final class AuthApiFactory implements Factory<AuthApi> {
    private final Provider<Analytics2> clientProvider;

    private final Provider<AuthenticatedRequestFactory> requestFactoryProvider;

    /**
     * Feeds the blocking client that AuthApi needs for its synchronous refresh call.
     */
    private final Provider<BlockingApiClient> blockingClientProvider;

    public AuthApiFactory(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider,
        Provider<BlockingApiClient> blockingClientProvider) {
        this.clientProvider = clientProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.blockingClientProvider = blockingClientProvider;
    }

    @Override
    public AuthApi get() {
        // The argument order must match newInstance and the AuthApi constructor: async client,
        // request factory, then blocking client.
        return newInstance(clientProvider.get(), requestFactoryProvider.get(), blockingClientProvider.get());
    }

    public static AuthApiFactory create(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider,
        Provider<BlockingApiClient> blockingClientProvider) {
        return new AuthApiFactory(clientProvider, requestFactoryProvider, blockingClientProvider);
    }

    /**
     * Builds an AuthApi from dependencies the caller already holds, bypassing the providers.
     */
    public static AuthApi newInstance(Analytics2 client, AuthenticatedRequestFactory requestFactory,
        BlockingApiClient blockingClient) {
        return new AuthApi(client, requestFactory, blockingClient);
    }
}
