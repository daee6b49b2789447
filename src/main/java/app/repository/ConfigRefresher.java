package app.repository;

import javax.inject.Provider;

/** Loads the session again (config, version, channels and, for a user, the rest) when the back-end asks for it. */
public class ConfigRefresher {

    private final Provider<CacheLoader> cacheLoader;

    public ConfigRefresher(Provider<CacheLoader> cacheLoader) {
        this.cacheLoader = cacheLoader;
    }

    public void requestRefresh() {
        cacheLoader.get().load();
    }
}
