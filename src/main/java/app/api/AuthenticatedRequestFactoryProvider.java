package app.api;

import app.config.BaseUrlProvider;
import app.config.UserAgentProvider;
import app.repository.UserTokenProvider;

import i7.d_2;

import n7.a_2;

public final class AuthenticatedRequestFactoryProvider implements d_2<AuthenticatedRequestFactory> {
    private final a_2<UserAgentProvider> userAgentProvider;
    private final a_2<UserTokenProvider> tokenProvider;
    private final a_2<BaseUrlProvider> baseUrlProvider;

    public AuthenticatedRequestFactoryProvider(a_2<UserAgentProvider> userAgentProvider, a_2<UserTokenProvider> tokenProvider, a_2<BaseUrlProvider> baseUrlProvider) {
        this.userAgentProvider = userAgentProvider;
        this.tokenProvider = tokenProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static AuthenticatedRequestFactoryProvider create(a_2<UserAgentProvider> userAgentProvider, a_2<UserTokenProvider> tokenProvider, a_2<BaseUrlProvider> baseUrlProvider) {
        return new AuthenticatedRequestFactoryProvider(userAgentProvider, tokenProvider, baseUrlProvider);
    }

    @Override
    public AuthenticatedRequestFactory get() {
        return newInstance(userAgentProvider.get(), tokenProvider.get(), baseUrlProvider.get());
    }

    public static AuthenticatedRequestFactory newInstance(UserAgentProvider userAgentProvider, UserTokenProvider tokenProvider, BaseUrlProvider baseUrlProvider) {
        return new AuthenticatedRequestFactory(userAgentProvider, tokenProvider, baseUrlProvider);
    }
}
