/*
 * Dagger factory for StreamSettingsStore. It holds providers for SharedPreferences, Gson and a
 * Context, and each get() resolves all three and constructs a new store through newInstance.
 */
package app.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsStoreFactory implements Factory<StreamSettingsStore> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Context> contextProvider;

  public SettingsStoreFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StreamSettingsStore get() {
    // Providers are resolved at call time in the order newInstance expects: preferences, Gson,
    // then Context.
    return newInstance(preferencesProvider.get(), gsonProvider.get(), contextProvider.get());
  }

  public static SettingsStoreFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    return new SettingsStoreFactory(preferencesProvider, gsonProvider, contextProvider);
  }

  public static StreamSettingsStore newInstance(SharedPreferences preferences, Gson gson, Context context) {
    // Builds a store directly from values already at hand, bypassing the providers.
    return new StreamSettingsStore(preferences, gson, context);
  }
}
