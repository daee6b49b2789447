/*
 * A ViewModel that gets a RecordingRepository2 through its injected constructor and keeps it in a
 * final field for its whole life.
 */
package app.recordings2;

import androidx.lifecycle.ViewModel;

import app.repository.RecordingRepository2;

import javax.inject.Inject;

public class RecordingStoreViewModel extends ViewModel {

    private final RecordingRepository2 repository;

    @Inject
    public RecordingStoreViewModel(RecordingRepository2 repository) {
        this.repository = repository;
    }
}
