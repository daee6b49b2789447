/*
 * Row holder for the channel list; it keeps the inflated binding so the adapter can reach the
 * row's child views.
 */
package app.livetv;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CatchupChannelItemBinding;

public class ChannelViewHolder extends RecyclerView.ViewHolder {

    public final CatchupChannelItemBinding binding;

    public ChannelViewHolder(CatchupChannelItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
