/*
 * Dagger factory that supplies ChannelsApi instances from a client provider and a request factory
 * provider. Every get() resolves both providers and builds a new ChannelsApi through newInstance.
 * The static create gives the same result as the constructor.
 */
package api;

import app.api.Analytics2;
import dagger.internal.Factory;
import app.api.AuthenticatedRequestFactory;
import javax.inject.Provider;

public final class ChannelsApiFactory implements Factory<ChannelsApi> {
    private final Provider<Analytics2> clientProvider;

    private final Provider<AuthenticatedRequestFactory> requestFactoryProvider;

    public ChannelsApiFactory(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        this.clientProvider = clientProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public ChannelsApi get() {
        // The providers are read here, at call time, and not when the factory is constructed.
        return newInstance(clientProvider.get(), requestFactoryProvider.get());
    }

    public static ChannelsApiFactory create(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        return new ChannelsApiFactory(clientProvider, requestFactoryProvider);
    }

    /**
     * Builds a ChannelsApi from dependencies the caller already holds, skipping the providers.
     */
    public static ChannelsApi newInstance(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        return new ChannelsApi(client, requestFactory);
    }
}
