/*
 * Dagger factory that builds RecordingsService from two providers. Each call to get resolves both
 * providers again and passes the results to newInstance, so every get yields a new service object.
 */
package api;

import app.api.AuthenticatedRequestFactory;
import app.api.Analytics2;

public final class RecordingsServiceFactory implements dagger.internal.Factory<RecordingsService> {
  private final javax.inject.Provider<Analytics2> clientProvider;

  private final javax.inject.Provider<AuthenticatedRequestFactory> requestFactoryProvider;

  public RecordingsServiceFactory(
      javax.inject.Provider<Analytics2> clientProvider,
      javax.inject.Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
    this.clientProvider = clientProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  /**
   * Static entry point used instead of the constructor. It only stores the providers and resolves
   * nothing until get runs.
   */
  public static RecordingsServiceFactory create(
      javax.inject.Provider<Analytics2> clientProvider,
      javax.inject.Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
    return new RecordingsServiceFactory(clientProvider, requestFactoryProvider);
  }

  /**
   * Builds the service straight from already resolved instances, without going through any
   * provider.
   */
  public static RecordingsService newInstance(
      Analytics2 client, AuthenticatedRequestFactory requestFactory) {
    return new RecordingsService(client, requestFactory);
  }

  @Override
  public RecordingsService get() {
    return newInstance(clientProvider.get(), requestFactoryProvider.get());
  }
}
