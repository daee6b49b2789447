/*
 * Turns a content-type filter, a channel/service pair and the current sort selection into a live
 * stream of search results. There are two parallel chains: one zips the filter with the
 * GroupSearchNewestSortOptions selection, the other with the GroupSearchSortOptions selection.
 * Each chain is then zipped with the channel and switch-mapped to a repository query.
 * getSearchAssets chooses the second chain for NOW_LATER and the first for anything else, and
 * clearCache resets both shared sort singletons.
 */
package search2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.livedata.ZipLiveData;
import app.ui2.AssetFilter;
import app.ui2.ContentType;

import nl.soldetor.delta.model.SearchAsset;

import nl.soldetor.delta.model.GroupChannel;

import sort.GroupSearchNewestSortOptions;
import sort.GroupSearchSortOptions;

import androidx.arch.core.util.Function;


public class SearchViewModel extends ViewModel {
    private final app.repository.SearchViewModel repository;

    private final MutableLiveData<ContentType> filterData = new MutableLiveData<ContentType>();
    private final MutableLiveData<GroupChannel> groupChannelData = new MutableLiveData<GroupChannel>();

    // Each sort selection is combined with the current filter
    private final LiveData<ResultSources> liveChannelResults = new ZipLiveData<>(GroupSearchNewestSortOptions.getInstance().getSelectionLiveData(), filterData, (AssetFilter filter, ContentType filter1) -> new ResultSources(filter, filter1));
    private final LiveData<ResultSources> catchupChannelResults = new ZipLiveData<>(GroupSearchSortOptions.getInstance().getSelectionLiveData(), filterData, (AssetFilter filter, ContentType filter1) -> new ResultSources(filter, filter1));

    /**
     * The default chain pairs the channel with the newest-sort results; the next line pairs it
     * with the other sort singleton's results.
     */
    private final LiveData<QueryInput> defaultAssetsSource = new ZipLiveData<>(groupChannelData, liveChannelResults, (GroupChannel groupChannel, ResultSources resultSources) -> new QueryInput(groupChannel, resultSources));
    private final LiveData<QueryInput> nowLaterAssetsSource = new ZipLiveData<>(groupChannelData, catchupChannelResults, (GroupChannel groupChannel, ResultSources resultSources) -> new QueryInput(groupChannel, resultSources));

    private final LiveData<SearchAsset> defaultSearchAssets = Transformations.switchMap(defaultAssetsSource, new Function<QueryInput, LiveData<SearchAsset>>() {
        @Override
        public LiveData<SearchAsset> apply(QueryInput input) {
            // If any piece is still null, for example because setFilter was never called, a fresh
            // MutableLiveData is returned that never emits, so observers get no results instead of
            // a NullPointerException.
            if(input == null || input.sources == null || input.sources.filter == null || input.sources.source == null || input.channel == null) {
                return new MutableLiveData<>();
            }
            // The sort selection's value is passed before the content type's value, matching the
            // argument order of searchAssets; switchMap drops the previous query's LiveData
            // whenever new input arrives.
            return repository.searchAssets(input.channel.channelID, input.channel.serviceID, input.sources.source.getValue(), input.sources.filter.getValue());
        }
    });
    private final LiveData<SearchAsset> nowLaterSearchAssets = Transformations.switchMap(nowLaterAssetsSource, new Function<QueryInput, LiveData<SearchAsset>>() {
        @Override
        public LiveData<SearchAsset> apply(QueryInput input) {
            if(input == null || input.sources == null || input.sources.filter == null || input.sources.source == null || input.channel == null) {
                return new MutableLiveData<>();
            }
            return repository.searchAssets(input.channel.channelID, input.channel.serviceID, input.sources.source.getValue(), input.sources.filter.getValue());
        }
    });

    /**
     * The sort options are process-wide singletons, so this reset also affects anything else
     * observing them: the default chain returns to newest and the NOW_LATER chain to oldest.
     */
    public void clearCache() {
        GroupSearchNewestSortOptions.getInstance().resetToNewest();
        GroupSearchSortOptions.getInstance().resetToOldest();
    }

    private static class QueryInput {
        public final GroupChannel channel;
        public final ResultSources sources;

        public QueryInput(GroupChannel channel, ResultSources sources) {
            this.channel = channel;
            this.sources = sources;
        }
    }

    /**
     * source holds the sort selection and filter holds the content type, following the order used
     * in the zip lambdas above.
     */
    private static class ResultSources {
        public final AssetFilter source;
        public final ContentType filter;

        public ResultSources(AssetFilter source, ContentType filter) {
            this.source = source;
            this.filter = filter;
        }
    }

    public SearchViewModel(app.repository.SearchViewModel repository) {
        this.repository = repository;
    }

    public void setFilter(ContentType filter) {
        filterData.setValue(filter);
    }

    /**
     * setValue must run on the main thread, and each call stores a new GroupChannel built from the
     * two ids.
     */
    public void setChannelAndService(String channelId, String serviceId) {
        groupChannelData.setValue(new GroupChannel(channelId, serviceId));
    }

    /**
     * Any value other than NOW_LATER, including null, selects the default chain.
     */
    public LiveData<SearchAsset> getSearchAssets(ContentType source) {
        return source == ContentType.NOW_LATER ? nowLaterSearchAssets : defaultSearchAssets;
    }
}
