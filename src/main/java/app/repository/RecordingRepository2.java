package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.RecordingsService;

import com.soldetor.generic.apiclient.response.ApiResponse;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The user's recordings: which programmes are recorded or scheduled. */
public class RecordingRepository2 implements Resettable {

    private final RecordingsService recordingsService;
    private final MutableLiveData<Set<String>> recordingIds = new MutableLiveData<>(Collections.emptySet());

    public RecordingRepository2(RecordingsService recordingsService) {
        this.recordingsService = recordingsService;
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

    @Override
    public void reset() {
        recordingIds.postValue(Collections.emptySet());
    }
}
