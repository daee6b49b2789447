package api;

import app.api.AuthenticatedRequestFactory;
import network.Analytics2;

public final class VodServiceFactory implements i7.d_2<VodService> {
  private final n7.a_2<Analytics2> clientProvider;

  private final n7.a_2<AuthenticatedRequestFactory> requestFactoryProvider;

  public VodServiceFactory(
      n7.a_2<Analytics2> clientProvider,
      n7.a_2<AuthenticatedRequestFactory> requestFactoryProvider) {
    this.clientProvider = clientProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static VodServiceFactory create(
      n7.a_2<Analytics2> clientProvider,
      n7.a_2<AuthenticatedRequestFactory> requestFactoryProvider) {
    return new VodServiceFactory(clientProvider, requestFactoryProvider);
  }

  public static VodService newInstance(
      Analytics2 client, AuthenticatedRequestFactory requestFactory) {
    return new VodService(client, requestFactory);
  }

  @Override
  public VodService get() {
    return newInstance(clientProvider.get(), requestFactoryProvider.get());
  }
}
