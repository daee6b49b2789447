/*
 * Extends a list entry's type and five ids with the resolved Channel, GuideProgram, Asset and
 * Recording objects, and parcels all ten fields. writeToParcel writes the type ordinal, then the
 * five id strings, then the four nested objects with writeParcelable. The Parcel constructor reads
 * them in that same order, so adding or moving a field means changing both methods together.
 * ListContents holds these entries and rebuilds them through CREATOR.
 */
package com.soldetor.ott.android.library.main.model.lists;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.recordings.Recording;
import com.soldetor.ott.android.library.main.model.vod.Asset;

import java.util.Objects;

public class ListItemAsset implements Parcelable {

    public static final Parcelable.Creator<ListItemAsset> CREATOR = new Parcelable.Creator<ListItemAsset>() {
        @Override
        public ListItemAsset createFromParcel(Parcel source) {
            return new ListItemAsset(source);
        }

        @Override
        public ListItemAsset[] newArray(int size) {
            return new ListItemAsset[size];
        }
    };
    /**
     * The first six fields have the same parcel layout as ListItem, followed by four nested
     * objects; any of the ten may be null.
     */
    private ListItemType type;
    private String channelID;
    private String programID;
    private String serviceID;
    private String assetID;
    private String recordingID;
    /**
     * The four nested objects are parcelled whole, so each entry carries full copies of them
     * across a Parcel.
     */
    private Channel channel;
    private GuideProgram program;
    private Asset asset;
    private Recording recording;

    protected ListItemAsset(Parcel in) {
        int tmpType = in.readInt();
        // -1 maps to a null type; otherwise the ordinal indexes ListItemType.values(), so for
        // example 3 gives RECORDING.
        this.type = tmpType == -1 ? null : ListItemType.values()[tmpType];
        this.channelID = in.readString();
        this.programID = in.readString();
        this.serviceID = in.readString();
        this.assetID = in.readString();
        this.recordingID = in.readString();
        // Each nested object is read with its own class's loader because writeParcelable stored
        // its class name; a null written object reads back as null.
        this.channel = in.readParcelable(Channel.class.getClassLoader());
        this.program = in.readParcelable(GuideProgram.class.getClassLoader());
        this.asset = in.readParcelable(Asset.class.getClassLoader());
        this.recording = in.readParcelable(Recording.class.getClassLoader());
    }

    /**
     * Takes all ten fields at once; nothing checks that an id matches the id inside the
     * corresponding nested object.
     */
    public ListItemAsset(ListItemType type, String channelID, String programID, String serviceID, String assetID, String recordingID, Channel channel, GuideProgram program, Asset asset, Recording recording) {
        this.type = type;
        this.channelID = channelID;
        this.programID = programID;
        this.serviceID = serviceID;
        this.assetID = assetID;
        this.recordingID = recordingID;
        this.channel = channel;
        this.program = program;
        this.asset = asset;
        this.recording = recording;
    }

    public Asset getAsset() {
        return asset;
    }

    public String getAssetID() {
        return assetID;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getChannelID() {
        return channelID;
    }

    public GuideProgram getProgram() {
        return program;
    }

    public String getProgramID() {
        return programID;
    }

    public Recording getRecording() {
        return recording;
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

    public void setAsset(Asset asset) {
        this.asset = asset;
    }

    public void setAssetID(String assetID) {
        this.assetID = assetID;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setProgram(GuideProgram program) {
        this.program = program;
    }

    public void setProgramID(String programID) {
        this.programID = programID;
    }

    public void setRecording(Recording recording) {
        this.recording = recording;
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
        return "ListItemAsset{" +
                "type=" + type +
                ", channelID='" + channelID + '\'' +
                ", programID='" + programID + '\'' +
                ", serviceID='" + serviceID + '\'' +
                ", assetID='" + assetID + '\'' +
                ", recordingID='" + recordingID + '\'' +
                ", channel=" + channel +
                ", program=" + program +
                ", asset=" + asset +
                ", recording=" + recording +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The local is named asset and hides the asset field, which is why the field is reached as
        // this.asset below.
        ListItemAsset asset = (ListItemAsset) o;
        // Compares the type with ==, and the ids and nested objects through Objects.equals, which
        // relies on each nested class's own equals.
        return type == asset.type && Objects.equals(channelID, asset.channelID) && Objects.equals(programID, asset.programID) && Objects.equals(serviceID, asset.serviceID) && Objects.equals(assetID, asset.assetID) && Objects.equals(recordingID, asset.recordingID) && Objects.equals(channel, asset.channel) && Objects.equals(program, asset.program) && Objects.equals(this.asset, asset.asset) && Objects.equals(recording, asset.recording);
    }

    @Override
    public int hashCode() {
        // Hashes all ten fields in the order equals checks them; Objects.hash accepts the null
        // ones.
        return Objects.hash(type, channelID, programID, serviceID, assetID, recordingID, channel, program, asset, recording);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type goes out as -1 so the reader restores null rather than the first constant.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.channelID);
        dest.writeString(this.programID);
        dest.writeString(this.serviceID);
        dest.writeString(this.assetID);
        dest.writeString(this.recordingID);
        // The flags passed in are forwarded to each nested object's writeToParcel.
        dest.writeParcelable(this.channel, flags);
        dest.writeParcelable(this.program, flags);
        dest.writeParcelable(this.asset, flags);
        dest.writeParcelable(this.recording, flags);
    }
}
