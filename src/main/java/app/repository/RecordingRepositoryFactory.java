/*
 * Dagger factory for RecordingRepository. Each get() resolves the QR login API and ApiConfig
 * providers and builds a new repository through newInstance.
 */
package app.repository;

import api.QrLoginApi;
import config.ApiConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RecordingRepositoryFactory implements Factory<RecordingRepository> {
  private final Provider<QrLoginApi> apiProvider;
  private final Provider<ApiConfig> sessionProvider;

  public RecordingRepositoryFactory(Provider<QrLoginApi> apiProvider,
      Provider<ApiConfig> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RecordingRepository get() {
    // Dependencies are resolved per call, so each call gets a separate repository.
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static RecordingRepositoryFactory create(Provider<QrLoginApi> apiProvider,
      Provider<ApiConfig> sessionProvider) {
    return new RecordingRepositoryFactory(apiProvider, sessionProvider);
  }

  public static RecordingRepository newInstance(QrLoginApi recordingApi, ApiConfig sessionProvider) {
    return new RecordingRepository(recordingApi, sessionProvider);
  }
}
