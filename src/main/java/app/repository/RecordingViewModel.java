/*
 * Turns recording requests into calls on the recordings service and hands back the answers as
 * LiveData that screens observe. Each single call goes through track. track posts the answer to a
 * LiveData made for that call and to a shared stream, either recordingUpdates or deleteResponses.
 * After a successful answer it also asks the repository to fetch the recording IDs again. A
 * multi-delete shares one BatchResult, which is posted to batchResults again as each answer
 * arrives, and storage and refresh requests go straight to the repository.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.RecordingsService;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.recordings.Recording;
import com.soldetor.ott.android.library.main.model.recordings.RecordingType;

import config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

import java9.util.concurrent.CompletableFuture;
import java9.util.function.Function;

import nl.soldetor.delta.model.DeleteOptions;
import nl.soldetor.delta.model.RecordingStorage;

/** The recording actions (schedule, delete one, a group's part or several, refresh) and the results the screens follow. */
public class RecordingViewModel {

    private final RecordingsService recordingsService;
    private final ApiConfig apiConfig;
    private final RecordingRepository2 recordings;
    /**
     * Receives every schedule answer, successful or not, from any getRecording call; the LiveData
     * returned by a call sees only that call's answer.
     */
    private final MutableLiveData<ApiResponse<Recording>> recordingUpdates = new MutableLiveData<>();
    private final MutableLiveData<ApiResponse<Void>> deleteResponses = new MutableLiveData<>();
    /**
     * Holds the latest batch. The same object is posted again each time it fills further, and it
     * holds null after clearBatch.
     */
    private final MutableLiveData<BatchResult> batchResults = new MutableLiveData<>();

    public RecordingViewModel(RecordingsService recordingsService, ApiConfig apiConfig, RecordingRepository2 recordings) {
        this.recordingsService = recordingsService;
        this.apiConfig = apiConfig;
        this.recordings = recordings;
    }

    /** Schedules a programme, with {@code series} also the future episodes of its series. */
    public LiveData<ApiResponse<Recording>> getRecording(String programId, String channelId, boolean series) {
        // The service takes the channel before the programme, the reverse of this method's
        // parameter order. The base URL is read from the config on each call.
        return track(recordingsService.scheduleRecording(apiConfig.getBaseUrl(), channelId, programId, series), recordingUpdates);
    }

    public LiveData<ApiResponse<Void>> deleteRecorded(String id) {
        return delete(id, recordingsService::deleteAllRecorded);
    }

    public LiveData<ApiResponse<Void>> deleteScheduled(String id) {
        return delete(id, recordingsService::deleteAll);
    }

    public LiveData<ApiResponse<Void>> deleteSeries(String id) {
        return delete(id, recordingsService::deleteAllScheduled);
    }

    public LiveData<ApiResponse<Void>> deleteEpisode(String id) {
        return delete(id, recordingsService::deleteRecording);
    }

    /** A delete with no ID has nothing to delete: it asks the server nothing and reports nothing. */
    private LiveData<ApiResponse<Void>> delete(String id, Function<String, CompletableFuture<ApiResponse<Void>>> call) {
        return id == null ? new MutableLiveData<>() : track(call.apply(id), deleteResponses);
    }

    public LiveData<BatchResult> deleteRecordings(List<Recording> selected) {
        return deleteRecordings(selected, null);
    }

    /** Deletes each recording by its ID; with options saying recorded or scheduled, only that part of a group. */
    public LiveData<BatchResult> deleteRecordings(List<Recording> selected, DeleteOptions options) {
        // The list is copied, so the caller changing its own list later cannot change the count
        // that isComplete compares against.
        BatchResult batch = new BatchResult(new ArrayList<>(selected));
        // Posting the empty batch first lets observers see the selection before any answer
        // arrives. For an empty selection isComplete is already true here, but no ID fetch follows
        // because no call is made.
        batchResults.postValue(batch);
        for (Recording recording : batch.recordings) {
            // Options matter only for GROUP entries. Example: a group whose options have
            // isRecorded true calls deleteAllRecorded; with isRecorded false and isScheduled true
            // it calls deleteAllScheduled; a group with neither, or any non-group, calls
            // deleteRecording.
            boolean group = recording.type == RecordingType.GROUP && options != null;
            CompletableFuture<ApiResponse<Void>> call = group && options.isRecorded() ? recordingsService.deleteAllRecorded(recording.recordingID)
                    : group && options.isScheduled() ? recordingsService.deleteAllScheduled(recording.recordingID)
                    : recordingsService.deleteRecording(recording.recordingID);
            // Responses are added in completion order, not selection order, so an index in
            // responses need not match the same index in recordings. With three recordings, the
            // third answer brings the size to 3 and triggers the single ID fetch.
            call.whenComplete((response, error) -> {
                // A failed future gives a null response. An empty ApiResponse is stored in its
                // place so the count still reaches the batch size and isComplete becomes true even
                // when calls fail.
                batch.responses.add(response != null ? response : new ApiResponse<>());
                if (batch.isComplete()) {
                    recordings.fetchRecordingIdsLive();
                }
                batchResults.postValue(batch);
            });
        }
        // Returns the shared LiveData, so an observer also sees later batches and the null posted
        // by clearBatch.
        return batchResults;
    }

    public void requestRefresh() {
        recordings.refresh();
    }

    public void clearBatch() {
        batchResults.postValue(null);
    }

    public LiveData<ApiResponse<RecordingStorage>> loadStorage() {
        return recordings.fetchStorage();
    }

    public LiveData<ApiResponse<RecordingStorage>> getStorageResponses() {
        return recordings.getStorageResponses();
    }

    public LiveData<BatchResult> getBatchResults() {
        return batchResults;
    }

    public LiveData<ApiResponse<Void>> getDeleteResponses() {
        return deleteResponses;
    }

    public LiveData<ApiResponse<Recording>> getRecordingUpdates() {
        return recordingUpdates;
    }

    private <T> LiveData<ApiResponse<T>> track(CompletableFuture<ApiResponse<T>> call, MutableLiveData<ApiResponse<T>> results) {
        MutableLiveData<ApiResponse<T>> result = new MutableLiveData<>();
        call.whenComplete((response, error) -> {
            // Only a successful answer refreshes the IDs. A failed future passes a null response,
            // and that null is posted to both LiveData.
            if (response != null && response.isSuccessful()) {
                recordings.fetchRecordingIdsLive();
            }
            result.postValue(response);
            results.postValue(response);
        });
        return result;
    }

    /** The answers to deleting several recordings, filled in as they come. */
    public static class BatchResult {
        public final List<Recording> recordings;
        private final List<ApiResponse<Void>> responses = new ArrayList<>();

        BatchResult(List<Recording> recordings) {
            this.recordings = recordings;
        }

        public boolean isComplete() {
            // The batch is complete once there are as many answers as recordings, so an empty
            // batch is complete from the start.
            return responses.size() >= recordings.size();
        }

        public boolean isAllSuccessful() {
            // Requires completeness, so a batch with no failure yet but answers still outstanding
            // does not count as successful.
            return isComplete() && getFirstFailure() == null;
        }

        /**
         * Scans in arrival order, so with two failures it returns whichever failure arrived first.
         */
        public ApiResponse<Void> getFirstFailure() {
            for (ApiResponse<Void> response : responses) {
                if (!response.isSuccessful()) {
                    return response;
                }
            }
            return null;
        }
    }
}
