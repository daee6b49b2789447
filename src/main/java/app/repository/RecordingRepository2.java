package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import api.ConfigApi;
import api.RecordingsService;

import app.ui2.AssetFilter;
import app.ui2.ContentType;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import config.ApiConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java9.util.concurrent.CompletableFuture;

import nl.soldetor.delta.model.DeleteOptions;
import nl.soldetor.delta.model.RecordingStorage;

/** The user's recordings: which programmes are recorded or scheduled, the lists, a recording's details and the storage. */
public class RecordingRepository2 implements Resettable {

    private final RecordingsService recordingsService;
    private final ConfigApi configApi;
    private final ApiConfig apiConfig;
    private final MutableLiveData<Set<String>> recordingIds = new MutableLiveData<>(Collections.emptySet());
    private final MutableLiveData<Boolean> changes = new MutableLiveData<>(Boolean.TRUE);
    private final MutableLiveData<ApiResponse<RecordingStorage>> storage = new MutableLiveData<>();

    public RecordingRepository2(RecordingsService recordingsService, ConfigApi configApi, ApiConfig apiConfig) {
        this.recordingsService = recordingsService;
        this.configApi = configApi;
        this.apiConfig = apiConfig;
    }

    /** Asks the ids of the recorded and scheduled programmes again; they are kept when the call succeeds. */
    public LiveData<ApiResponse<Set<String>>> fetchRecordingIdsLive() {
        MutableLiveData<ApiResponse<Set<String>>> result = new MutableLiveData<>();
        recordingsService.getRecordingIds().whenComplete((response, error) -> {
            if (response != null && response.isSuccessful() && response.data != null) {
                recordingIds.postValue(new HashSet<>(response.data));
            }
            result.postValue(response);
        });
        return result;
    }

    public LiveData<Set<String>> observeRecordingIds() {
        return recordingIds;
    }

    public boolean isRecording(String programId) {
        Set<String> ids = recordingIds.getValue();
        return ids != null && ids.contains(programId);
    }

    public LiveData<Boolean> observeRecorded(Epg epg) {
        return observeRecorded(epg != null ? epg.ID() : null);
    }

    /** Whether the programme is recorded or scheduled, following the ids as they are asked again. */
    public LiveData<Boolean> observeRecorded(String programId) {
        return Transformations.distinctUntilChanged(Transformations.map(recordingIds, ids -> ids.contains(programId)));
    }

    /** The recordings (a series as one group) passing a filter, in an order; asked again on each refresh. */
    public LiveData<ApiResponse<List<Recording>>> observeRecordingList(ContentType type, AssetFilter sort) {
        return Transformations.switchMap(changes, change -> load(recordingsService.getRecordings(apiConfig.getBaseUrl(), type, sort)));
    }

    /** The recorded programmes one by one, newest first; asked again on each refresh. */
    public LiveData<List<Recording>> observeCatchupRecordings() {
        return Transformations.map(Transformations.switchMap(changes, change -> load(recordingsService.getUngroupedRecordings(
                apiConfig.getBaseUrl(), ContentType.CATCHUP, AssetFilter.NEWEST, 0))),
                response -> response != null && response.data != null ? response.data : Collections.<Recording>emptyList());
    }

    /** A group with its recordings passing a filter, in an order; asked again on each refresh. Without a group (a recording alone), nothing to ask. */
    public LiveData<ApiResponse<Recording>> observeRecordingGroup(String groupId, ContentType type, AssetFilter sort) {
        if (groupId == null) {
            return new MutableLiveData<>(null);
        }
        return Transformations.switchMap(changes, change -> load(recordingsService.getRecordingDetails(apiConfig.getBaseUrl(), groupId, type, sort)));
    }

    public LiveData<ApiResponse<Recording>> getRecording(String recordingId) {
        return load(recordingsService.getRecordingDetails(apiConfig.getBaseUrl(), recordingId, null, null));
    }

    public LiveData<ApiResponse<DeleteOptions>> getDeleteOptions(String id) {
        return load(recordingsService.getDeleteOptions(id));
    }

    /** The storage used and left: asked when first wanted and again on each refresh. */
    public LiveData<ApiResponse<RecordingStorage>> getStorageResponses() {
        return storage.getValue() == null ? load(configApi.getRecordingStorage(apiConfig.getBaseUrl()), storage) : storage;
    }

    /** Asks the ids, the observed lists and the storage again; the storage is passed on only when it changed (the group screen refreshes the tabs on each). */
    void refresh() {
        fetchRecordingIdsLive();
        changes.postValue(Boolean.TRUE);
        configApi.getRecordingStorage(apiConfig.getBaseUrl()).whenComplete((response, error) -> {
            ApiResponse<RecordingStorage> kept = storage.getValue();
            if (kept == null || kept.data == null || response == null || !kept.data.equals(response.data)) {
                storage.postValue(response);
            }
        });
    }

    /** The storage once, apart from the one {@link #getStorageResponses()} follows. */
    LiveData<ApiResponse<RecordingStorage>> fetchStorage() {
        return load(configApi.getRecordingStorage(apiConfig.getBaseUrl()));
    }

    private static <T> LiveData<ApiResponse<T>> load(CompletableFuture<ApiResponse<T>> call) {
        return load(call, new MutableLiveData<>());
    }

    private static <T> LiveData<ApiResponse<T>> load(CompletableFuture<ApiResponse<T>> call, MutableLiveData<ApiResponse<T>> result) {
        call.whenComplete((response, error) -> result.postValue(response));
        return result;
    }

    @Override
    public void reset() {
        recordingIds.postValue(Collections.emptySet());
        storage.postValue(null);
    }
}
