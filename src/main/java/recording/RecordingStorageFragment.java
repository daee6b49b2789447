/*
 * Shows recording storage use by observing storage responses from the repository once started, and
 * filling a progress bar, hour totals and a status message from each response. A tap on the root
 * container and a back press both call attachToHost. The binding is created in onCreateView,
 * before onStart registers the observer that writes to it. viewModel and resources are not
 * assigned in this class, so they must be set before onStart runs.
 */
package recording;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.fragment.BaseFragment;

import app.repository.RecordingRepository2;

import app.ui.binding.RecordingStorageBinding;

import app.ui2.ResourceProvider;

import com.soldetor.generic.apiclient.response.ApiResponse;

import java.util.concurrent.TimeUnit;

import nl.caiway.R;

import nl.soldetor.delta.model.RecordingStorage;

public class RecordingStorageFragment extends BaseFragment {

    RecordingStorageBinding binding;

    RecordingRepository2 viewModel;

    ResourceProvider resources;

    public static RecordingStorageFragment newInstance() {
        RecordingStorageFragment fragment = new RecordingStorageFragment();

        return fragment;
    }

    @Override
    public boolean handlesBackPress() {
        // Makes the same call as a tap on the root container, then returns true.
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = RecordingStorageBinding.inflate(inflater, container, false);

        binding.rootContainer.setOnClickListener(this::onRefreshClick);

        return binding.getRoot();
    }

    private void onRefreshClick(View view) {
        attachToHost();
    }

    @Override
    public void onStart() {
        super.onStart();

        // getSelf() is the lifecycle owner for the observer, so updates only arrive while that
        // owner is active.
        this.viewModel.getStorageResponses().observe(getSelf(), this::bindStorageState);
    }

    private void bindStorageState(ApiResponse<RecordingStorage> response) {
        // A null response or null data returns early and leaves the views showing whatever the
        // last valid response set.
        if (response == null || response.data == null) {
            return;
        }

        // Fractions become whole percents by truncation, e.g. 0.456 gives 45. The primary progress
        // is the stored share and the secondary progress is the used share.
        int percentage = (int) (response.data.percentageStored() * 100.0);
        binding.recordingStorageProgressbar.setProgress(percentage);

        int secondaryPercentage = (int) (response.data.percentageUsed() * 100.0);
        binding.recordingStorageProgressbar.setSecondaryProgress(secondaryPercentage);

        // Stored plus scheduled seconds become whole hours, rounded down, e.g. 5400 + 1800 = 7200
        // s gives 2 h, while 7199 s would give 1 h.
        binding.recordingStorageStoredText.setText(String.format(resources.getString(R.string.recording_storage_stored), TimeUnit.SECONDS.toHours(response.data.stored + response.data.scheduled)));

        binding.storageRecordedHours.setText(String.format(resources.getString(R.string.recording_storage_stored_hours), TimeUnit.SECONDS.toHours(response.data.stored)));
        binding.storageScheduledHours.setText(String.format(resources.getString(R.string.recording_storage_stored_hours), TimeUnit.SECONDS.toHours(response.data.scheduled)));
        binding.storageAvailableHours.setText(String.format(resources.getString(R.string.recording_storage_stored_hours), TimeUnit.SECONDS.toHours(response.data.left)));
        binding.recordingStorageTotalText.setText(String.valueOf(TimeUnit.SECONDS.toHours(response.data.total)));

        // The full check comes before the near-full check, so a full state takes priority. It
        // hides the three legend dots and uses the near-full progress drawable.
        if (response.data.isOverFullStoredAndScheduled()) {
            binding.infoStorage.setText(resources.getString(R.string.recording_storage_title_full));
            binding.recordingStorageProgressbar.setProgressDrawable(resources.getDrawable(R.drawable.recording_storage_progress_bar_near_full));
            binding.storageMessage.setText(resources.getString(R.string.recording_storage_message_full));
            binding.storageMessage.setVisibility(View.VISIBLE);
            binding.storageRecordedDot.setVisibility(View.GONE);
            binding.storageScheduledDot.setVisibility(View.GONE);
            binding.storageAvailableDot.setVisibility(View.GONE);
        } else {
            if (response.data.isNearFullStored()) {
                // Gives the same value as secondaryPercentage, formatted into the title.
                int percentageUsed = (int) (response.data.percentageUsed() * 100.0);
                binding.infoStorage.setText(String.format(resources.getString(R.string.recording_storage_title_near_full), percentageUsed));
                binding.recordingStorageProgressbar.setProgressDrawable(resources.getDrawable(R.drawable.recording_storage_full_progress_bar));
                binding.storageMessage.setText(resources.getString(R.string.recording_storage_message_near_full));
                binding.storageMessage.setVisibility(View.VISIBLE);
            } else {
                binding.infoStorage.setText(String.format(resources.getString(R.string.recording_storage_available_full_message), TimeUnit.SECONDS.toHours(response.data.left)));
                binding.recordingStorageProgressbar.setProgressDrawable(resources.getDrawable(R.drawable.recording_storage_full_progress_bar));
                // The message is hidden here because an earlier response may have made it visible.
                binding.storageMessage.setVisibility(View.GONE);
            }

            // The dots are shown again because an earlier full response may have hidden them.
            binding.storageRecordedDot.setVisibility(View.VISIBLE);
            binding.storageScheduledDot.setVisibility(View.VISIBLE);
            binding.storageAvailableDot.setVisibility(View.VISIBLE);
        }

    }

}
