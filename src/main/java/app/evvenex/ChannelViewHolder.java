/*
 * Holds one selectable channel row for a RecyclerView and keeps its generated view binding so
 * callers can reach the row's views.
 */
package app.evvenex;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectableChannelItemBinding;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final SelectableChannelItemBinding binding;

    public ChannelViewHolder(SelectableChannelItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
