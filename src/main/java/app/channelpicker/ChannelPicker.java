package app.channelpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageResolver;
import app.ui.binding.ChannelLogoItemBinding;
import app.ui2.ChannelRestrictions;

import com.soldetor.ott.android.library.main.model.channel.Channel;

import epg.guide.ClickListener;

import glide.GlideRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import nl.soldetor.delta.guide.channelpicker.ChannelPickerRecyclerView;

/**
 * The strip of channel logos to pick a channel from. A circular strip counts its positions as the
 * guide's circular grid does, so a position means the same channel in both; the chosen logo is marked,
 * a lock shows on channels the user may not watch, and a click on a logo chooses it and tells the listener.
 */
public class ChannelPicker {

    /** The position in the middle of a circular list, where it starts. */
    public static final int MIDDLE = Integer.MAX_VALUE / 2;

    private final ImageResolver images;
    private final ChannelRestrictions restrictions;
    private final List<Channel> channels = new ArrayList<>();
    private final LogoAdapter adapter = new LogoAdapter();
    private ChannelPickerRecyclerView view;
    private ClickListener<Channel> listener;
    private GlideRequests glide;
    private int itemWidth;
    private boolean circular;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ChannelPicker(ImageResolver images, ChannelRestrictions restrictions) {
        this.images = images;
        this.restrictions = restrictions;
    }

    public void setUp(ChannelPickerRecyclerView view, ClickListener<Channel> listener, int columnCount, int itemWidth,
                      boolean circular, GlideRequests glide, Context context) {
        this.view = view;
        this.listener = listener;
        this.itemWidth = itemWidth;
        this.circular = circular;
        this.glide = glide;
        view.setAdapter(adapter);
    }

    public void setChannels(List<Channel> channels) {
        this.channels.clear();
        this.channels.addAll(channels);
        adapter.notifyDataSetChanged();
    }

    public void setChannels(List<Channel> channels, Channel selected) {
        setChannels(channels);
        // Selecting here does not notify, so filling the strip never counts as a user's choice.
        setSelectedPosition(indexOf(selected), false);
    }

    /** The channel's position (in the middle of a circular strip); 0 for a channel not in the strip. */
    public int indexOf(Channel channel) {
        int index = 0;
        // A null channel skips the loop, so it gets index 0 like a channel not found.
        for (int i = 0; channel != null && i < channels.size(); i++) {
            if (Objects.equals(channels.get(i).ID, channel.ID)) {
                index = i;
                break;
            }
        }
        // On a circular strip, start at the multiple of the channel count just below MIDDLE, so
        // position % size gives the index back. With MIDDLE = 1073741823 and 10 channels:
        // 1073741823 % 10 = 3, so channel 4 sits at 1073741820 + 4.
        return circular && !channels.isEmpty() ? MIDDLE - MIDDLE % channels.size() + index : index;
    }

    public void scrollToPosition(int position) {
        // Positions outside the current item count, and calls before setUp, are ignored.
        if (view != null && position >= 0 && position < adapter.getItemCount()) {
            view.scrollToPosition(position);
        }
    }

    /** Marks the logo at this position as chosen; with notify, tells the listener too. */
    public void setSelectedPosition(int position, boolean notify) {
        selectedPosition = position;
        // Rebinds every logo so the old one loses its mark and the new one gets it.
        adapter.notifyDataSetChanged();
        Channel channel = getSelectedChannel();
        if (notify && listener != null && channel != null) {
            listener.onClick(position, channel);
        }
    }

    public Channel getSelectedChannel() {
        // The modulo maps any circular position back to its channel. On a plain strip the position
        // is already below the size.
        return selectedPosition < 0 || channels.isEmpty() ? null : channels.get(selectedPosition % channels.size());
    }

    public void reset() {
        selectedPosition = RecyclerView.NO_POSITION;
        adapter.notifyDataSetChanged();
    }

    private class LogoAdapter extends RecyclerView.Adapter<LogoHolder> {

        @Override
        public LogoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ChannelLogoItemBinding binding = ChannelLogoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().getLayoutParams().width = itemWidth;
            return new LogoHolder(binding);
        }

        @Override
        public void onBindViewHolder(LogoHolder holder, int position) {
            // Same modulo as getSelectedChannel. getItemCount gives 0 for an empty list, so this
            // never divides by zero.
            Channel channel = channels.get(position % channels.size());
            holder.binding.getRoot().setSelected(position == selectedPosition);
            holder.binding.lockedView.setVisibility(restrictions.canWatch(channel) ? View.GONE : View.VISIBLE);
            holder.binding.channelLogo.setContentDescription(channel.name);
            if (glide != null) {
                glide.load(images.logos().resolve(channel.images)).into(holder.binding.channelLogo);
            }
            // Keeps the bound position, not the channel index, so the selected position matches
            // the one the strip counts.
            holder.itemView.setOnClickListener(v -> setSelectedPosition(position, true));
        }

        @Override
        public int getItemCount() {
            // A circular strip reports Integer.MAX_VALUE items, which makes it practically
            // endless. An empty list reports 0 even when circular.
            return circular && !channels.isEmpty() ? Integer.MAX_VALUE : channels.size();
        }
    }

    static class LogoHolder extends RecyclerView.ViewHolder {

        final ChannelLogoItemBinding binding;

        LogoHolder(ChannelLogoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // details overlay
    /** Whether the strip has been set up on its view. */
    public boolean isInitialized() {
        return view != null;
    }
}
