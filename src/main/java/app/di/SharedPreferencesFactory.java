/*
 * Supplies the app's default SharedPreferences. get() takes a Context from its provider and passes
 * it through provideSharedPreferences to SystemModule, whose result must be non-null.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static SharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // Android caches preferences per file name within a process, so repeated calls return the same
    // object for the same package.
    return Preconditions.checkNotNullFromProvides(SystemModule.provideSharedPreferences(context));
  }
}
