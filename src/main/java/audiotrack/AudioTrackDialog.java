/*
 * Lists the audio languages from the config's audio mapping. On a pick, it stores that language
 * for the channel playing, tells the player to select it, and then calls attachToHost. The adapter
 * reports clicks back here through the ClickListener this fragment implements. A tap on the dialog
 * window and the back key also call attachToHost.
 */
package audiotrack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.audio.AudioTrackAdapter;
import app.fragment.BaseFragment;
import app.player.FullScreenController;
import app.player.PlayerController;
import app.repository.ConfigStore;
import app.repository.StreamSettingsStore;
import app.ui.binding.SelectAudioTrackDialogBinding;

import audio.AudioTrackOption;

import epg.guide.ClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.soldetor.delta.model.PlayInfo;

/**
 * The player's audio track picker: the languages of the config's audio mapping; the pick is kept for the
 * channel playing ({@code StreamSettingsStore.setAudioTrack}), which the stream player hands to the player, and
 * the player selects its track at once.
 */
public class AudioTrackDialog extends BaseFragment implements ClickListener<AudioTrackOption> {

    /**
     * onCreateView and onClick use these fields without null checks, so they must be set before
     * the view is created.
     */
    public AudioTrackAdapter adapter;
    public ConfigStore configStore;
    public StreamSettingsStore streamSettingsStore;
    public FullScreenController fullScreenController;
    public PlayerController playerController;

    private SelectAudioTrackDialogBinding binding;

    public static AudioTrackDialog newInstance() {
        return new AudioTrackDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SelectAudioTrackDialogBinding.inflate(inflater, container, false);
        binding.dialogWindow.setOnClickListener(v -> attachToHost());
        binding.selectStreamQualityRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setItemClickListener(this);
        binding.selectStreamQualityRecyclerview.setAdapter(adapter);
        // Each language gets its position in the key set's iteration order as its id, so ids run
        // 0, 1, 2. With no mapping the list stays empty.
        List<AudioTrackOption> tracks = new ArrayList<>();
        Map<String, String> mapping = configStore.getOrderedAudioMapping();
        if (mapping != null) {
            for (String language : mapping.keySet()) {
                tracks.add(new AudioTrackOption(tracks.size(), language));
            }
        }
        adapter.setItems(tracks);
        return binding.getRoot();
    }

    @Override
    public void onClick(int position, AudioTrackOption track) {
        PlayInfo playInfo = fullScreenController.getPlayInfo();
        // Without a known channel the pick is not stored, but the player still switches to the
        // chosen language.
        if (playInfo != null && playInfo.channel != null) {
            streamSettingsStore.setAudioTrack(playInfo.channel.ID, track.getLanguage());
        }
        playerController.selectAudioTrack(track.getLanguage());
        attachToHost();
    }

    @Override
    public boolean handlesBackPress() {
        attachToHost();
        // Returning true reports that the back press is handled here.
        return true;
    }
}
