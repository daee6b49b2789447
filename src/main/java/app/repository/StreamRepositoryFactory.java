/*
 * Dagger factory for StreamRepository. Each get() resolves the PlayApi and ApiConfig providers and
 * builds a new repository through newInstance.
 */
package app.repository;

import api.PlayApi;
import config.ApiConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StreamRepositoryFactory implements Factory<StreamRepository> {
  private final Provider<PlayApi> apiProvider;
  private final Provider<ApiConfig> sessionProvider;

  public StreamRepositoryFactory(Provider<PlayApi> apiProvider,
      Provider<ApiConfig> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public StreamRepository get() {
    // Dependencies are resolved per call, so each call gets a separate repository.
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static StreamRepositoryFactory create(Provider<PlayApi> apiProvider,
      Provider<ApiConfig> sessionProvider) {
    return new StreamRepositoryFactory(apiProvider, sessionProvider);
  }

  public static StreamRepository newInstance(PlayApi api, ApiConfig sessionProvider) {
    return new StreamRepository(api, sessionProvider);
  }
}
