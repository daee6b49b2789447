/*
 * Dagger factory that supplies ConfigApi instances from two providers. Every get() reads the
 * client and request factory providers and passes them to newInstance, which returns a new
 * ConfigApi. The static create and the constructor are interchangeable ways to wire it.
 */
package api;

import app.api.Analytics2;
import dagger.internal.Factory;
import app.api.AuthenticatedRequestFactory;
import javax.inject.Provider;

public final class ConfigApiFactory implements Factory<ConfigApi> {
    private final Provider<Analytics2> clientProvider;

    private final Provider<AuthenticatedRequestFactory> requestFactoryProvider;

    public ConfigApiFactory(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        this.clientProvider = clientProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public ConfigApi get() {
        // Both providers are resolved on each call, not cached in the factory.
        return newInstance(clientProvider.get(), requestFactoryProvider.get());
    }

    public static ConfigApiFactory create(Provider<Analytics2> clientProvider,
        Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
        return new ConfigApiFactory(clientProvider, requestFactoryProvider);
    }

    /**
     * Builds a ConfigApi from existing dependencies without going through the providers.
     */
    public static ConfigApi newInstance(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        return new ConfigApi(client, requestFactory);
    }
}
