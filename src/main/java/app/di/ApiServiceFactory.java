/*
 * Builds a BlockingApiClient from four providers. get() pulls an OkHttpClient, a Gson, a
 * ClientSettings and a BaseUrlProvider in that order and hands them to provideApiService, which
 * delegates to NetworkModule and rejects a null result. Nothing is cached here, so each get() call
 * yields a newly constructed client.
 */
package app.di;

import app.config.BaseUrlProvider;
import app.api.BlockingApiClient;
import app.client.ClientSettings;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiServiceFactory implements Factory<BlockingApiClient> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ClientSettings> clientProvider;

  private final Provider<BaseUrlProvider> baseUrlProvider;

  public ApiServiceFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<Gson> gsonProvider, Provider<ClientSettings> clientProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    this.httpClientProvider = httpClientProvider;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public BlockingApiClient get() {
    // Every provider is asked again on each call; whether they hand back shared instances depends
    // on how they were built.
    return provideApiService(httpClientProvider.get(), gsonProvider.get(), clientProvider.get(), baseUrlProvider.get());
  }

  public static BlockingApiClient provideApiService(OkHttpClient httpClient, Gson gson,
      ClientSettings client, BaseUrlProvider baseUrl) {
    // Throws if NetworkModule returns null, which keeps the non-null contract of a provides
    // method.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideApiService(httpClient, gson, client, baseUrl));
  }

  public static ApiServiceFactory create(Provider<OkHttpClient> httpClientProvider,
      Provider<Gson> gsonProvider, Provider<ClientSettings> clientProvider,
      Provider<BaseUrlProvider> baseUrlProvider) {
    return new ApiServiceFactory(httpClientProvider, gsonProvider, clientProvider, baseUrlProvider);
  }
}
