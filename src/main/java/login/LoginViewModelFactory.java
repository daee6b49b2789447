package login;

import app.repository.AuthRepository;
import app.repository.CacheLoader;

import auth.LoginDataSource;

import i7.d_2;

import n7.a_2;

public final class LoginViewModelFactory implements d_2<LoginViewModel> {
    private final a_2<AuthRepository> authRepositoryProvider;
    private final a_2<LoginDataSource> loginDataSourceProvider;
    private final a_2<CacheLoader> cacheLoaderProvider;

    public LoginViewModelFactory(
            a_2<AuthRepository> authRepositoryProvider,
            a_2<LoginDataSource> loginDataSourceProvider,
            a_2<CacheLoader> cacheLoaderProvider
    ) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.loginDataSourceProvider = loginDataSourceProvider;
        this.cacheLoaderProvider = cacheLoaderProvider;
    }

    @Override
    public LoginViewModel get() {
        return newInstance(authRepositoryProvider.get(), loginDataSourceProvider.get(), cacheLoaderProvider.get());
    }

    public static LoginViewModelFactory create(
            a_2<AuthRepository> authRepositoryProvider,
            a_2<LoginDataSource> loginDataSourceProvider,
            a_2<CacheLoader> cacheLoaderProvider
    ) {
        return new LoginViewModelFactory(authRepositoryProvider, loginDataSourceProvider, cacheLoaderProvider);
    }

    public static LoginViewModel newInstance(AuthRepository authRepository, LoginDataSource loginDataSource, CacheLoader cacheLoader) {
        return new LoginViewModel(authRepository, loginDataSource, cacheLoader);
    }
}
