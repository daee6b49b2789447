/*
 * Dagger factory that supplies QrLoginApi instances. Every get() reads the client and request
 * factory providers and hands them to newInstance, which returns a new QrLoginApi. The static
 * create and the constructor are interchangeable ways to wire the providers.
 */
package api;

import app.api.Analytics2;
import dagger.internal.Factory;
import app.api.AuthenticatedRequestFactory;
import javax.inject.Provider;

public final class QrLoginApiFactory implements Factory<QrLoginApi> {
    private final Provider<Analytics2> clientProvider;

    private final Provider<AuthenticatedRequestFactory> requestFactoryProvider;

    public QrLoginApiFactory(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        this.clientProvider = clientProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public QrLoginApi get() {
        // Both providers are resolved at call time rather than when the factory is constructed.
        return newInstance(clientProvider.get(), requestFactoryProvider.get());
    }

    public static QrLoginApiFactory create(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        return new QrLoginApiFactory(clientProvider, requestFactoryProvider);
    }

    /**
     * Builds a QrLoginApi from dependencies the caller already has, with no providers involved.
     */
    public static QrLoginApi newInstance(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        return new QrLoginApi(client, requestFactory);
    }
}
