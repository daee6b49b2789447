package search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.livedata.ZipLiveData;
import app.repository.PlayPositionRepository;
import app.ui2.AssetFilter;
import app.ui2.ContentType;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import nl.soldetor.delta.model.CallState;
import nl.soldetor.delta.model.SearchAsset;

import sort.SearchSortOptions;

/**
 * The search screen's state, shared by the screen, its popular list and its result tabs (one instance,
 * as each of them asks the factory for it): the text typed and its suggestions, the query searched and
 * its results per tab in the chosen order, the recent searches and the popular list.
 */
public class SearchViewModel extends ViewModel {
    private final app.repository.SearchViewModel repository;
    private final PlayPositionRepository positionRepository;

    private final MutableLiveData<String> typed = new MutableLiveData<>();
    private final MutableLiveData<String> query = new MutableLiveData<>();
    private final LiveData<List<String>> suggestions = Transformations.switchMap(typed, this::suggestionsFor);
    private final LiveData<Search> searches = new ZipLiveData<>(query, SearchSortOptions.getInstance().getSelectionLiveData(), Search::new);
    private final Map<ContentType, LiveData<List<SearchAsset>>> results = new EnumMap<>(ContentType.class);

    public SearchViewModel(app.repository.SearchViewModel repository, PlayPositionRepository positionRepository) {
        this.repository = repository;
        this.positionRepository = positionRepository;
    }

    /** The text in the search field: suggestions follow it. */
    public void setTyped(String text) {
        typed.setValue(text == null ? "" : text.trim());
    }

    public LiveData<List<String>> getSuggestions() {
        return suggestions;
    }

    /** Searches the query in each tab; an empty query searches nothing. */
    public void search(String text) {
        query.setValue(text == null ? "" : text.trim());
    }

    public LiveData<String> getQueryInput() {
        return query;
    }

    public LiveData<List<SearchAsset>> getResultsFor(ContentType type) {
        LiveData<List<SearchAsset>> found = results.get(type);
        if (found == null) {
            found = Transformations.switchMap(searches, search -> resultsFor(search, type));
            results.put(type, found);
        }
        return found;
    }

    /**
     * A result of the query was chosen: the query becomes the first of the recent searches (what the
     * empty field suggests) and is tracked, which counts towards the popular list.
     */
    public void loadSuggestions(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        repository.addRecentSearch(text);
        repository.trackSearch(text);
    }

    public LiveData<List<String>> getRecentSearches() {
        return repository.getRecentSearches();
    }

    public void removeRecentSearch(String text) {
        repository.removeRecentSearch(text);
    }

    public void clearRecentSearches() {
        repository.clearRecentSearchesList();
    }

    public LiveData<ApiResponse<List<SearchAsset>>> getSearchResponse() {
        return repository.getSearchResults();
    }

    public LiveData<CallState.State> getCallState() {
        return repository.getCallState();
    }

    public LiveData<ApiResponse<List<PlayPosition>>> getPlayPositions() {
        return positionRepository.getAllPositions();
    }

    private LiveData<List<String>> suggestionsFor(String text) {
        if (text.isEmpty()) {
            return new MutableLiveData<>(new ArrayList<>());
        }
        return repository.fetchSuggestions(text);
    }

    private LiveData<List<SearchAsset>> resultsFor(Search search, ContentType type) {
        if (search.query.isEmpty()) {
            return new MutableLiveData<>(new ArrayList<>());
        }
        return repository.searchAssetsPaged(search.query, false, search.sort.getValue(), type.getValue());
    }

    private static class Search {
        final String query;
        final AssetFilter sort;

        Search(String query, AssetFilter sort) {
            this.query = query;
            this.sort = sort;
        }
    }
}
