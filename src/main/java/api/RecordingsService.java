/*
 * Wraps the recordings endpoints of a remote API as methods that each return a future of a typed
 * ApiResponse. Every method follows the same steps: it takes a new builder from the injected
 * request factory, typed to the expected response body, optionally sets an Accept-Language header,
 * appends path segments and query parameters, picks the HTTP verb, and then hands the builder to
 * the client's send. Both collaborators are fixed at construction and the class keeps no other
 * state, so its methods carry no required call order.
 */
package api;

import app.api.AuthenticatedRequestFactory;
import app.ui2.AssetFilter;
import app.ui2.ContentType;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

import nl.soldetor.delta.model.DeleteOptions;

import app.api.Analytics2;
import http.GenericType;
import request.ListType;
import app.request.RequestBuilder;

public class RecordingsService {
    /**
     * Dispatches every built request, and the future each method returns is the one send gives
     * back.
     */
    private final Analytics2 client;

    /**
     * Gives a new builder on each call, so no builder is shared between requests, and the type
     * passed to newRequest names the body type of the resulting ApiResponse.
     */
    private final AuthenticatedRequestFactory requestFactory;

    public RecordingsService(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        this.client = client;
        this.requestFactory = requestFactory;
    }

    /**
     * Builds recordings/delete/{channelId}/allrecorded with DELETE. It differs from deleteAll and
     * deleteAllScheduled only in the last segment, so channelId "7" gives
     * recordings/delete/7/allrecorded.
     */
    public java9.util.concurrent.CompletableFuture<ApiResponse<Void>> deleteAllRecorded(String channelId) {
        RequestBuilder request = this.requestFactory.newRequest(Void.class);

        request.path("recordings").path("delete").path(channelId).path("allrecorded").delete();

        return this.client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<Void>> deleteAll(String channelId) {
        RequestBuilder request = this.requestFactory.newRequest(Void.class);

        request.path("recordings").path("delete").path(channelId).path("all").delete();

        return this.client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<Void>> deleteAllScheduled(String channelId) {
        RequestBuilder request = this.requestFactory.newRequest(Void.class);

        request.path("recordings").path("delete").path(channelId).path("allscheduled").delete();

        return this.client.send(request);
    }

    /**
     * Uses the same recordings/delete prefix as the bulk deletes but adds no suffix, so the id
     * alone is the final segment, for example recordings/delete/42.
     */
    public java9.util.concurrent.CompletableFuture<ApiResponse<Void>> deleteRecording(String id) {
        RequestBuilder request = this.requestFactory.newRequest(Void.class);

        request.path("recordings").path("delete").path(id).delete();

        return this.client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<Recording>> getRecordingDetails(String language,  String assetId, ContentType type, AssetFilter filter) {
        RequestBuilder request = this.requestFactory.newRequest(Recording.class);

        request.addHeader("Accept-Language", language);

        // A null type or filter reaches addQuery as a null value and getValue is never called on
        // it, so callers may pass null for either without a NullPointerException here.
        request.path("recordings").path("details").path(assetId)
                .addQuery("filter", type != null ? type.getValue() : null)
                .addQuery("sort", filter != null ? filter.getValue() : null).get();

        return this.client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<Set<String>>> getRecordingIds() {
        // Set<String> cannot be written as a Class literal because of erasure, so a GenericType
        // pairing Set with String describes the parameterised body type.
        Type type = new GenericType(Set.class, String.class);

        RequestBuilder request = this.requestFactory.newRequest(type);

        request.path("recordings").path("list").path("ids").get();

        return this.client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<DeleteOptions>> getDeleteOptions(String id) {
        RequestBuilder request = requestFactory.newRequest(DeleteOptions.class);
        request.path("recordings").path("options").path(id).get();

        return client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<List<Recording>>> getRecordings(String language, ContentType contentType, AssetFilter filterType) {
        // ListType describes a List of Recording, which the Class-based newRequest overload cannot
        // express.
        Type type = new ListType(Recording.class);

        RequestBuilder request = this.requestFactory.newRequest(type);

        request.addHeader("Accept-Language", language);

        request.path("recordings").path("list")
            .addQuery("filter", contentType != null ? contentType.getValue() : null)
            .addQuery("sort", filterType != null ? filterType.getValue() : null).get();

        return this.client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<List<Recording>>> getUngroupedRecordings(
        String language,
        ContentType contentType,
        AssetFilter sortOrder,
        int limit
    ) {
        Type type = new ListType(Recording.class);

        RequestBuilder request = this.requestFactory.newRequest(type);

        request.addHeader("Accept-Language", language);

        // Handles filter and sort the same way as getRecordings, and adds limit. Because limit is
        // an int, it is always passed to addQuery, including 0 or a negative value, since nothing
        // here checks it.
        request.path("recordings")
            .path("list")
            .path("ungrouped")
            .addQuery("filter", contentType != null ? contentType.getValue() : null)
            .addQuery("sort", sortOrder != null ? sortOrder.getValue() : null)
            .addQuery("limit", limit)
            .get();

        return client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<Recording>> scheduleRecording(String language, String channelId, String programId, boolean series) {
        RequestBuilder request = this.requestFactory.newRequest(Recording.class);

        request.addHeader("Accept-Language", language);

        // A false series is turned into null and a true one stays true, so only a series request
        // passes a non-null series value. The path carries both ids, so channel 5 and program 900
        // give recordings/schedule/5/900 with POST.
        request.path("recordings").path("schedule").path(channelId).path(programId).addQuery("series", series ? true : null).post();

        return this.client.send(request);
    }
}
