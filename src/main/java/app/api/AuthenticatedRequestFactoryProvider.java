/*
 * Dagger factory that holds providers for the user agent, token and base URL. It builds a new
 * AuthenticatedRequestFactory on each get(), resolving the three providers at that moment.
 */
package app.api;

import app.config.BaseUrlProvider;
import app.config.UserAgentProvider;
import app.repository.UserTokenProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatedRequestFactoryProvider implements Factory<AuthenticatedRequestFactory> {
    private final Provider<UserAgentProvider> userAgentProvider;
    private final Provider<UserTokenProvider> tokenProvider;
    private final Provider<BaseUrlProvider> baseUrlProvider;

    public AuthenticatedRequestFactoryProvider(Provider<UserAgentProvider> userAgentProvider, Provider<UserTokenProvider> tokenProvider, Provider<BaseUrlProvider> baseUrlProvider) {
        this.userAgentProvider = userAgentProvider;
        this.tokenProvider = tokenProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    /**
     * Static entry point, the same as calling the constructor.
     */
    public static AuthenticatedRequestFactoryProvider create(Provider<UserAgentProvider> userAgentProvider, Provider<UserTokenProvider> tokenProvider, Provider<BaseUrlProvider> baseUrlProvider) {
        return new AuthenticatedRequestFactoryProvider(userAgentProvider, tokenProvider, baseUrlProvider);
    }

    @Override
    public AuthenticatedRequestFactory get() {
        // No instance is cached here, so each call yields a separate factory.
        return newInstance(userAgentProvider.get(), tokenProvider.get(), baseUrlProvider.get());
    }

    /**
     * Builds from dependencies that are already resolved and skips the held providers; get()
     * delegates here.
     */
    public static AuthenticatedRequestFactory newInstance(UserAgentProvider userAgentProvider, UserTokenProvider tokenProvider, BaseUrlProvider baseUrlProvider) {
        return new AuthenticatedRequestFactory(userAgentProvider, tokenProvider, baseUrlProvider);
    }
}
