/*
 * Shows a list of audio track options as rows, each with a formatted label and a check icon on the
 * active track. onBindViewHolder reads each item from the base adapter's list, labels it with the
 * LabelFormatter, and sends row clicks to the listener given by setItemClickListener. That
 * listener must be set before any row is clicked. Active ids come from setActiveTrackIds.
 */
package app.audio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.AudioTrackItemBinding;

import epg.guide.ClickListener;

import logging.Logger;

import app.widget.list.BaseListAdapter;

import audio.AudioTrackOption;
import tracks.LabelFormatter;

public class AudioTrackAdapter extends BaseListAdapter<AudioTrackOption, AudioTrackViewHolder> {

    long[] activeTrackIds;
    private final LabelFormatter labelFormatter;
    private ClickListener<AudioTrackOption> itemClickListener;

    public AudioTrackAdapter(LabelFormatter labelFormatter) {
        this.labelFormatter = labelFormatter;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes when items move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout.
        return 0;
    }

    @Override
    public AudioTrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new AudioTrackViewHolder(AudioTrackItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(AudioTrackViewHolder holder, int position) {
        AudioTrackOption audioTrack = getItems().get(position);

        Logger.debug("AUDIOTRACK :%s", audioTrack);
        holder.binding.audioTrackText.setText(labelFormatter.format(audioTrack));

        holder.itemView.setOnClickListener(v -> onItemClick(position, audioTrack, v));

        // Without known active tracks, the track with id 1 is shown as selected
        if (activeTrackIds != null && activeTrackIds.length > 0) {
            // Only the first active id counts: with ids {3, 5}, only track 3 gets the check.
            holder.binding.checkIcon.setVisibility(activeTrackIds[0] == audioTrack.getId() ? View.VISIBLE : View.GONE);
        } else {
            holder.binding.checkIcon.setVisibility(audioTrack.getId() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    private void onItemClick(int position, AudioTrackOption audioTrack, View v) {
        itemClickListener.onClick(position, audioTrack);
    }

    public void setActiveTrackIds(long[] activeTrackIds) {
        // The setter does not rebind rows, so visible icons change only when rows are bound again.
        this.activeTrackIds = activeTrackIds;
    }

    public void setItemClickListener(ClickListener<AudioTrackOption> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
