/*
 * Supplies the OkHttpClient that lacks a TokenRefreshInterceptor. get() pulls a
 * RequestInterceptor, a VersionHeaderInterceptor and a Cache from its providers. It passes them
 * through provideSimpleHttpClient to NetworkModule, which rejects a null result.
 */
package app.di;

import app.network.RequestInterceptor;
import app.ui2.VersionHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class HttpCacheClientFactory implements Factory<OkHttpClient> {
  /**
   * Yields the RequestInterceptor, which is added to the client first.
   */
  private final Provider<RequestInterceptor> applicationProvider;

  /**
   * Yields the VersionHeaderInterceptor, which is added after the RequestInterceptor.
   */
  private final Provider<VersionHeaderInterceptor> settingsProvider;

  private final Provider<Cache> cacheProvider;

  public HttpCacheClientFactory(Provider<RequestInterceptor> applicationProvider,
      Provider<VersionHeaderInterceptor> settingsProvider,
      Provider<Cache> cacheProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call builds a separate client with its own dispatcher and connection pool.
    return provideSimpleHttpClient(applicationProvider.get(), settingsProvider.get(), cacheProvider.get());
  }

  public static OkHttpClient provideSimpleHttpClient(RequestInterceptor application, VersionHeaderInterceptor settings,
      Cache cache) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideSimpleHttpClient(application, settings, cache));
  }

  public static HttpCacheClientFactory create(Provider<RequestInterceptor> applicationProvider,
      Provider<VersionHeaderInterceptor> settingsProvider,
      Provider<Cache> cacheProvider) {
    return new HttpCacheClientFactory(applicationProvider, settingsProvider, cacheProvider);
  }
}
