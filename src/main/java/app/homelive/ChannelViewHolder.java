/*
 * Wraps a generated view binding as a RecyclerView row holder, using the binding's root as the
 * item view.
 */
package app.homelive;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SvodAssetBinding;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final SvodAssetBinding binding;

    public ChannelViewHolder(SvodAssetBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }
}
