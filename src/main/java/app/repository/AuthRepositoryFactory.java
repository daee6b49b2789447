/*
 * Builds an AuthRepository from eight dependencies, each taken from its own Provider. create
 * stores the providers in a new factory. get() calls every provider's get() once and hands the
 * values to newInstance, which calls the AuthRepository constructor in the same positional order.
 */
package app.repository;

import android.content.SharedPreferences;

import app.player.clock.Clock;
import api.AuthApi;
import config.ApiConfig;
import auth.LoginDataSource;
import com.google.gson.Gson;
import com.soldetor.ott.android.library.main.model.auth.ApplicationDetails;
import dagger.internal.Factory;
import javax.inject.Provider;
import nl.soldetor.delta.data.call.ResponseHandler;

/**
 * Holds only providers, not values, so each get() can receive different dependency instances
 * depending on how each provider is scoped.
 */
public final class AuthRepositoryFactory implements Factory<AuthRepository> {
    private final Provider<AuthApi> authApiProvider;

    private final Provider<ApplicationDetails> appDetailsProvider;

    private final Provider<ApiConfig> apiConfigProvider;

    private final Provider<ResponseHandler> responseHandlerProvider;

    private final Provider<Gson> jsonMapperProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Despite its name, this field supplies a Clock, which is passed as the seventh constructor
     * argument.
     */
    private final Provider<Clock> chromecastConfigProvider;

    /**
     * Supplies the LoginDataSource passed last, as the constructor's tokenStorage argument.
     */
    private final Provider<LoginDataSource> tokenStorageProvider;

    public AuthRepositoryFactory(Provider<AuthApi> authApiProvider,
                                 Provider<ApplicationDetails> appDetailsProvider,
                                 Provider<ApiConfig> apiConfigProvider,
                                 Provider<ResponseHandler> responseHandlerProvider,
                                 Provider<Gson> jsonMapperProvider,
                                 Provider<SharedPreferences> preferencesProvider,
                                 Provider<Clock> chromecastConfigProvider,
                                 Provider<LoginDataSource> tokenStorageProvider) {
        this.authApiProvider = authApiProvider;
        this.appDetailsProvider = appDetailsProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.responseHandlerProvider = responseHandlerProvider;
        this.jsonMapperProvider = jsonMapperProvider;
        this.preferencesProvider = preferencesProvider;
        this.chromecastConfigProvider = chromecastConfigProvider;
        this.tokenStorageProvider = tokenStorageProvider;
    }

    public static AuthRepositoryFactory create(Provider<AuthApi> authApiProvider,
                                               Provider<ApplicationDetails> appDetailsProvider,
                                               Provider<ApiConfig> apiConfigProvider,
                                               Provider<ResponseHandler> responseHandlerProvider,
                                               Provider<Gson> jsonMapperProvider,
                                               Provider<SharedPreferences> preferencesProvider,
                                               Provider<Clock> chromecastConfigProvider,
                                               Provider<LoginDataSource> tokenStorageProvider) {
        return new AuthRepositoryFactory(authApiProvider, appDetailsProvider, apiConfigProvider, responseHandlerProvider, jsonMapperProvider, preferencesProvider, chromecastConfigProvider, tokenStorageProvider);
    }

    public static AuthRepository newInstance(AuthApi authApi,
                                             ApplicationDetails applicationDetails,
                                             ApiConfig apiConfig,
                                             ResponseHandler responseHandler,
                                             Gson jsonMapper,
                                             SharedPreferences preferences,
                                             Clock chromeCastConfig,
                                             LoginDataSource tokenStorage) {
        // Arguments go to the constructor in exactly the order of this method's parameters.
        return new AuthRepository(authApi, applicationDetails, apiConfig, responseHandler, jsonMapper, preferences, chromeCastConfig, tokenStorage);
    }

    @Override
    public AuthRepository get() {
        // The eight parameter types of newInstance all differ, so reordering these arguments would
        // fail to compile instead of silently swapping dependencies. A new AuthRepository is
        // created on every call.
        return newInstance(authApiProvider.get(), appDetailsProvider.get(), apiConfigProvider.get(), responseHandlerProvider.get(), jsonMapperProvider.get(), preferencesProvider.get(), chromecastConfigProvider.get(), tokenStorageProvider.get());
    }
}
