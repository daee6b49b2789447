/*
 * Dagger factory for the login view model. get resolves the auth, login data source and cache
 * loader providers on every call and passes them, in that order, to a new LoginViewModel. create
 * wraps the three providers in a factory, while newInstance builds the model directly from
 * resolved dependencies.
 */
package login;

import app.repository.AuthRepository;
import app.repository.CacheLoader;

import auth.LoginDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<LoginDataSource> loginDataSourceProvider;
    private final Provider<CacheLoader> cacheLoaderProvider;

    public LoginViewModelFactory(
            Provider<AuthRepository> authRepositoryProvider,
            Provider<LoginDataSource> loginDataSourceProvider,
            Provider<CacheLoader> cacheLoaderProvider
    ) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.loginDataSourceProvider = loginDataSourceProvider;
        this.cacheLoaderProvider = cacheLoaderProvider;
    }

    @Override
    public LoginViewModel get() {
        // Each call builds a separate view model with its own mediator streams and its own source
        // subscriptions.
        return newInstance(authRepositoryProvider.get(), loginDataSourceProvider.get(), cacheLoaderProvider.get());
    }

    public static LoginViewModelFactory create(
            Provider<AuthRepository> authRepositoryProvider,
            Provider<LoginDataSource> loginDataSourceProvider,
            Provider<CacheLoader> cacheLoaderProvider
    ) {
        return new LoginViewModelFactory(authRepositoryProvider, loginDataSourceProvider, cacheLoaderProvider);
    }

    public static LoginViewModel newInstance(AuthRepository authRepository, LoginDataSource loginDataSource, CacheLoader cacheLoader) {
        return new LoginViewModel(authRepository, loginDataSource, cacheLoader);
    }
}
