/*
 * Binds a list of Channel items to rows inflated from CatchupChannelItemBinding and forwards row
 * clicks, with their position and channel, to a ClickListener set through setListener. Each row
 * loads its channel's logo through Glide only when the RequestListenerProvider allows it for that
 * channel ID.
 */
package app.livetv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldetor.ott.android.library.main.model.channel.Channel;

import app.widget.list.BaseListAdapter;
import app.image.ImageResolver;
import app.ui.binding.CatchupChannelItemBinding;
import app.ui2.ChannelRestrictions;
import app.ui2.RequestListenerProvider;
import epg.guide.ClickListener;
import glide.GlideAccess;
import nl.caiway.R;

public class ChannelAdapter extends BaseListAdapter<Channel, ChannelViewHolder> {
    private final ImageResolver imageUrlResolver;
    private final ChannelRestrictions channelRestrictions;
    /**
     * Not set by the constructor; setListener must be called before any row is clicked, since
     * onChannelClick calls it directly.
     */
    private ClickListener<Channel> listener;
    private final RequestListenerProvider logoRequests;
    private final boolean showLocked;

    public ChannelAdapter(ImageResolver imageUrlResolver, ChannelRestrictions channelRestrictions,
                          RequestListenerProvider logoRequests, boolean showLocked) {
        this.imageUrlResolver = imageUrlResolver;
        this.channelRestrictions = channelRestrictions;
        this.logoRequests = logoRequests;
        this.showLocked = showLocked;
    }

    private void onChannelClick(int position, View view) {
        listener.onClick(position, getItem(position));
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder vh, int position) {
        Channel channel = getItem(position);
        // The provider decides per channel ID whether a network load is made, and the listener
        // built below is tied to the same channel.
        boolean shouldRequest = logoRequests.shouldRequest(channel.ID);
        if (shouldRequest) {
            GlideAccess.getRequests(vh.itemView.getContext())
                    .load(imageUrlResolver.logos().resolve(channel.images))
                    .placeholder(R.drawable.placeholder_channellogo)
                    .dontAnimate()
                    .listener(logoRequests.createListener(channel.getID()))
                    .into(vh.binding.channelLogo);
        } else {
            // Resetting to the placeholder also clears any logo a recycled holder still shows from
            // an earlier channel.
            vh.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
        }
        // The lambda captures the position passed to this bind, and onChannelClick uses it to look
        // the item up again.
        vh.itemView.setOnClickListener(view -> onChannelClick(position, view));
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CatchupChannelItemBinding binding = CatchupChannelItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChannelViewHolder(binding);
    }

    public void setListener(ClickListener<Channel> listener) {
        this.listener = listener;
    }
}
