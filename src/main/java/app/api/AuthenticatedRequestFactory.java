/*
 * Creates RequestBuilders in three layers. baseRequest sets only the user agent, newRawRequest
 * adds the base URL on top of it, and newRequest adds an Authorization header on top of that. Each
 * provider is queried on every call, so a changed user agent, base URL or token applies to the
 * next request built.
 */
package app.api;

import app.config.BaseUrlProvider;
import app.config.UserAgentProvider;
import app.repository.UserTokenProvider;
import app.request.RequestBuilder;
import app.request.RequestFactory;

import java.lang.reflect.Type;

public class AuthenticatedRequestFactory implements RequestFactory {

    private final UserAgentProvider userAgentProvider;
    private final UserTokenProvider tokenProvider;
    private final BaseUrlProvider baseUrlProvider;

    public AuthenticatedRequestFactory(UserAgentProvider userAgentProvider, UserTokenProvider tokenProvider, BaseUrlProvider baseUrlProvider) {
        this.userAgentProvider = userAgentProvider;
        this.tokenProvider = tokenProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public <T> RequestBuilder<T> newRequest(final Type type) {
        final RequestBuilder<T> requestBuilder = newRawRequest(type);

        // The header value is whatever the token provider returns, with no scheme prefix added
        // here.
        requestBuilder.addHeader("Authorization", tokenProvider.get());

        return requestBuilder;
    }

    @Override
    public <T> RequestBuilder<T> newRawRequest(final Type type) {
        return this.<T>baseRequest(type)
                .baseUrl(baseUrlProvider.get());
    }

    /**
     * Public, so callers can get a builder that has neither base URL nor token.
     */
    public <T> RequestBuilder<T> baseRequest(Type type) {
        return new RequestBuilder<T>(type)
                .userAgent(userAgentProvider.get());
    }
}
