/*
 * Holds one channel's identity, metadata, images, extra key/value information, type, permissions
 * and visibility, and lets it travel between Android components inside a Parcel. writeToParcel and
 * the protected Parcel constructor form a matched pair: the constructor reads fields in exactly
 * the order writeToParcel writes them, so adding, removing or reordering a field in one needs the
 * same change in the other. CREATOR is the entry point Android uses to rebuild instances. The
 * nested ChannelPermissions is handed to its own Parcelable code. equals, hashCode and toString
 * all cover the same ten fields.
 */
package com.soldetor.ott.android.library.main.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Channel implements Parcelable {

    public String ID;
    public String epgID;
    public String name;
    public String description;
    /**
     * Starts as an empty map rather than null because writeToParcel calls size() on it. setImages
     * stores the reference it is given without copying, so the caller and this channel share that
     * map afterwards.
     */
    public Map<String, URL> images = new HashMap<>();
    /**
     * Has the same non-null expectation as images, since writeToParcel reads its size.
     */
    public Map<String, String> additionalInformation = new HashMap<>();
    public Integer number;
    public ChannelType type;
    public ChannelPermissions permissions;
    public Boolean visible;

    public Channel() {
    }

    // Parcelable implementation
    protected Channel(Parcel in) {
        ID = in.readString();
        epgID = in.readString();
        name = in.readString();
        description = in.readString();
        // Each map is written as a count followed by that many key/value pairs, and the count also
        // presizes the HashMap. A count of zero yields an empty map, never null.
        int imagesSize = in.readInt();
        images = new HashMap<>(imagesSize);
        for (int i = 0; i < imagesSize; i++) {
            String key = in.readString();
            // URL is Serializable, so each image value goes through Java serialization rather than
            // a plain string.
            URL value = (URL) in.readSerializable();
            images.put(key, value);
        }
        int additionalInformationSize = in.readInt();
        additionalInformation = new HashMap<>(additionalInformationSize);
        for (int i = 0; i < additionalInformationSize; i++) {
            String key = in.readString();
            String value = in.readString();
            additionalInformation.put(key, value);
        }
        // readValue and writeValue tag each value with its type, so a null number survives the
        // round trip instead of turning into 0.
        number = (Integer) in.readValue(Integer.class.getClassLoader());
        int typeIndex = in.readInt();
        // The enum travels as its ordinal, with -1 standing for null; for example TV is written as
        // 1 and read back as values()[1]. This depends on the writing and reading sides sharing
        // the same ChannelType constant order.
        type = typeIndex == -1 ? null : ChannelType.values()[typeIndex];
        permissions = in.readParcelable(ChannelPermissions.class.getClassLoader());
        visible = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(epgID);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(images.size());
        // HashMap iteration order is arbitrary, which does no harm because the reader puts each
        // pair back by key.
        for (Map.Entry<String, URL> entry : images.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeSerializable(entry.getValue());
        }
        dest.writeInt(additionalInformation.size());
        for (Map.Entry<String, String> entry : additionalInformation.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeValue(number);
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeParcelable(permissions, flags);
        dest.writeValue(visible);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    public Map<String, String> getAdditionalInformation() {
        return additionalInformation;
    }

    public String getDescription() {
        return description;
    }

    public String getEpgID() {
        return epgID;
    }

    public String getID() {
        return ID;
    }

    public Map<String, URL> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public Integer getNumber() {
        return number;
    }

    public ChannelPermissions getPermissions() {
        return permissions;
    }

    public ChannelType getType() {
        return type;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setAdditionalInformation(Map<String, String> additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEpgID(String epgID) {
        this.epgID = epgID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setImages(Map<String, URL> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setPermissions(ChannelPermissions permissions) {
        this.permissions = permissions;
    }

    public void setType(ChannelType type) {
        this.type = type;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Channel channel = (Channel) o;

        // type is an enum, so comparing references is enough. The maps compare entry by entry, so
        // two channels holding the same entries inserted in a different order are still equal.
        return Objects.equals(ID, channel.ID)
                && Objects.equals(epgID, channel.epgID)
                && Objects.equals(name, channel.name)
                && Objects.equals(description, channel.description)
                && Objects.equals(images, channel.images)
                && Objects.equals(additionalInformation, channel.additionalInformation)
                && Objects.equals(number, channel.number)
                && type == channel.type
                && Objects.equals(permissions, channel.permissions)
                && Objects.equals(visible, channel.visible);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps the two consistent. Changing
        // any field while the channel sits in a hash-based collection changes its hash.
        return Objects.hash(
                ID,
                epgID,
                name,
                description,
                images,
                additionalInformation,
                number,
                type,
                permissions,
                visible
        );
    }

    @Override
    public String toString() {
        return "Channel{" +
                "ID='" + ID + '\'' +
                ", epgID='" + epgID + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", images=" + images +
                ", additionalInformation=" + additionalInformation +
                ", number=" + number +
                ", type=" + type +
                ", permissions=" + permissions +
                ", visible=" + visible +
                '}';
    }
}
