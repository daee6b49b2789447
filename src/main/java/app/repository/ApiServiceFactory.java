/*
 * Dagger factory that builds an AnalyticsRepository from an AnalyticsApi and an ApiConfig. Each
 * get() call resolves both providers again and passes the results to newInstance, so a new
 * repository is made per call.
 */
package app.repository;

import api.AnalyticsApi;
import config.ApiConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApiServiceFactory implements Factory<AnalyticsRepository> {
  private final Provider<AnalyticsApi> apiProvider;
  private final Provider<ApiConfig> sessionProvider;

  public ApiServiceFactory(Provider<AnalyticsApi> apiProvider,
      Provider<ApiConfig> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // Both dependencies are resolved at call time, not when the factory is created.
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static ApiServiceFactory create(Provider<AnalyticsApi> apiProvider,
      Provider<ApiConfig> sessionProvider) {
    return new ApiServiceFactory(apiProvider, sessionProvider);
  }

  public static AnalyticsRepository newInstance(AnalyticsApi api, ApiConfig sessionProvider) {
    return new AnalyticsRepository(api, sessionProvider);
  }
}
