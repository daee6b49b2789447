/*
 * Sends three analytics events to endpoints under "analytics": end of playback, opening details
 * and start of playback. Each method takes a fresh builder from the shared request factory, typed
 * to Void so the response carries no payload. It then sets the Accept-Language header, the
 * endpoint path and the caller's AnalyticsEventDetails as a JSON body, marks the request POST and
 * hands it to the client, returning the client's future. The three methods differ only in the last
 * path segment.
 */
package api;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.analytics.AnalyticsEventDetails;

import body.JsonBody;
import app.api.Analytics2;
import app.api.AuthenticatedRequestFactory;
import java9.util.concurrent.CompletableFuture;
import app.request.RequestBuilder;

public class AnalyticsApi {
    /**
     * Sends every built request and supplies the future that each method returns.
     */
    private final Analytics2 client;

    /**
     * Creates a new builder for every call, so one event's headers and body never leak into the
     * next.
     */
    private final AuthenticatedRequestFactory requestFactory;

    public AnalyticsApi(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        this.client = client;
        this.requestFactory = requestFactory;
    }

    public CompletableFuture<ApiResponse<Void>> reportEndPlayback(String acceptLanguage,
        AnalyticsEventDetails body) {
        RequestBuilder builder = requestFactory.newRequest(Void.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        // The chained path calls address analytics/endPlayback. The sibling methods use
        // openDetails and startPlayback in this position.
        builder.path("analytics").path("endPlayback").setBody(new JsonBody(body)).post();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<Void>> reportOpenDetails(String acceptLanguage,
        AnalyticsEventDetails body) {
        RequestBuilder builder = requestFactory.newRequest(Void.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.path("analytics").path("openDetails").setBody(new JsonBody(body)).post();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<Void>> reportStartPlayback(String acceptLanguage,
        AnalyticsEventDetails body) {
        RequestBuilder builder = requestFactory.newRequest(Void.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.path("analytics").path("startPlayback").setBody(new JsonBody(body)).post();
        return client.send(builder);
    }
}
