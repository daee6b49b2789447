/*
 * Dagger factory that builds a PostponedDayStore from a SharedPreferences provider. Each get()
 * resolves the provider and constructs a new store through newInstance.
 */
package app.repository;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostponedDayStoreFactory implements Factory<PostponedDayStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  public PostponedDayStoreFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PostponedDayStore get() {
    // The preferences are resolved when get() is called, not when the factory is created.
    return newInstance(preferencesProvider.get());
  }

  public static PostponedDayStoreFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new PostponedDayStoreFactory(preferencesProvider);
  }

  public static PostponedDayStore newInstance(SharedPreferences preferences) {
    return new PostponedDayStore(preferences);
  }
}
