/*
 * Supplies the OkHttp Cache. get() takes a Context from its provider and passes it through
 * provideCache to NetworkModule, whose result must be non-null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public CacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideCache(contextProvider.get());
  }

  public static CacheFactory create(Provider<Context> contextProvider) {
    return new CacheFactory(contextProvider);
  }

  public static Cache provideCache(Context context) {
    // Each call builds a new Cache object, since nothing here reuses an earlier one.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideCache(context));
  }
}
