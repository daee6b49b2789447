/*
 * Holds a Channel and an Epg, with no group or type data and no Parcel support. isComplete reports
 * whether both are set, and the with* setters mutate this instance and return it for chaining.
 */
package nl.soldetor.delta.model;

import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import java.util.Objects;

public class ChannelEpgFull {

    public Channel channel;
    public Epg epg;

    public ChannelEpgFull(Channel channel, Epg epg) {
        this.channel = channel;
        this.epg = epg;
    }

    public Channel getChannel() {
        return this.channel;
    }

    public Epg getEpg() {
        return this.epg;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setEpg(Epg epg) {
        this.epg = epg;
    }

    public String toString() {
        return "ChannelEpgFull{channel=" + this.channel + ", epg=" + this.epg + "}";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ChannelEpgFull that = (ChannelEpgFull)o;
            if (!Objects.equals(this.channel, that.channel)) {
                return false;
            } else {
                // Both fields are compared null-safely, so two instances whose fields are both
                // null are equal.
                return Objects.equals(this.epg, that.epg);
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.channel, this.epg});
    }

    public ChannelEpgFull withChannel(Channel channel) {
        this.channel = channel;
        return this;
    }

    public ChannelEpgFull withEpg(Epg epg) {
        this.epg = epg;
        return this;
    }

    public boolean isComplete() {
        // Returns false if either half is missing, for example a channel with a null epg. Because
        // the object is mutable, setters can make it complete later.
        if (channel == null || epg == null) {
            return false;
        }
        return true;
    }
}
