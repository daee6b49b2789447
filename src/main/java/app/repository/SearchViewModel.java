/*
 * Keeps search screen state as LiveData: popular results, call state, a query, a filter, and a
 * recent-searches list that is mirrored to SharedPreferences as JSON under "RECENT_SEARCHES".
 * Requests go through searchApi with the base URL taken from analyticsTracker. Their callbacks may
 * complete off the main thread, so results are delivered with postValue. Popular results load when
 * the results LiveData gains an active observer and holds no non-empty successful response;
 * loadSearch moves the call state to LOADING and then to IDLE.
 */
package app.repository;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import api.SearchService;

import app.ui2.AssetFilter;

import com.google.gson.Gson;
import com.soldetor.generic.apiclient.response.ApiResponse;
import nl.soldetor.delta.model.SearchAsset;

import config.ApiConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import nl.soldetor.delta.model.CallState;

import com.google.gson.reflect.TypeToken;

public class SearchViewModel implements Resettable {

    /**
     * The anonymous subclass lets observing the results start a load on demand instead of in the
     * constructor.
     */
    private final MediatorLiveData<ApiResponse<List<SearchAsset>>>
            searchResultLiveData = new MediatorLiveData<ApiResponse<List<SearchAsset>>>() {
        @Override
        protected void onActive() {
            super.onActive();
            // Loads the default results when nothing usable is cached yet
            if ((this.getValue() == null || !getValue().isSuccessful() ||
                    getValue().data.isEmpty())) {
                // Null language and country are passed, so the default popular set is requested.
                loadSearch(null, null);
            }
        }
    };

    private final MutableLiveData<List<String>> recentSearches;
    private final MutableLiveData<String> queryLiveData = new MutableLiveData<>();
    private final MutableLiveData<AssetFilter> typeLiveData = new MutableLiveData<>();
    private final MutableLiveData<CallState.State> callStateLiveData = new MutableLiveData<>();

    private final SearchService searchApi;
    private final ApiConfig analyticsTracker;
    private final SharedPreferences preferences;
    private final Gson jsonMapper;

    public SearchViewModel(SharedPreferences preferences, final SearchService searchApi,
                           final ApiConfig analyticsTracker, final Gson jsonMapper) {
        this.preferences = preferences;
        this.analyticsTracker = analyticsTracker;
        this.searchApi = searchApi;
        this.jsonMapper = jsonMapper;
        recentSearches = new MutableLiveData<>();
        final Type type = new TypeToken<List<String>>() {
        }.getType();
        // Gson returns null for a null string, so this value stays null until something is stored.
        recentSearches.setValue(jsonMapper.fromJson(preferences.getString("RECENT_SEARCHES", null), type));
        typeLiveData.setValue(AssetFilter.RELEVANCE);
    }


    /** True when the request got a successful answer. */
    private static boolean isAnswered(ApiResponse response, Throwable error) {
        // A response only counts when there is no error and it is non-null and successful; the
        // three helpers below share this test.
        return error == null && response != null && response.isSuccessful();
    }

    /**
     * Unlike the other helpers, this one casts the response data to a single SearchAsset rather
     * than a list.
     */
    private static void onSearchResult(final MutableLiveData result,
                                       final ApiResponse response,
                                       final Throwable error) {
        if (isAnswered(response, error)) {
            result.postValue((SearchAsset) response.data);
        } else {
            result.postValue(null);
        }
    }

    private static void onSuggestions(final MutableLiveData result,
                                      final ApiResponse response,
                                      final Throwable error) {
        if (isAnswered(response, error)) {
            result.postValue((List<String>) response.data);
        } else {
            result.postValue(null);
        }
    }

    private static void onPagedResult(final MutableLiveData result,
                                      final ApiResponse response,
                                      final Throwable error) {
        // Any failure posts null, so observers must treat null as "no result" rather than as an
        // empty list.
        result.postValue(isAnswered(response, error) ? (List) response.data : null);
    }

    public LiveData<ApiResponse<List<SearchAsset>>> getSearchResults() {
        return searchResultLiveData;
    }

    public LiveData<List<String>> getRecentSearches() {
        return recentSearches;
    }

    public LiveData<CallState.State> getCallState() {
        return callStateLiveData;
    }

    /**
     * A failed load leaves the previous results in place, but the state always returns to IDLE so
     * a loading indicator is cleared either way.
     */
    private void onLoadResult(ApiResponse response, Throwable error) {
        if (isAnswered(response, error)) {
            searchResultLiveData.postValue(response);
        }
        callStateLiveData.postValue(CallState.State.IDLE);
    }

    @Override
    public void reset() {
        // setValue requires the main thread; clearRecentSearchesList does the same work with
        // postValue from any thread.
        recentSearches.setValue(new ArrayList<>());
        preferences.edit().remove("RECENT_SEARCHES").apply();
    }

    /**
     * Recent searches are ordered newest first and capped at ten.
     */
    public void addRecentSearch(final String asset) {
        if (asset == null || asset.isEmpty()) {
            return;
        }
        final Type type = new TypeToken<List<String>>() {
        }.getType();
        ArrayList<String> recentList = jsonMapper.fromJson(preferences.getString("RECENT_SEARCHES", null), type);
        if (recentList == null) {
            recentList = new ArrayList<>();
        }
        // Removing an existing copy first moves a repeated search to the front. For example,
        // searching "b" with [a, b, c] gives [b, a, c].
        recentList.remove(asset);

        // With ten entries and a new term, the last (oldest) entry is dropped before insertion, so
        // the size stays at ten.
        if (recentList.size() >= 10) {
            recentList.remove(recentList.size() - 1);
        }
        recentList.add(0, asset);
        recentSearches.setValue(recentList);
        // The list is re-read from preferences, not from the LiveData, so the stored JSON is the
        // source of truth for each edit.
        preferences.edit().putString("RECENT_SEARCHES", jsonMapper.toJson(recentList)).apply();
    }

    public void clearQuery() {
        queryLiveData.setValue(null);
    }

    public void clearRecentSearchesList() {
        final ArrayList<String> emptyList = new ArrayList<>();
        recentSearches.postValue(emptyList);
        preferences.edit().remove("RECENT_SEARCHES").apply();
    }

    public void removeRecentSearch(final String asset) {
        final Type type = new TypeToken<List<String>>() {
        }.getType();
        // The stored list is reloaded so removal acts on the persisted state; an absent name
        // leaves the list unchanged but it is still rewritten.
        ArrayList<String> recentList = jsonMapper.fromJson(preferences.getString("RECENT_SEARCHES", null), type);
        if (recentList == null) {
            recentList = new ArrayList<>();
        }
        recentList.remove(asset);
        recentSearches.postValue(recentList);
        preferences.edit().putString("RECENT_SEARCHES", jsonMapper.toJson(recentList)).apply();
    }

    public MutableLiveData<SearchAsset> searchAssets(final String query,
                                            final String types,
                                            final String fields,
                                            final String offset) {
        // A fresh LiveData is returned per call, so each caller observes only its own request's
        // outcome.
        final MutableLiveData result = new MutableLiveData();
        searchApi
                .getChannelSearchDetails(analyticsTracker.getBaseUrl(), query, types, fields, offset)
                .whenComplete((response, error) -> onSearchResult(result, response, error));
        return result;
    }

    public MutableLiveData<List<String>> fetchSuggestions(final String query) {
        final MutableLiveData result = new MutableLiveData();
        // Suggestions arrive as a list of strings; on failure the returned LiveData receives null.
        searchApi
                .getSearchSuggestions(analyticsTracker.getBaseUrl(), query)
                .whenComplete(((response, error) -> onSuggestions(result, response, error)));
        return result;
    }

    public MutableLiveData<List<SearchAsset>> searchAssetsPaged(final String query,
                                                  final boolean highlightedTerms,
                                                  final String offset,
                                                  final String limit) {
        final MutableLiveData result = new MutableLiveData();
        searchApi
                .searchAssets(analyticsTracker.getBaseUrl(), query, highlightedTerms, offset, limit)
                .whenComplete((response, error) -> onPagedResult(result, response, error));
        return result;
    }

    /**
     * The returned value is not observed, so the outcome of tracking does not affect any state
     * here.
     */
    public void trackSearch(final String keyword) {
        searchApi.trackSearch(analyticsTracker.getBaseUrl(), keyword);
    }

    public void loadSearch(final String language, final String country) {
        // postValue is used so loadSearch can be called from any thread; onLoadResult runs via
        // whenCompleteAsync and later posts IDLE.
        callStateLiveData.postValue(CallState.State.LOADING);
        searchApi
                .getPopularAssets(analyticsTracker.getBaseUrl(), language, country)
                .whenCompleteAsync(this::onLoadResult);
    }
}
