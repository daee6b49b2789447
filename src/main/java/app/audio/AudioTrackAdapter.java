package app.audio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.AudioTrackItemBinding;

import epg.guide.ClickListener;

import logging.Logger;

import app.widget.list.BaseListAdapter;

import tracks.AudioTrack;
import tracks.LabelFormatter;

public class AudioTrackAdapter extends BaseListAdapter<AudioTrack, AudioTrackViewHolder> {

    long[] activeTrackIds;
    private final LabelFormatter labelFormatter;
    private ClickListener<AudioTrack> itemClickListener;

    public AudioTrackAdapter(LabelFormatter labelFormatter) {
        this.labelFormatter = labelFormatter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public AudioTrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AudioTrackViewHolder(AudioTrackItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(AudioTrackViewHolder holder, int position) {
        AudioTrack audioTrack = getItems().get(position);

        Logger.d("AUDIOTRACK :%s", audioTrack);
        holder.binding.audioTrackText.setText(labelFormatter.format(audioTrack));

        holder.itemView.setOnClickListener(v -> onItemClick(position, audioTrack, v));

        // Without known active tracks, the track with id 1 is shown as selected
        if (activeTrackIds != null && activeTrackIds.length > 0) {
            holder.binding.checkIcon.setVisibility(activeTrackIds[0] == audioTrack.getId() ? View.VISIBLE : View.GONE);
        } else {
            holder.binding.checkIcon.setVisibility(audioTrack.getId() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    private void onItemClick(int position, AudioTrack audioTrack, View v) {
        itemClickListener.onTrackSelected(position, audioTrack);
    }

    public void setActiveTrackIds(long[] activeTrackIds) {
        this.activeTrackIds = activeTrackIds;
    }

    public void setItemClickListener(ClickListener<AudioTrack> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
