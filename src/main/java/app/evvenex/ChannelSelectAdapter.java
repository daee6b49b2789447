/*
 * Shows a list of channels that the user can select, each with a logo and a name, and keeps the
 * IDs of the selected channels in a list. Each bind works out the row's selected state from that
 * ID list. A click on a row toggles both the ID list and the item's flag. A caller can hand in its
 * own ID list through setSelectedIds, and it reads the result back through getSelectedIds.
 */
package app.evvenex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.widget.list.BaseListAdapter;
import app.image.ImageResolver;
import app.ui.binding.SelectableChannelItemBinding;
import app.ui2.RequestListenerProvider;

import glide.GlideAccess;

import java.util.ArrayList;

import nl.caiway.R;

public class ChannelSelectAdapter extends BaseListAdapter<SelectableChannel, ChannelViewHolder> {

    /**
     * Turns a channel's images into the logo address that is loaded into each row.
     */
    private final ImageResolver configProvider;
    /**
     * Decides per channel ID whether a logo request is made, and supplies the listener for that
     * request.
     */
    private final RequestListenerProvider logoLoader;
    /**
     * IDs in the order they were tapped. setSelectedIds replaces this with the caller's list, so
     * both sides then change the same object.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Filled in onCreateViewHolder, which always runs before any bind that uses it.
     */
    private String unknownChannelName;

    public ChannelSelectAdapter(ImageResolver configProvider, RequestListenerProvider logoLoader) {
        this.configProvider = configProvider;
        this.logoLoader = logoLoader;
    }

    /**
     * Flips the row's activated state first, then uses the new state to decide whether to add or
     * remove the ID. For example, tapping an unselected row for ID "7" appends "7", and tapping it
     * again removes one "7".
     */
    private void onChannelClicked(ChannelViewHolder holder, SelectableChannel selectableChannel, View view) {
        holder.itemView.setActivated(!holder.itemView.isActivated());
        if (holder.itemView.isActivated()) {
            selectedIds.add(selectableChannel.getChannel().getID());
            selectableChannel.setSelected(true);
        } else {
            selectedIds.remove(selectableChannel.getChannel().getID());
            selectableChannel.setSelected(false);
        }
    }

    /**
     * Returns the live list, not a copy, so later taps show up to anyone holding it.
     */
    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        SelectableChannel channel = getItems().get(position);

        // When no logo request is wanted for this channel, the static channel placeholder is shown
        // and nothing is loaded.
        if (channel != null && channel.getChannel() != null && logoLoader.shouldRequest(channel.getChannel().ID)) {
            GlideAccess.getRequests(holder.itemView.getContext())
                    .load(channel.getChannel() != null ?
                            configProvider.logos().resolve(channel.getChannel().images) : null)
                    .placeholder(R.drawable.placeholder_type_b)
                    .dontAnimate()
                    .listener(logoLoader.createListener(channel.getChannel().getID()))
                    .into(holder.binding.channelLogo);
        } else {
            holder.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
        }
        holder.binding.channelName.setText(channel.getChannel() != null ?
                channel.getChannel().getName() : unknownChannelName);

        // The flag is worked out again from selectedIds on every bind, so a recycled holder never
        // keeps the state of an earlier item.
        channel.setSelected(channel.getChannel() != null && selectedIds.contains(channel.getChannel().getID()));
        holder.binding.container.setActivated(channel.isSelected());

        // The listener is set again on each bind so that it captures the holder and item of this
        // position.
        holder.binding.container.setOnClickListener((view) -> onChannelClicked(holder, channel, view));
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable ID.
        return position;
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        unknownChannelName = viewGroup.getContext().getString(R.string.unknown_channel_short);
        return new ChannelViewHolder(SelectableChannelItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    /**
     * Stores the reference itself, so later taps change the caller's list.
     */
    public void setSelectedIds(ArrayList<String> selectedChannelIds) {
        this.selectedIds = selectedChannelIds;
    }
}
