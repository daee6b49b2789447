/*
 * Carries a channel ID and an epg ID as plain strings across Parcels, with chainable setters named
 * after the fields. It defines no equals or hashCode, so instances compare by identity.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelIdEpgId implements Parcelable {

    public String channelID;
    public String epgID;

    public ChannelIdEpgId() {
    }

    protected ChannelIdEpgId(Parcel in) {
        // Reads the strings in the same order writeToParcel writes them; swapping either side
        // would exchange the two IDs.
        this.channelID = in.readString();
        this.epgID = in.readString();
    }

    public ChannelIdEpgId(String channelID, String epgID) {
        this.channelID = channelID;
        this.epgID = epgID;
    }

    /**
     * Sets the field and returns this so calls chain, as in new
     * ChannelIdEpgId().channelID(a).epgID(b).
     */
    public ChannelIdEpgId channelID(String channelID) {
        this.channelID = channelID;
        return this;
    }

    public ChannelIdEpgId epgID(String epgID) {
        this.epgID = epgID;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelID);
        dest.writeString(epgID);
    }

    public static final Parcelable.Creator<ChannelIdEpgId> CREATOR = new Parcelable.Creator<ChannelIdEpgId>() {
        @Override
        public ChannelIdEpgId createFromParcel(Parcel in) {
            return new ChannelIdEpgId(in);
        }

        @Override
        public ChannelIdEpgId[] newArray(int size) {
            return new ChannelIdEpgId[size];
        }
    };
}
