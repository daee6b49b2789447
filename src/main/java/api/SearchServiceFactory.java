/*
 * Dagger factory for SearchService that keeps providers for its client and request factory. It
 * resolves both again on every get, so each call returns a separate service instance.
 */
package api;

import app.api.AuthenticatedRequestFactory;
import app.api.Analytics2;

public final class SearchServiceFactory implements dagger.internal.Factory<SearchService> {
  private final javax.inject.Provider<Analytics2> clientProvider;

  private final javax.inject.Provider<AuthenticatedRequestFactory> requestFactoryProvider;

  public SearchServiceFactory(
      javax.inject.Provider<Analytics2> clientProvider,
      javax.inject.Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
    this.clientProvider = clientProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  /**
   * Only wraps the two providers; no dependency is resolved until get runs.
   */
  public static SearchServiceFactory create(
      javax.inject.Provider<Analytics2> clientProvider,
      javax.inject.Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
    return new SearchServiceFactory(clientProvider, requestFactoryProvider);
  }

  /**
   * Constructs the service directly from already resolved dependencies without touching any
   * provider.
   */
  public static SearchService newInstance(
      Analytics2 client, AuthenticatedRequestFactory requestFactory) {
    return new SearchService(client, requestFactory);
  }

  @Override
  public SearchService get() {
    return newInstance(clientProvider.get(), requestFactoryProvider.get());
  }
}
