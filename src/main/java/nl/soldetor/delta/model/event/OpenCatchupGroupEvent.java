/*
 * Carries a channel identifier and a group identifier, both mutable strings with getters and
 * setters.
 */
package nl.soldetor.delta.model.event;

public class OpenCatchupGroupEvent {

    private String groupId;

    private String channelId;

    /**
     * Arguments come channel first, then group, while the fields are declared the other way round;
     * swapping them at a call site still compiles.
     */
    public OpenCatchupGroupEvent(String channelId, String groupId) {
        this.groupId = groupId;
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
