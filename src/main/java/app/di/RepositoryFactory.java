/*
 * Supplies the Analytics2 instance. get() pulls a BlockingApiClient and an ExecutorProvider from
 * its providers, and provideRepository passes them to NetworkModule, which builds a new
 * Analytics2Impl each time. A null result throws.
 */
package app.di;

import app.api.Analytics2;
import app.api.BlockingApiClient;
import executors.ExecutorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<Analytics2> {
  private final Provider<BlockingApiClient> apiServiceProvider;

  /**
   * Yields the ExecutorProvider, which NetworkModule passes to Analytics2Impl as its first
   * argument.
   */
  private final Provider<ExecutorProvider> interceptorProvider;

  public RepositoryFactory(Provider<BlockingApiClient> apiServiceProvider,
      Provider<ExecutorProvider> interceptorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Analytics2 get() {
    return provideRepository(apiServiceProvider.get(), interceptorProvider.get());
  }

  public static Analytics2 provideRepository(BlockingApiClient apiService,
      ExecutorProvider interceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideRepository(apiService, interceptor));
  }

  public static RepositoryFactory create(Provider<BlockingApiClient> apiServiceProvider,
      Provider<ExecutorProvider> interceptorProvider) {
    return new RepositoryFactory(apiServiceProvider, interceptorProvider);
  }
}
