package api;

import app.api.AuthenticatedRequestFactory;
import network.Analytics2;

public final class SearchServiceFactory implements i7.d_2<SearchService> {
  private final n7.a_2<Analytics2> clientProvider;

  private final n7.a_2<AuthenticatedRequestFactory> requestFactoryProvider;

  public SearchServiceFactory(
      n7.a_2<Analytics2> clientProvider,
      n7.a_2<AuthenticatedRequestFactory> requestFactoryProvider) {
    this.clientProvider = clientProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static SearchServiceFactory create(
      n7.a_2<Analytics2> clientProvider,
      n7.a_2<AuthenticatedRequestFactory> requestFactoryProvider) {
    return new SearchServiceFactory(clientProvider, requestFactoryProvider);
  }

  public static SearchService newInstance(
      Analytics2 client, AuthenticatedRequestFactory requestFactory) {
    return new SearchService(client, requestFactory);
  }

  @Override
  public SearchService get() {
    return newInstance(clientProvider.get(), requestFactoryProvider.get());
  }
}
