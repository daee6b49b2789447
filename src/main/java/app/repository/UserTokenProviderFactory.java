/*
 * Builds a new UserTokenProvider on each get() around the LoginDataSource that the provider
 * returns at that moment. create wraps the provider, and newInstance builds from a ready
 * LoginDataSource.
 */
package app.repository;

import auth.LoginDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserTokenProviderFactory implements Factory<UserTokenProvider> {
    private final Provider<LoginDataSource> tokenStorageProvider;

    public UserTokenProviderFactory(Provider<LoginDataSource> tokenStorageProvider) {
        this.tokenStorageProvider = tokenStorageProvider;
    }

    public static UserTokenProviderFactory create(Provider<LoginDataSource> tokenStorageProvider) {
        return new UserTokenProviderFactory(tokenStorageProvider);
    }

    public static UserTokenProvider newInstance(LoginDataSource tokenStorage) {
        return new UserTokenProvider(tokenStorage);
    }

    @Override
    public UserTokenProvider get() {
        // Whether instances share one LoginDataSource depends on the provider's scope.
        return newInstance(tokenStorageProvider.get());
    }
}
