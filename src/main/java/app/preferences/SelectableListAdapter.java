/*
 * RecyclerView adapter over AudioTrackPreference items that shows each track name and marks the
 * selected one with a check button. Which stored choice counts as selected depends on
 * selectionMode and is read from ConfigStore on every bind. Taps are forwarded, with position and
 * item, to the ClickListener set through setListener.
 */
package app.preferences;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.widget.list.BaseListAdapter;

import app.repository.ConfigStore;

import app.ui.binding.SelectableAudioTrackItemBinding;

import epg.guide.ClickListener;

public class SelectableListAdapter extends BaseListAdapter<AudioTrackPreference, ItemViewHolder> {
    private final ConfigStore settings;
    ClickListener<AudioTrackPreference> listener;
    int selectionMode;

    public SelectableListAdapter(ConfigStore settings) {
        this.settings = settings;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        SelectableAudioTrackItemBinding binding = SelectableAudioTrackItemBinding.inflate(layoutInflater, parent, false);

        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        AudioTrackPreference item = (AudioTrackPreference) getItems().get(position);
        holder.binding.audioTrackName.setText(item.getName());
        // Captures the position at bind time, so a click before the next rebind reports that
        // position even if items moved; a click with no listener set throws NullPointerException
        // in onItemClick.
        holder.itemView.setOnClickListener((v) -> onItemClick(position, item, v));

        // Mode 0 marks the stored first audio track, mode 1 the second one
        if (selectionMode == 0){
            // item.getId() must not be null or equals throws; a null stored track id just hides
            // the check.
            if (item.getId().equals(settings.getFirstAudioTrack())){
                holder.binding.checkButton.setVisibility(View.VISIBLE);
            } else{
                holder.binding.checkButton.setVisibility(View.GONE);
            }
        }else if(selectionMode == 1){
            // For a mode other than 0 or 1 neither branch runs, so a recycled row keeps its
            // previous check visibility.
            if (item.getId().equals(settings.getSecondAudioTrack())){
                holder.binding.checkButton.setVisibility(View.VISIBLE);
            } else{
                holder.binding.checkButton.setVisibility(View.GONE);
            }
        }
    }

    private void onItemClick(int position, AudioTrackPreference item, View v) {
        listener.onClick(position, item);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    public void setListener(ClickListener<AudioTrackPreference> listener) {
        this.listener = listener;
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
    }
}
