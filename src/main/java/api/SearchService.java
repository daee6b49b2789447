/*
 * Wraps the search endpoints of a remote API, with each method building one GET request and
 * returning the client's future of a typed ApiResponse. Each call takes a new builder from the
 * request factory for the expected body type, sets Accept-Language from the language argument,
 * adds path segments under search and query parameters, and then sends it. Both fields are set
 * once in the constructor and never changed.
 */
package api;

import app.api.AuthenticatedRequestFactory;
import com.soldetor.generic.apiclient.response.ApiResponse;
import nl.soldetor.delta.model.SearchAsset;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.api.Analytics2;
import request.ListType;
import app.request.RequestBuilder;

public class SearchService {
    private final Analytics2 client;

    private final AuthenticatedRequestFactory requestFactory;

    public SearchService(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        this.client = client;
        this.requestFactory = requestFactory;
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<List<SearchAsset>>> searchAssets(String language, String query, boolean isTvChannel, String serviceId, String assetId) {
        Type responseType = new ListType(SearchAsset.class);
        RequestBuilder request = requestFactory.newRequest(responseType);

        request.addHeader("Accept-Language", language);
        // Parameters map to query keys by position, not by name: isTvChannel goes to track,
        // serviceId to sort and assetId to filter. The boolean is passed as is for both true and
        // false, unlike the series flag in scheduleRecording.
        request.path("search").addQuery("query", query).addQuery("track", isTvChannel).addQuery("sort", serviceId).addQuery("filter", assetId).get();

        return client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<SearchAsset>> getChannelSearchDetails(String language, String channelId, String startTime, String assetId, String serviceId) {
        RequestBuilder request = this.requestFactory.newRequest(SearchAsset.class);

        request.addHeader("Accept-Language", language);
        // startTime becomes a path segment after details, so channel 3 with start time T gives
        // search/channel/3/details/T. Here assetId is sent as sort and serviceId as filter.
        request.path("search").path("channel").path(channelId).path("details").path(startTime).addQuery("sort", assetId).addQuery("filter", serviceId).get();

        return this.client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<List<SearchAsset>>> getPopularAssets(String language, String length, String track) {
        Type type = new ListType(SearchAsset.class);
        RequestBuilder request = requestFactory.newRequest(type);

        request.addHeader("Accept-Language", language);
        // length is sent as the sort value and track as the filter value.
        request.path("search").path("popular").addQuery("sort", length).addQuery("filter", track).get();

        return client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<ArrayList<String>>> getSearchSuggestions(String language, String query) {
        Type responseType = new ListType(String.class);

        RequestBuilder request = requestFactory.newRequest(responseType);

        request.addHeader("Accept-Language", language);
        request.path("search").path("suggestions").addQuery("query", query).get();

        return client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<Void>> trackSearch(String language, String query) {
        // No body is expected, so Void is the response type, while the query is still sent with a
        // GET under search/track.
        RequestBuilder request = this.requestFactory.newRequest(Void.class);

        request.addHeader("Accept-Language", language);

        request.path("search").path("track").addQuery("query", query).get();

        return this.client.send(request);
    }
}
