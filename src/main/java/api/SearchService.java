package api;

import app.api.AuthenticatedRequestFactory;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.search.SearchAsset;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import network.Analytics2;
import http.ListType;
import http.RequestBuilder;

public class SearchService {
    private final Analytics2 client;

    private final AuthenticatedRequestFactory requestFactory;

    public SearchService(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        this.client = client;
        this.requestFactory = requestFactory;
    }

    public java9.util.concurrent.a_2<ApiResponse<List<SearchAsset>>> searchAssets(String language, String query, boolean isTvChannel, String serviceId, String assetId) {
        Type responseType = new ListType(SearchAsset.class);
        RequestBuilder request = requestFactory.newListRequest(responseType);

        request.header("Accept-Language", language);
        request.path("search").param("query", query).param("track", isTvChannel).param("sort", serviceId).param("filter", assetId).get();

        return client.execute(request);
    }

    public java9.util.concurrent.a_2<ApiResponse<SearchAsset>> getChannelSearchDetails(String language, String channelId, String startTime, String assetId, String serviceId) {
        RequestBuilder request = this.requestFactory.newRequest(SearchAsset.class);

        request.header("Accept-Language", language);
        request.path("search").path("channel").path(channelId).path("details").path(startTime).param("sort", assetId).param("filter", serviceId).get();

        return this.client.execute(request);
    }

    public java9.util.concurrent.a_2<ApiResponse<List<SearchAsset>>> getPopularAssets(String language, String length, String track) {
        Type type = new ListType(SearchAsset.class);
        RequestBuilder request = requestFactory.newListRequest(type);

        request.header("Accept-Language", language);
        request.path("search").path("popular").param("sort", length).param("filter", track).get();

        return client.execute(request);
    }

    public java9.util.concurrent.a_2<ApiResponse<ArrayList<String>>> getSearchSuggestions(String language, String query) {
        Type responseType = new ListType(String.class);

        RequestBuilder request = requestFactory.newListRequest(responseType);

        request.header("Accept-Language", language);
        request.path("search").path("suggestions").param("query", query).get();

        return client.execute(request);
    }

    public java9.util.concurrent.a_2<ApiResponse<Void>> trackSearch(String language, String query) {
        RequestBuilder request = this.requestFactory.newRequest(Void.class);

        request.header("Accept-Language", language);

        request.path("search").path("track").param("query", query).get();

        return this.client.execute(request);
    }
}
