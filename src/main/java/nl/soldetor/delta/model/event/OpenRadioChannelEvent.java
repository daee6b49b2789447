/*
 * Immutable event holding the radio Channel to open; the reference is fixed at construction, and
 * null is accepted.
 */
package nl.soldetor.delta.model.event;

import com.soldetor.ott.android.library.main.model.channel.Channel;

public class OpenRadioChannelEvent {

    private final Channel channel;

    public OpenRadioChannelEvent(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }
}
