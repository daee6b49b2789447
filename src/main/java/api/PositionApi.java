/*
 * Reads and stores resume positions for catch-up programs and recordings under play/position. Two
 * methods list every saved position as List<PlayPosition>. Two read a single Position, and two
 * write one by POSTing the new value as a query parameter and receiving a Position back. None of
 * these requests sets the Accept-Language header, unlike the other API classes in this package.
 */
package api;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.play.Position;

import java.util.List;

import app.api.Analytics2;
import app.api.AuthenticatedRequestFactory;
import java9.util.concurrent.CompletableFuture;
import request.ListType;
import app.request.RequestBuilder;

public class PositionApi {
    private final Analytics2 client;

    private final AuthenticatedRequestFactory requestFactory;

    public PositionApi(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        this.client = client;
        this.requestFactory = requestFactory;
    }

    public CompletableFuture<ApiResponse<List<PlayPosition>>> getCatchupPositions() {
        RequestBuilder builder = requestFactory.newRequest(new ListType(PlayPosition.class));
        // Plural segments (catchups, recordings) address the full lists. Singular segments
        // followed by ids address one item.
        builder.path("play").path("position").path("catchups").get();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<List<PlayPosition>>> getRecordingPositions() {
        RequestBuilder builder = requestFactory.newRequest(new ListType(PlayPosition.class));
        builder.path("play").path("position").path("recordings").get();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<Position>> getCatchupPosition(String assetId,
        String programId) {
        RequestBuilder builder = requestFactory.newRequest(Position.class);
        // A catch-up position is keyed by asset id and program id, while a recording position uses
        // the asset id alone.
        builder.path("play").path("position").path("catchup").path(assetId).path(programId).get();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<Position>> getRecordingPosition(String assetId) {
        RequestBuilder builder = requestFactory.newRequest(Position.class);
        builder.path("play").path("position").path("recording").path(assetId).get();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<Position>> setCatchupPosition(String assetId,
        String programId, double position) {
        RequestBuilder builder = requestFactory.newRequest(Position.class);
        // The position travels as a double query parameter, not in a body. Its unit is not defined
        // here, so callers must agree on it with the server.
        builder.addQuery("position", position);
        // Same path as getCatchupPosition, so the verb alone decides between reading and writing.
        builder.path("play").path("position").path("catchup").path(assetId).path(programId).post();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<Position>> setRecordingPosition(String assetId,
        double position) {
        RequestBuilder builder = requestFactory.newRequest(Position.class);
        // Mirrors setCatchupPosition, but only the asset id appears in the path.
        builder.addQuery("position", position);
        builder.path("play").path("position").path("recording").path(assetId).post();
        return client.send(builder);
    }
}
