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

import o5.a_2;

public class SearchViewModel implements Resettable {

    private final MediatorLiveData<ApiResponse<List<SearchAsset>>>
            searchResultLiveData = new MediatorLiveData<ApiResponse<List<SearchAsset>>>() {
        @Override
        protected void k() {
            super.k();
            // Loads the default results when nothing usable is cached yet
            if ((this.e() == null || !e().isSuccessful() ||
                    e().data.isEmpty())) {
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
        final Type type = new a_2<List<String>>() {
        }.e();
        recentSearches.p(jsonMapper.fromJson(preferences.getString("RECENT_SEARCHES", null), type));
        typeLiveData.p(AssetFilter.RELEVANCE);
    }


    private static void onSearchResult(final MutableLiveData result,
                                       final ApiResponse response,
                                       final Throwable error) {
        if (response.isSuccessful()) {
            result.m((SearchAsset) response.data);
        }
    }

    private static void onSuggestions(final MutableLiveData result,
                                      final ApiResponse response,
                                      final Throwable error) {
        if (response.isSuccessful()) {
            result.m((List<String>) response.data);
        }
    }

    private static void onPagedResult(final MutableLiveData result,
                                      final ApiResponse response,
                                      final Throwable error) {
        result.m(response.isSuccessful() ? (List) response.data : null);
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

    private void onLoadResult(ApiResponse response, Throwable error) {
        if (response.isSuccessful()) {
            searchResultLiveData.m(response);
            callStateLiveData.m(CallState.State.IDLE);
        }
    }

    @Override
    public void reset() {
        recentSearches.p(new ArrayList<>());
        preferences.edit().remove("RECENT_SEARCHES").apply();
    }

    public void addRecentSearch(final String asset) {
        if (asset == null || asset.isEmpty()) {
            return;
        }
        final Type type = new a_2<List<String>>() {
        }.e();
        ArrayList<String> recentList = jsonMapper.fromJson(preferences.getString("RECENT_SEARCHES", null), type);
        if (recentList == null) {
            recentList = new ArrayList<>();
        }
        recentList.remove(asset);

        if (recentList.size() >= 1) {
            recentList.remove(recentList.size() - 1);
        }
        recentList.add(0, asset);
        recentSearches.p(recentList);
        preferences.edit().putString("RECENT_SEARCHES", jsonMapper.toJson(recentList)).apply();
    }

    public void clearQuery() {
        queryLiveData.p(null);
    }

    public void clearRecentSearchesList() {
        final ArrayList<String> emptyList = new ArrayList<>();
        recentSearches.m(emptyList);
        preferences.edit().remove("RECENT_SEARCHES").apply();
    }

    public void removeRecentSearch(final String asset) {
        final Type type = new a_2<List<String>>() {
        }.e();
        ArrayList<String> recentList = jsonMapper.fromJson(preferences.getString("RECENT_SEARCHES", null), type);
        if (recentList == null) {
            recentList = new ArrayList<>();
        }
        recentList.remove(asset);
        recentSearches.m(recentList);
        preferences.edit().putString("RECENT_SEARCHES", jsonMapper.toJson(recentList)).apply();
    }

    public MutableLiveData<SearchAsset> searchAssets(final String query,
                                            final String types,
                                            final String fields,
                                            final String offset) {
        final MutableLiveData result = new MutableLiveData();
        searchApi
                .getChannelSearchDetails(analyticsTracker.get(), query, types, fields, offset)
                .y((response, error) -> onSearchResult(result, response, error));
        return result;
    }

    public MutableLiveData<List<String>> fetchSuggestions(final String query) {
        final MutableLiveData result = new MutableLiveData();
        searchApi
                .getSearchSuggestions(analyticsTracker.get(), query)
                .y(((response, error) -> onSuggestions(result, response, error)));
        return result;
    }

    public MutableLiveData<List<SearchAsset>> searchAssetsPaged(final String query,
                                                  final boolean highlightedTerms,
                                                  final String offset,
                                                  final String limit) {
        final MutableLiveData result = new MutableLiveData();
        searchApi
                .searchAssets(analyticsTracker.get(), query, highlightedTerms, offset, limit)
                .y((response, error) -> onPagedResult(result, response, error));
        return result;
    }

    public void trackSearch(final String keyword) {
        searchApi.trackSearch(analyticsTracker.get(), keyword);
    }

    public void loadSearch(final String language, final String country) {
        callStateLiveData.m(CallState.State.LOADING);
        searchApi
                .getPopularAssets(analyticsTracker.get(), language, country)
                .z(this::onLoadResult);
    }
}
