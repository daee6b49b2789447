/*
 * Pairs a channel with a selection flag. The channel is fixed at construction, while setSelected
 * changes the flag in place without replacing the object.
 */
package app.evvenex;

import com.soldetor.ott.android.library.main.model.channel.Channel;

public class SelectableChannel {
    private Channel channel;
    private boolean selected;

    public SelectableChannel(Channel channel, boolean selected) {
        this.channel = channel;
        this.selected = selected;
    }

    public Channel getChannel() {
        return channel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
