/*
 * Wraps the asynchronous calls of PositionApi in LiveData, for reading and saving play positions
 * of catch-up and recording content. Each public method creates its own MutableLiveData and starts
 * one API call. It registers a completion callback that hands the response to a private static
 * poster, then returns the LiveData at once, before any value exists. Nothing is cached or shared
 * between calls, so each request yields a separate LiveData that receives one posted value when
 * the call completes.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.play.Position;

import api.PositionApi;

import java.util.List;

public class PlayPositionRepository {
    private final PositionApi api;

    public PlayPositionRepository(PositionApi api) {
        this.api = api;
    }

    public LiveData<ApiResponse<List<PlayPosition>>> getAllPositions() {
        MutableLiveData<ApiResponse<List<PlayPosition>>> positionsLive = new MutableLiveData<>();
        // The completion callback may run off the main thread, which is why the posters use
        // postValue rather than setValue. Observers see the value once the main thread dispatches
        // it.
        api.getCatchupPositions().whenComplete((r, t) -> postAllPositions(positionsLive, r, t));
        return positionsLive;
    }

    /**
     * Forwards the response object unchanged. The throwable parameter is accepted only to match
     * the completion callback's two-argument shape.
     */
    private static void postAllPositions(MutableLiveData<ApiResponse<List<PlayPosition>>> positionsLive, ApiResponse<List<PlayPosition>> response, Throwable throwable) {
        positionsLive.postValue(response);
    }

    /**
     * Same pattern as getAllPositions, but backed by the recording positions endpoint.
     */
    public LiveData<ApiResponse<List<PlayPosition>>> getRecentPositions() {
        MutableLiveData<ApiResponse<List<PlayPosition>>> positionsLive = new MutableLiveData<>();
        api.getRecordingPositions().whenComplete((r, t) -> postRecentPositions(positionsLive, r, t));
        return positionsLive;
    }

    private static void postRecentPositions(MutableLiveData<ApiResponse<List<PlayPosition>>> positionsLive, ApiResponse<List<PlayPosition>> response, Throwable throwable) {
        positionsLive.postValue(response);
    }

    /**
     * Catch-up positions are addressed by both channel id and asset id. getPositionById below uses
     * the asset id alone, through the recording endpoint.
     */
    public LiveData<ApiResponse<Position>> getPosition(String channelId, String assetId) {
        MutableLiveData<ApiResponse<Position>> positionsLive = new MutableLiveData<>();
        api.getCatchupPosition(channelId, assetId).whenComplete((r, t) -> postPosition(positionsLive, r, t));
        return positionsLive;
    }

    private static void postPosition(MutableLiveData<ApiResponse<Position>> positionsLive, ApiResponse<Position> response, Throwable throwable) {
        positionsLive.postValue(response);
    }

    public LiveData<ApiResponse<Position>> getPositionById(String assetId) {
        MutableLiveData<ApiResponse<Position>> positionsLive = new MutableLiveData<>();
        api.getRecordingPosition(assetId).whenComplete((r, t) -> postPositionById(positionsLive, r, t));
        return positionsLive;
    }

    private static void postPositionById(MutableLiveData<ApiResponse<Position>> positionsLive, ApiResponse<Position> response, Throwable throwable) {
        positionsLive.postValue(response);
    }

    /**
     * positionMillis is passed through as given, without rounding or range checks. The returned
     * LiveData receives the API's response to the save.
     */
    public LiveData<ApiResponse<Position>> savePosition(String channelId, String assetId, double positionMillis) {
        MutableLiveData<ApiResponse<Position>> positionsLive = new MutableLiveData<>();
        api.setCatchupPosition(channelId, assetId, positionMillis).whenComplete((r, t) -> postPositionAtTime(positionsLive, r, t));
        return positionsLive;
    }

    private static void postPositionAtTime(MutableLiveData<ApiResponse<Position>> positionsLive, ApiResponse<Position> response, Throwable throwable) {
        positionsLive.postValue(response);
    }

    /**
     * Recording counterpart of savePosition, keyed by asset id alone.
     */
    public LiveData<ApiResponse<Position>> savePositionOffset(String assetId, double positionMillis) {
        MutableLiveData<ApiResponse<Position>> positionsLive = new MutableLiveData<>();
        api.setRecordingPosition(assetId, positionMillis).whenComplete((r, t) -> postPositionForAsset(positionsLive, r, t));
        return positionsLive;
    }

    private static void postPositionForAsset(MutableLiveData<ApiResponse<Position>> positionsLive, ApiResponse<Position> response, Throwable throwable) {
        positionsLive.postValue(response);
    }
}
