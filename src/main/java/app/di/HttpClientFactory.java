/*
 * Supplies the main OkHttpClient. get() pulls a RequestInterceptor, a VersionHeaderInterceptor, a
 * TokenRefreshInterceptor and a Cache from its providers, and provideHttpClient hands them to
 * NetworkModule. NetworkModule chains the three interceptors in that order over the cache. The
 * result is null-checked, and no instance is kept between calls.
 */
package app.di;

import app.network.RequestInterceptor;
import app.repository.TokenRefreshInterceptor;
import app.ui2.VersionHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Yields the RequestInterceptor, the first interceptor in the chain.
   */
  private final Provider<RequestInterceptor> applicationProvider;

  /**
   * Yields the VersionHeaderInterceptor, the second interceptor in the chain.
   */
  private final Provider<VersionHeaderInterceptor> settingsProvider;

  /**
   * Yields the TokenRefreshInterceptor, the last interceptor added, so it sees each request after
   * the other two have changed it.
   */
  private final Provider<TokenRefreshInterceptor> interceptorProvider;

  private final Provider<Cache> cacheProvider;

  public HttpClientFactory(Provider<RequestInterceptor> applicationProvider,
      Provider<VersionHeaderInterceptor> settingsProvider,
      Provider<TokenRefreshInterceptor> interceptorProvider,
      Provider<Cache> cacheProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.interceptorProvider = interceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(applicationProvider.get(), settingsProvider.get(), interceptorProvider.get(), cacheProvider.get());
  }

  public static OkHttpClient provideHttpClient(RequestInterceptor application, VersionHeaderInterceptor settings,
      TokenRefreshInterceptor interceptor, Cache cache) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideHttpClient(application, settings, interceptor, cache));
  }

  public static HttpClientFactory create(Provider<RequestInterceptor> applicationProvider,
      Provider<VersionHeaderInterceptor> settingsProvider,
      Provider<TokenRefreshInterceptor> interceptorProvider,
      Provider<Cache> cacheProvider) {
    return new HttpClientFactory(applicationProvider, settingsProvider, interceptorProvider, cacheProvider);
  }
}
