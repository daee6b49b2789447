/*
 * Dagger factory that supplies AnalyticsApi instances from two providers, one for the client and
 * one for the request factory. The providers are stored at construction and only read inside
 * get(). Every get() builds a new AnalyticsApi through newInstance. The static create gives the
 * same result as calling the constructor directly.
 */
package api;

import app.api.Analytics2;
import dagger.internal.Factory;
import app.api.AuthenticatedRequestFactory;
import javax.inject.Provider;

public final class AnalyticsApiFactory implements Factory<AnalyticsApi> {
    private final Provider<Analytics2> clientProvider;

    private final Provider<AuthenticatedRequestFactory> requestFactoryProvider;

    public AnalyticsApiFactory(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        this.clientProvider = clientProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public AnalyticsApi get() {
        // Both providers are queried at this point rather than when the factory is built, so each
        // new AnalyticsApi receives whatever they return at call time.
        return newInstance(clientProvider.get(), requestFactoryProvider.get());
    }

    public static AnalyticsApiFactory create(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        return new AnalyticsApiFactory(clientProvider, requestFactoryProvider);
    }

    /**
     * Direct construction path for callers that already hold both dependencies, with no providers
     * involved.
     */
    public static AnalyticsApi newInstance(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        return new AnalyticsApi(client, requestFactory);
    }
}
