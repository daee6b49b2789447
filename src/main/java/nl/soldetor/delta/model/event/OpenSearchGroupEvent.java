/*
 * Carries a channel identifier, a group identifier and a ContentType filter, all mutable.
 */
package nl.soldetor.delta.model.event;

import app.ui2.ContentType;

public class OpenSearchGroupEvent {

    private String groupId;

    private String channelId;

    /**
     * The filter is stored as given; null is not replaced with a default, so receivers must handle
     * it.
     */
    private ContentType filter;

    /**
     * Unlike the catchup group event, the arguments here follow the declared field order: channel,
     * then group, then filter.
     */
    public OpenSearchGroupEvent(String channelId, String groupId, ContentType filter) {
        this.channelId = channelId;
        this.groupId = groupId;
        this.filter = filter;
    }

    public String getChannelId() {
        return channelId;
    }

    public ContentType getFilter() {
        return filter;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setFilter(ContentType filter) {
        this.filter = filter;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
