/*
 * Identifies one list entry by its ListItemType and up to five ids for channel, program, service,
 * asset and recording, and parcels them. writeToParcel writes the type ordinal followed by the
 * five strings, and the Parcel constructor reads them back in exactly that order. equals and
 * hashCode cover all six fields. ListChangeRequest carries its entries as a typed list of these,
 * rebuilt through CREATOR.
 */
package com.soldetor.ott.android.library.main.model.lists;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ListItem implements Parcelable {

    public static final Parcelable.Creator<ListItem> CREATOR = new Parcelable.Creator<ListItem>() {
        public ListItem createFromParcel(Parcel in) {
            return new ListItem(in);
        }

        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };
    /**
     * Which id fields are filled is left to the caller; nothing here checks that they agree with
     * the type.
     */
    private ListItemType type;
    private String channelID;
    private String programID;
    private String serviceID;
    private String assetID;
    private String recordingID;

    protected ListItem(Parcel in) {
        int tmpType = in.readInt();
        // Looks the ordinal up in ListItemType: with CHANNEL, GUIDE, VOD and RECORDING declared in
        // that order, a written 2 reads back as VOD, and -1 reads back as null.
        this.type = tmpType == -1 ? null : ListItemType.values()[tmpType];
        // The five ids follow in a fixed order; writeString and readString keep null as null.
        this.channelID = in.readString();
        this.programID = in.readString();
        this.serviceID = in.readString();
        this.assetID = in.readString();
        this.recordingID = in.readString();
    }

    public ListItem(ListItemType type, String channelID, String programID, String serviceID, String assetID, String recordingID) {
        this.type = type;
        this.channelID = channelID;
        this.programID = programID;
        this.serviceID = serviceID;
        this.assetID = assetID;
        this.recordingID = recordingID;
    }

    public String getAssetID() {
        return assetID;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getProgramID() {
        return programID;
    }

    public String getRecordingID() {
        return recordingID;
    }

    public String getServiceID() {
        return serviceID;
    }

    public ListItemType getType() {
        return type;
    }

    public void setAssetID(String assetID) {
        this.assetID = assetID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setProgramID(String programID) {
        this.programID = programID;
    }

    public void setRecordingID(String recordingID) {
        this.recordingID = recordingID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setType(ListItemType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ListItem{" +
                "type=" + type +
                ", channelID='" + channelID + '\'' +
                ", programID='" + programID + '\'' +
                ", serviceID='" + serviceID + '\'' +
                ", assetID='" + assetID + '\'' +
                ", recordingID='" + recordingID + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListItem item = (ListItem) o;
        // Compares the type with == and each id with Objects.equals, so two entries match only
        // when every id, null included, matches.
        return type == item.type && Objects.equals(channelID, item.channelID) && Objects.equals(programID, item.programID) && Objects.equals(serviceID, item.serviceID) && Objects.equals(assetID, item.assetID) && Objects.equals(recordingID, item.recordingID);
    }

    @Override
    public int hashCode() {
        // Hashes the six fields in the order equals checks them, so equal entries share a hash.
        return Objects.hash(type, channelID, programID, serviceID, assetID, recordingID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1, which the Parcel constructor maps back to null.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.channelID);
        dest.writeString(this.programID);
        dest.writeString(this.serviceID);
        dest.writeString(this.assetID);
        dest.writeString(this.recordingID);
    }
}
