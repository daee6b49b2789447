/*
 * Dagger factory that supplies GuideApi instances. Every get() resolves the client and request
 * factory providers and hands them to newInstance, which builds a new GuideApi. The static create
 * and the constructor are equivalent entry points.
 */
package api;

import app.api.Analytics2;
import dagger.internal.Factory;
import app.api.AuthenticatedRequestFactory;
import javax.inject.Provider;

public final class GuideApiFactory implements Factory<GuideApi> {
    private final Provider<Analytics2> clientProvider;

    private final Provider<AuthenticatedRequestFactory> requestFactoryProvider;

    public GuideApiFactory(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        this.clientProvider = clientProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public GuideApi get() {
        // Both providers are queried here on each call, not held as resolved values.
        return newInstance(clientProvider.get(), requestFactoryProvider.get());
    }

    public static GuideApiFactory create(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        return new GuideApiFactory(clientProvider, requestFactoryProvider);
    }

    /**
     * Builds a GuideApi from dependencies the caller already holds.
     */
    public static GuideApi newInstance(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        return new GuideApi(client, requestFactory);
    }
}
