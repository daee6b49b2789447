/*
 * Dagger factory that supplies ListsApi instances from a client provider and a request factory
 * provider. Every get() reads both providers and builds a new ListsApi through newInstance. The
 * static create matches the constructor.
 */
package api;

import app.api.Analytics2;
import dagger.internal.Factory;
import app.api.AuthenticatedRequestFactory;
import javax.inject.Provider;

public final class ListsApiFactory implements Factory<ListsApi> {
    private final Provider<Analytics2> clientProvider;

    private final Provider<AuthenticatedRequestFactory> requestFactoryProvider;

    public ListsApiFactory(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        this.clientProvider = clientProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public ListsApi get() {
        // The providers are resolved per call, so each ListsApi gets whatever they return at that
        // moment.
        return newInstance(clientProvider.get(), requestFactoryProvider.get());
    }

    public static ListsApiFactory create(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        return new ListsApiFactory(clientProvider, requestFactoryProvider);
    }

    /**
     * Builds a ListsApi from dependencies already in hand.
     */
    public static ListsApi newInstance(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        return new ListsApi(client, requestFactory);
    }
}
