/*
 * Holds one inflated audio-track row binding and hands its root view to RecyclerView.ViewHolder,
 * so the adapter reaches the row's widgets through binding.
 */
package app.preferences;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectableAudioTrackItemBinding;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final SelectableAudioTrackItemBinding binding;

    public ItemViewHolder(SelectableAudioTrackItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
