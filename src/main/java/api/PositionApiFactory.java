/*
 * Dagger factory that supplies PositionApi instances from two providers. Every get() resolves the
 * client and request factory providers and builds a new PositionApi through newInstance. The
 * static create and the constructor are equivalent.
 */
package api;

import app.api.Analytics2;
import dagger.internal.Factory;
import app.api.AuthenticatedRequestFactory;
import javax.inject.Provider;

public final class PositionApiFactory implements Factory<PositionApi> {
    private final Provider<Analytics2> clientProvider;

    private final Provider<AuthenticatedRequestFactory> requestFactoryProvider;

    public PositionApiFactory(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        this.clientProvider = clientProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public PositionApi get() {
        // Providers are read on each call, so no PositionApi is cached here.
        return newInstance(clientProvider.get(), requestFactoryProvider.get());
    }

    public static PositionApiFactory create(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        return new PositionApiFactory(clientProvider, requestFactoryProvider);
    }

    /**
     * Builds a PositionApi directly from dependencies the caller already holds.
     */
    public static PositionApi newInstance(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        return new PositionApi(client, requestFactory);
    }
}
