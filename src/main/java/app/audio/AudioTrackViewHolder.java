/*
 * Keeps the row's inflated binding so the adapter can reach the label and check views directly.
 */
package app.audio;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AudioTrackItemBinding;

public class AudioTrackViewHolder extends RecyclerView.ViewHolder {

    public final AudioTrackItemBinding binding;

    public AudioTrackViewHolder(AudioTrackItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
