/*
 * Lists the audio tracks of the media playing on a Chromecast receiver and switches the receiver
 * to the track the user taps. onCreateView inflates the layout and attaches the adapter to the
 * list. onStart subscribes to the handler's track list and play info, then passes the receiver's
 * active track ids to the adapter. A tap sets the active track, saves its language for the current
 * channel and closes the sheet; a null or empty track list also closes it. The adapter, handler
 * and store fields are not assigned in this class, and chromeCastHandler must be set before
 * onStart.
 */
package app.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.SelectAudioTrackDialogBinding;

import com.soldetor.ott.android.library.main.model.channel.Channel;

import app.fragment.BaseFragment;

import epg.guide.ClickListener;

import java.util.Arrays;
import java.util.List;

import logging.Logger;

import nl.caiway.R;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

import app.list.ListDividerDecoration;

import app.repository.StreamSettingsStore;

import audio.AudioTrackOption;

public class AudioTrackDialogFragment extends BaseFragment implements ClickListener<AudioTrackOption> {
    AudioTrackAdapter audioTrackAdapter;
    ChromeCastHandler chromeCastHandler;
    /**
     * Receives the chosen track's language, keyed by channel ID, in onClick.
     */
    StreamSettingsStore analyticsTracker;

    /**
     * Holds the latest play info from the handler; while it is still null, onClick switches the
     * track without saving its language.
     */
    PlayInfo playInfo = null;

    private SelectAudioTrackDialogBinding binding;

    public static AudioTrackDialogFragment newInstance() {
        return new AudioTrackDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SelectAudioTrackDialogBinding.inflate(inflater, container, false);
        binding.dialogWindow.setOnClickListener(this::onCloseClicked);
        setupRecyclerView();
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        binding.selectStreamQualityRecyclerview.setLayoutManager(new LinearLayoutManager(binding.selectStreamQualityRecyclerview.getContext()));
        binding.selectStreamQualityRecyclerview.setItemAnimator(null);

        // The click listener is attached only when an adapter already exists, so a null adapter
        // leaves taps unhandled.
        if (audioTrackAdapter != null) {
            audioTrackAdapter.setItemClickListener(this);
        }
        ListDividerDecoration dividerItemDecoration = new ListDividerDecoration(binding.selectStreamQualityRecyclerview.getContext(), R.drawable.bottom_sheet_list_divider, R.dimen.program_details_next_up_item_divider_height);
        binding.selectStreamQualityRecyclerview.addItemDecoration(dividerItemDecoration);
        binding.selectStreamQualityRecyclerview.setAdapter(audioTrackAdapter);
    }

    private void onCloseClicked(View view) {
        dismissSheet();
    }

    public void dismissSheet() {
        attachToHost();
    }

    @Override
    public void onStart() {
        super.onStart();
        chromeCastHandler.getAudioTrackOptions().observe(this, this::onAudioTracksLoaded);
        // Removing earlier play info observers first keeps a repeated onStart from registering
        // this fragment twice on that LiveData.
        chromeCastHandler.getPlayInfoLiveData().removeObservers(this);
        chromeCastHandler.getPlayInfoLiveData().observe(this, this::setPlayInfo);
        // Active track ids are read only when both the media status and its id array are non-null.
        if (chromeCastHandler.getRemoteMediaClient().getMediaStatus() != null &&
                chromeCastHandler.getRemoteMediaClient().getMediaStatus().getActiveTrackIds() != null) {
            long[] activeTrackIds = chromeCastHandler.getRemoteMediaClient().getMediaStatus().getActiveTrackIds();
            if (audioTrackAdapter != null) {
                Logger.debug("CURRENTIDs: %s", Arrays.toString(activeTrackIds));
                audioTrackAdapter.setActiveTrackIds(activeTrackIds);
            }
            for (int i = 0; i < activeTrackIds.length; i++) {
                Logger.debug("activeTrack: %d - %d", i, activeTrackIds[i]);
            }
        }
    }

    private void onAudioTracksLoaded(List<AudioTrackOption> audioTracks) {
        // Items are set before the empty check, so the list is cleared even when the sheet then
        // closes; a null adapter throws here.
        audioTrackAdapter.setItems(audioTracks);
        if (audioTracks == null || audioTracks.isEmpty()) {
            dismissSheet();
        }
    }

    private void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    @Override
    public boolean handlesBackPress() {
        dismissSheet();
        // Returning true reports the back press as handled after the sheet is dismissed.
        return true;
    }

    @Override
    public void onClick(int position, AudioTrackOption audioTrack) {
        // The receiver track switches first; the language is saved only when both play info and
        // its channel are known.
        chromeCastHandler.setActiveTrack(audioTrack);
        PlayInfo playInfo = this.playInfo;
        if (playInfo != null) {
            Channel channel = playInfo.channel;
            if (channel != null) {
                analyticsTracker.setAudioTrack(channel.ID, audioTrack.getLanguage());
            }
        }
        dismissSheet();
    }
}
