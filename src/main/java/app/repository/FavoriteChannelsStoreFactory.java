/*
 * Dagger factory that builds a FavoriteChannelsStore from a SharedPreferences provider, reading
 * the provider again on each get() call.
 */
package app.repository;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteChannelsStoreFactory implements Factory<FavoriteChannelsStore> {
    private final Provider<SharedPreferences> preferencesProvider;

    public FavoriteChannelsStoreFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static FavoriteChannelsStoreFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new FavoriteChannelsStoreFactory(preferencesProvider);
    }

    /**
     * Direct construction path used by get(); it can also be called when the preferences are
     * already at hand.
     */
    public static FavoriteChannelsStore newInstance(SharedPreferences preferences) {
        return new FavoriteChannelsStore(preferences);
    }

    @Override
    public FavoriteChannelsStore get() {
        return newInstance(preferencesProvider.get());
    }
}
