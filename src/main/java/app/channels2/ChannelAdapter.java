/*
 * Binds channels to list rows. Each row shows a logo, the channel name and a lock marker, and a
 * tap goes to the listener set through setListener. Glide loads the logo only when the request
 * listener provider allows it for that channel ID.
 */
package app.channels2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import app.ui.binding.ChannelItemBinding;

import nl.caiway.R;

import app.ui2.ChannelRestrictions;
import app.ui2.RequestListenerProvider;

import app.image.ImageResolver;

import app.widget.list.BaseListAdapter;

import epg.guide.ClickListener;

public class ChannelAdapter extends BaseListAdapter<Channel, ChannelViewHolder> {
    private final ImageResolver imageProvider;

    private final ChannelRestrictions hiddenChecker;

    private final RequestListenerProvider logoResolver;

    /**
     * Must be set before any row is tapped, since notifyItemSelected calls it without a null
     * check.
     */
    private ClickListener<Channel> listener;

    public ChannelAdapter(ChannelRestrictions hiddenChecker, ImageResolver imageProvider, RequestListenerProvider logoResolver) {
        this.hiddenChecker = hiddenChecker;
        this.imageProvider = imageProvider;
        this.logoResolver = logoResolver;
    }

    private void notifyItemSelected(int position, Channel item, View view) {
        listener.onClick(position, item);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        Channel channel = getItem(position);
        // Holders are reused, so the else branch sets the placeholder explicitly to clear a logo
        // left from an earlier channel.
        if (logoResolver.shouldRequest(channel.ID)) {
            Glide.with(holder.binding.getRoot().getContext())
                    .load(imageProvider.logos().resolve(channel.images))
                    .placeholder(R.drawable.placeholder_channellogo)
                    .listener(logoResolver.createListener(channel.getID()))
                    .into(holder.binding.channelLogo);
        } else {
            holder.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
        }

        holder.binding.channelTitle.setText(channel.getName());
        // The lambda captures the position and channel from this bind, so a tap reports what was
        // bound last to this holder.
        holder.binding.getRoot().setOnClickListener(view -> notifyItemSelected(position, channel, view));

        // A true result from canWatch hides the lock, and a false result shows it.
        boolean isHidden = hiddenChecker.canWatch(channel);
        holder.binding.lockedView.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        ChannelItemBinding binding = ChannelItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChannelViewHolder(binding);
    }

    public void setListener(ClickListener<Channel> listener) {
        this.listener = listener;
    }

}
