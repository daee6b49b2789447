/*
 * Dagger-style factory that builds a SearchViewModel from four providers: shared preferences, the
 * search service, an ApiConfig and a Gson instance. Each get() fetches one value from every
 * provider and passes them in constructor order through the static newInstance. create() builds
 * the factory itself.
 */
package app.repository;

import android.content.SharedPreferences;

import api.SearchService;

import com.google.gson.Gson;

import config.ApiConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModelFactory implements Factory<SearchViewModel> {
    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<SearchService> searchApiProvider;

    /**
     * Typed as ApiConfig; its value becomes the view model's third constructor argument.
     */
    private final Provider<ApiConfig> analyticsTrackerProvider;

    private final Provider<Gson> jsonMapperProvider;

    public SearchViewModelFactory(Provider<SharedPreferences> preferencesProvider,
                                  Provider<SearchService> searchApiProvider,
                                  Provider<ApiConfig> analyticsTrackerProvider,
                                  Provider<Gson> jsonMapperProvider) {
        this.preferencesProvider = preferencesProvider;
        this.searchApiProvider = searchApiProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.jsonMapperProvider = jsonMapperProvider;
    }

    public static SearchViewModelFactory create(Provider<SharedPreferences> preferencesProvider,
                                                Provider<SearchService> searchApiProvider,
                                                Provider<ApiConfig> analyticsTrackerProvider,
                                                Provider<Gson> jsonMapperProvider) {
        return new SearchViewModelFactory(preferencesProvider, searchApiProvider,
                analyticsTrackerProvider, jsonMapperProvider);
    }

    /**
     * Lets callers construct the view model without providers. The arguments go to the constructor
     * in this exact order.
     */
    public static SearchViewModel newInstance(SharedPreferences preferences, SearchService searchApi,
                                              ApiConfig analyticsTracker, Gson jsonMapper) {
        return new SearchViewModel(preferences, searchApi, analyticsTracker, jsonMapper);
    }

    @Override
    public SearchViewModel get() {
        // No caching: every call creates a new SearchViewModel from whatever the providers return
        // at that moment.
        return newInstance(preferencesProvider.get(), searchApiProvider.get(), analyticsTrackerProvider.get(), jsonMapperProvider.get());
    }
}
