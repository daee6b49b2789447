/*
 * Holds one channel item binding and passes its root view to RecyclerView, which reuses row views.
 */
package app.channels2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChannelItemBinding;

public class ChannelViewHolder extends RecyclerView.ViewHolder {

    public final ChannelItemBinding binding;

    public ChannelViewHolder(ChannelItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
