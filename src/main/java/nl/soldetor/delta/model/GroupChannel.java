/*
 * Immutable pair of identifiers; the constructor takes channelID first, then serviceID.
 */
package nl.soldetor.delta.model;

public class GroupChannel {
    public final String serviceID;
    public final String channelID;

    public GroupChannel(String channelID, String serviceID) {
        this.channelID = channelID;
        this.serviceID = serviceID;
    }
}
