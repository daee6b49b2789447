/*
 * Turns a play request plus the current filter selection into a live list of recordings, and
 * passes delete and storage actions through to a RecordingViewModel. playRecording pushes a
 * PlayRequest, ZipLiveData pairs it with the sort options' selection through buildQuery, and
 * switchMap swaps in a new repository source for each complete RecordingQuery. Every delete,
 * storage and play-position method hands back the repository's own LiveData, so callers observe
 * results there.
 */
package app.recordings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import androidx.arch.core.util.Function;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import java.util.ArrayList;
import java.util.List;

import app.livedata.ZipLiveData;

import nl.soldetor.delta.model.RecordingStorage;

import app.repository.PlayPositionRepository;
import app.repository.RecordingRepository2;
import app.repository.RecordingViewModel;

import sort.RecordingSortOptions;

import org.threeten.bp.Clock;

import app.ui2.AssetFilter;
import app.ui2.ContentType;
import app.ui2.ProgramStateHelper;

public class RecordingsViewModel extends ViewModel {

    private final RecordingRepository2 recordingRepository;
    private final PlayPositionRepository playPositionRepository;
    private final ProgramStateHelper sessionRepository;
    private final RecordingViewModel recordingActionRepository;

    private final MutableLiveData<PlayRequest> playRequests;
    /**
     * buildQuery is the combiner, and it accepts a null PlayRequest, which the switchMap later
     * treats as an incomplete query.
     */
    private final ZipLiveData<PlayRequest, AssetFilter, RecordingQuery> combinedRequests;
    private final LiveData<List<Recording>> recordingsLiveData;

    public RecordingsViewModel(RecordingRepository2 recordingRepository,
                               PlayPositionRepository playPositionRepository, ProgramStateHelper sessionRepository, RecordingViewModel recordingActionRepository,
                               Clock timeProvider) {
        this.recordingRepository = recordingRepository;
        this.playPositionRepository = playPositionRepository;
        this.sessionRepository = sessionRepository;
        this.recordingActionRepository = recordingActionRepository;

        playRequests = new MediatorLiveData<>();
        combinedRequests = new ZipLiveData<>(playRequests, RecordingSortOptions.getInstance().getSelectionLiveData(), RecordingsViewModel::buildQuery);
        // switchMap drops the previous repository source whenever a new query arrives, so results
        // from an older request stop reaching observers.
        recordingsLiveData = Transformations.switchMap(combinedRequests, new Function<RecordingQuery, LiveData<List<Recording>>>() {

            @Override
            public LiveData<List<Recording>> apply(RecordingQuery query) {
                // Returns a LiveData with no value, so observers get nothing at all, not an empty
                // list, until a recording, a mode and a filter are all present.
                if (query == null || query.isIncomplete()) {
                    return new MutableLiveData<>();
                } else {
                    return Transformations.map(recordingRepository.observeRecordingGroup(query.recording.ID, query.mode, query.timeWindow), response -> extractRecordings(response));
                }
            }
        });
    }

    /**
     * Returns a new empty list when any level is null; otherwise it returns the response's own
     * list.
     */
    private static List<Recording> extractRecordings(ApiResponse<Recording> response) {
        if (response == null || response.data == null || response.data.recordings == null) {
            return new ArrayList<>();
        }
        return response.data.recordings;
    }

    /**
     * Each delete passes only the parent's recordingID; observe the returned LiveData for the
     * outcome.
     */
    public LiveData<ApiResponse<Void>> deleteAllRecorded(Recording parent) {
        return recordingActionRepository.deleteRecorded(parent.recordingID);
    }

    public LiveData<ApiResponse<Void>> deleteAll(Recording parent) {
        return recordingActionRepository.deleteScheduled(parent.recordingID);
    }

    public LiveData<ApiResponse<Void>> deleteAllScheduled(Recording parent) {
        return recordingActionRepository.deleteSeries(parent.recordingID);
    }

    public LiveData<ApiResponse<Void>> deleteSingle(Recording parent) {
        return recordingActionRepository.deleteEpisode(parent.recordingID);
    }

    /**
     * Hands the whole selection to the action repository, whose BatchResult reports the batch
     * outcome.
     */
    public LiveData<RecordingViewModel.BatchResult> deleteMultiple(List<Recording> selectedRecordings) {
        return recordingActionRepository.deleteRecordings(selectedRecordings);
    }

    public void resetDeleteState() {
        recordingActionRepository.requestRefresh();
    }

    public LiveData<ApiResponse<RecordingStorage>> getStorage() {
        return recordingActionRepository.loadStorage();
    }

    /**
     * LiveData.setValue must be called on the main thread; isRecorded true selects CATCHUP, false
     * selects NOW_LATER.
     */
    public void playRecording(Recording recording, boolean isRecorded) {
        this.playRequests.setValue(new PlayRequest(
                recording,
                isRecorded ? ContentType.CATCHUP : ContentType.NOW_LATER
        ));
    }

    public LiveData<List<Recording>> getRecordings() {
        return recordingsLiveData;
    }

    public LiveData<RecordingViewModel.BatchResult> getDeleteResult() {
        return recordingActionRepository.getBatchResults();
    }

    public LiveData<ApiResponse<Void>> getDeleteAllState() {
        return recordingActionRepository.getDeleteResponses();
    }

    public LiveData<ApiResponse<List<PlayPosition>>> getPlayPositions() {
        return playPositionRepository.getRecentPositions();
    }

    public LiveData<ApiResponse<RecordingStorage>> getStorageResponse() {
        return recordingActionRepository.getStorageResponses();
    }

    /**
     * With a null request and filter F this yields RecordingQuery(null, null, F), which
     * isIncomplete reports as true.
     */
    private static RecordingQuery buildQuery(PlayRequest playRequest, AssetFilter assetFilter) {
        return new RecordingQuery(
                playRequest != null ? playRequest.recording : null,
                playRequest != null ? playRequest.mode : null,
                assetFilter
        );
    }

    private static class PlayRequest {
        public final Recording recording;
        public final ContentType mode;

        private PlayRequest(Recording recording, ContentType mode) {
            this.recording = recording;
            this.mode = mode;
        }
    }

    /**
     * Groups the three inputs the repository lookup needs.
     */
    private static class RecordingQuery {
        public final Recording recording;
        public final ContentType mode;
        public final AssetFilter timeWindow;

        public RecordingQuery(Recording recording, ContentType mode, AssetFilter timeWindow) {
            this.recording = recording;
            this.mode = mode;
            this.timeWindow = timeWindow;
        }

        public boolean isIncomplete() {
            return recording == null || mode == null || timeWindow == null;
        }
    }
}
