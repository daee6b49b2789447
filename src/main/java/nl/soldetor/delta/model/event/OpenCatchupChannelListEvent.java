/*
 * Immutable event carrying one Channel, set at construction and returned unchanged by getChannel;
 * null is accepted.
 */
package nl.soldetor.delta.model.event;

import com.soldetor.ott.android.library.main.model.channel.Channel;

public class OpenCatchupChannelListEvent {

    private final Channel channel;

    public OpenCatchupChannelListEvent(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }
}
