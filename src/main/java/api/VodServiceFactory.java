/*
 * Dagger factory for VodService that holds providers for the client and request factory. It
 * resolves them again on each get and passes them to newInstance, so every call builds a new
 * service.
 */
package api;

import app.api.AuthenticatedRequestFactory;
import app.api.Analytics2;

public final class VodServiceFactory implements dagger.internal.Factory<VodService> {
  private final javax.inject.Provider<Analytics2> clientProvider;

  private final javax.inject.Provider<AuthenticatedRequestFactory> requestFactoryProvider;

  public VodServiceFactory(
      javax.inject.Provider<Analytics2> clientProvider,
      javax.inject.Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
    this.clientProvider = clientProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  /**
   * Stores the providers only; nothing is resolved until get is called.
   */
  public static VodServiceFactory create(
      javax.inject.Provider<Analytics2> clientProvider,
      javax.inject.Provider<AuthenticatedRequestFactory> requestFactoryProvider) {
    return new VodServiceFactory(clientProvider, requestFactoryProvider);
  }

  /**
   * Builds the service directly from ready instances, skipping the providers.
   */
  public static VodService newInstance(
      Analytics2 client, AuthenticatedRequestFactory requestFactory) {
    return new VodService(client, requestFactory);
  }

  @Override
  public VodService get() {
    return newInstance(clientProvider.get(), requestFactoryProvider.get());
  }
}
