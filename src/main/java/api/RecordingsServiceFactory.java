package api;

import app.api.AuthenticatedRequestFactory;
import network.Analytics2;

public final class RecordingsServiceFactory implements i7.d_2<RecordingsService> {
  private final n7.a_2<Analytics2> clientProvider;

  private final n7.a_2<AuthenticatedRequestFactory> requestFactoryProvider;

  public RecordingsServiceFactory(
      n7.a_2<Analytics2> clientProvider,
      n7.a_2<AuthenticatedRequestFactory> requestFactoryProvider) {
    this.clientProvider = clientProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static RecordingsServiceFactory create(
      n7.a_2<Analytics2> clientProvider,
      n7.a_2<AuthenticatedRequestFactory> requestFactoryProvider) {
    return new RecordingsServiceFactory(clientProvider, requestFactoryProvider);
  }

  public static RecordingsService newInstance(
      Analytics2 client, AuthenticatedRequestFactory requestFactory) {
    return new RecordingsService(client, requestFactory);
  }

  @Override
  public RecordingsService get() {
    return newInstance(clientProvider.get(), requestFactoryProvider.get());
  }
}
