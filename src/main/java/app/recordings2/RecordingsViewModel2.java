/*
 * Exposes recording lists, play positions, storage, login status and delete actions to the UI by
 * delegating each call to one of the injected repositories. The recorded and scheduled lists
 * follow the shared sort selection: whenever it changes, the content repository is queried again
 * with CATCHUP or NOW_LATER and the new selection as filter. Delete actions pass only the
 * recording's ID to the recording repository. Batch delete results come back through a debounced
 * stream that is built once on first request and then reused.
 */
package app.recordings2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import java.util.List;

import app.livedata.DebouncedMapper;

import nl.soldetor.delta.model.DeleteOptions;
import nl.soldetor.delta.model.RecordingStorage;

import app.repository.PlayPositionRepository;
import app.repository.RecordingRepository2;
import app.repository.RecordingViewModel;

import sort.RecordingAllSortOptions;

import app.livedata.transform.LiveDataTransformations;

import app.ui2.AccessChecker;
import app.ui2.AssetFilter;
import app.ui2.ContentType;

public class RecordingsViewModel2 extends ViewModel {

    private final DebouncedMapper debouncer;
    /**
     * Stays null until the first getDeleteResults call, then holds the single debounced stream.
     */
    private LiveData<RecordingViewModel.BatchResult> deleteResults;
    private final RecordingRepository2 contentRepository;
    private final PlayPositionRepository playPositionRepository;
    private final RecordingViewModel recordingRepository;
    private final AccessChecker loginStatusSource;

    public RecordingsViewModel2(
            RecordingRepository2 contentRepository,
            PlayPositionRepository playPositionRepository,
            RecordingViewModel recordingRepository,
            AccessChecker loginStatusSource,
            DebouncedMapper debouncer) {
        this.contentRepository = contentRepository;
        this.playPositionRepository = playPositionRepository;
        this.recordingRepository = recordingRepository;
        this.loginStatusSource = loginStatusSource;
        this.debouncer = debouncer;
    }

    /**
     * Used as the switchMap function, so each new sort selection starts a fresh catch-up query.
     */
    private LiveData<ApiResponse<List<Recording>>> catchUpListing(AssetFilter selectedTag) {
        return contentRepository.observeRecordingList(ContentType.CATCHUP, selectedTag);

    }

    /**
     * Same as catchUpListing, but for the NOW_LATER content type.
     */
    private LiveData<ApiResponse<List<Recording>>> nowLaterListing(AssetFilter selectedTag) {
        return contentRepository.observeRecordingList(ContentType.NOW_LATER, selectedTag);
    }

    public void clearCache() {
        recordingRepository.clearBatch();
    }

    /**
     * Each single-item action below sends only recordingID, so the kind of deletion depends only
     * on which repository method is called.
     */
    public LiveData<ApiResponse<Void>> cancelRecording(Recording recording) {
        return recordingRepository.deleteRecorded(recording.recordingID);
    }

    public LiveData<ApiResponse<Void>> deleteRecording(Recording recording) {
        return recordingRepository.deleteScheduled(recording.recordingID);
    }

    public LiveData<ApiResponse<Void>> removeScheduled(Recording recording) {
        return recordingRepository.deleteSeries(recording.recordingID);
    }

    public LiveData<ApiResponse<Void>> deleteSeries(Recording recording) {
        return recordingRepository.deleteEpisode(recording.recordingID);
    }

    /**
     * The DeleteOptions pass through unchanged, and the outcome of the whole batch arrives as one
     * BatchResult.
     */
    public LiveData<RecordingViewModel.BatchResult> deleteRecordings(List<Recording> recordings, DeleteOptions removeEpisodeEnabled) {
        return recordingRepository.deleteRecordings(recordings, removeEpisodeEnabled);
    }

    public void refresh() {
        recordingRepository.requestRefresh();
    }

    /**
     * Identity mapper, so the debouncer only delays results and never alters them.
     */
    private static RecordingViewModel.BatchResult passThrough(RecordingViewModel.BatchResult result) {
        return result;
    }

    /**
     * Caching means repeated calls share one debounced stream instead of each wrapping the batch
     * results again with its own 200L interval.
     */
    public LiveData<RecordingViewModel.BatchResult> getDeleteResults() {
        if (deleteResults == null) {
            deleteResults = debouncer.debounce(recordingRepository.getBatchResults(), RecordingsViewModel2::passThrough, 200L);
        }
        return deleteResults;
    }

    /**
     * Starts no deletion; it only returns the repository's delete-response stream.
     */
    public LiveData<ApiResponse<Void>> clearAll() { return recordingRepository.getDeleteResponses(); }

    public LiveData<Boolean> getLoginStatus() {
        return loginStatusSource.asLiveData();
    }

    public LiveData<ApiResponse<List<PlayPosition>>> getPlayPositions() { return playPositionRepository.getRecentPositions(); }

    /**
     * Unlike the other lists, this one has no ApiResponse wrapper, so observers get no loading or
     * error state.
     */
    public LiveData<List<Recording>> getAllRecordings() {
        return contentRepository.observeCatchupRecordings();
    }

    /**
     * Each call builds a new switchMap stream, while the sort selection is one shared singleton.
     */
    public LiveData<ApiResponse<List<Recording>>> getRecordedRecordings() {
        return LiveDataTransformations.switchMap(
                RecordingAllSortOptions.getInstance().getSelectionLiveData(),
                this::catchUpListing);
    }

    public LiveData<ApiResponse<RecordingStorage>> getStorage() { return recordingRepository.getStorageResponses(); }

    /**
     * Mirrors getRecordedRecordings, but for scheduled NOW_LATER content.
     */
    public LiveData<ApiResponse<List<Recording>>> getScheduledRecordings() {
        return LiveDataTransformations.switchMap(
                RecordingAllSortOptions.getInstance().getSelectionLiveData(),
                this::nowLaterListing);
    }
}
