/*
 * Dagger factory that builds a TokenRefreshInterceptor from three providers: a host string, a
 * LoginDataSource and an AuthRepository. get() reads each provider on every call and passes the
 * values, in constructor order, through newInstance.
 */
package app.repository;

import auth.LoginDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptorFactory implements Factory<TokenRefreshInterceptor> {
    private final Provider<String> baseHostProvider;

    private final Provider<LoginDataSource> tokenStorageProvider;

    private final Provider<AuthRepository> loginServiceProvider;

    public AuthInterceptorFactory(Provider<String> baseHostProvider, Provider<LoginDataSource> tokenStorageProvider, Provider<AuthRepository> loginServiceProvider) {
        this.baseHostProvider = baseHostProvider;
        this.tokenStorageProvider = tokenStorageProvider;
        this.loginServiceProvider = loginServiceProvider;
    }

    public static AuthInterceptorFactory create(Provider<String> baseHostProvider, Provider<LoginDataSource> tokenStorageProvider, Provider<AuthRepository> loginServiceProvider) {
        return new AuthInterceptorFactory(baseHostProvider, tokenStorageProvider, loginServiceProvider);
    }

    public static TokenRefreshInterceptor newInstance(String baseHost, LoginDataSource tokenStorage, AuthRepository loginService) {
        return new TokenRefreshInterceptor(baseHost, tokenStorage, loginService);
    }

    @Override
    public TokenRefreshInterceptor get() {
        // Each call asks every provider again and builds a new interceptor, so any sharing of
        // instances comes from the providers themselves.
        return newInstance(baseHostProvider.get(), tokenStorageProvider.get(), loginServiceProvider.get());
    }
}
