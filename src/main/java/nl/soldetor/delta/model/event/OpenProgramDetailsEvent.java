/*
 * Carries one ChannelEpg; the field is public and also has a getter and setter, so it can be read
 * or replaced either way.
 */
package nl.soldetor.delta.model.event;

import nl.soldetor.delta.model.ChannelEpg;

public class OpenProgramDetailsEvent {

    public ChannelEpg channelEpg;

    public OpenProgramDetailsEvent(ChannelEpg channelEpg) {
        this.channelEpg = channelEpg;
    }

    public ChannelEpg getChannelEpg() {
        return channelEpg;
    }

    public void setChannelEpg(ChannelEpg channelEpg) {
        this.channelEpg = channelEpg;
    }
}
