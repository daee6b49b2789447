/*
 * Starts and manages playback sessions. Three methods request StreamDetails for live, catch-up or
 * recording sources: each POSTs with a capabilities query parameter and no body, and only the path
 * segments differ. stopPlayback and updatePlayback POST a SessionRequest as JSON and expect no
 * payload. Every request carries the Accept-Language header and goes through the shared
 * asynchronous client.
 */
package api;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.play.StreamDetails;

import body.JsonBody;
import app.api.Analytics2;
import app.api.AuthenticatedRequestFactory;
import java9.util.concurrent.CompletableFuture;
import nl.soldetor.delta.api.model.SessionRequest;
import app.request.RequestBuilder;

public class PlayApi {
    private final Analytics2 client;

    private final AuthenticatedRequestFactory requestFactory;

    public PlayApi(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        this.client = client;
        this.requestFactory = requestFactory;
    }

    public CompletableFuture<ApiResponse<StreamDetails>> getCatchupStream(String assetId,
        String programId, String capabilities, String acceptLanguage) {
        RequestBuilder builder = requestFactory.newRequest(StreamDetails.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        // Capabilities go as a single string query parameter, forwarded exactly as the caller
        // gives it.
        builder.addQuery("capabilities", capabilities);
        // A catch-up stream needs both ids, giving play/catchup/{assetId}/{programId}. Live and
        // recording streams use only the asset id. These stream requests are POSTs even though no
        // body is set.
        builder.path("play").path("catchup").path(assetId).path(programId).post();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<StreamDetails>> getLiveStream(String assetId,
        String capabilities, String acceptLanguage) {
        RequestBuilder builder = requestFactory.newRequest(StreamDetails.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.addQuery("capabilities", capabilities);
        builder.path("play").path("live").path(assetId).post();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<StreamDetails>> getRecordingStream(
        String assetId, String capabilities, String acceptLanguage) {
        RequestBuilder builder = requestFactory.newRequest(StreamDetails.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.addQuery("capabilities", capabilities);
        builder.path("play").path("recording").path(assetId).post();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<Void>> stopPlayback(SessionRequest body,
        String acceptLanguage) {
        RequestBuilder builder = requestFactory.newRequest(Void.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        // Stop and update share the SessionRequest body type and differ only in the final segment,
        // stop versus update.
        builder.path("play").path("stop").setBody(new JsonBody(body)).post();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<Void>> updatePlayback(SessionRequest body,
        String acceptLanguage) {
        RequestBuilder builder = requestFactory.newRequest(Void.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.path("play").path("update").setBody(new JsonBody(body)).post();
        return client.send(builder);
    }
}
