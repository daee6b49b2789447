/*
 * Mutable holder grouping a channel with its guide adapter, layout manager and expanded flag; the
 * constructor sets only the channel.
 */
package epg.guide;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldetor.ott.android.library.main.model.channel.Channel;

public class ChannelRowState {

    public Channel channel;

    public ChannelGuideAdapter adapter;

    public LinearLayoutManager layoutManager;

    public boolean expanded;

    public ChannelRowState(Channel channel) {
        this.channel = channel;
    }
}
