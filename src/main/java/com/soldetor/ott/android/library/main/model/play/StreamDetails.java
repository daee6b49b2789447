/*
 * Bundles what a player needs for one stream: its URL, DRM key-value settings, seek Restrictions,
 * an optional last position, and multicast and time-shift flags. It crosses Android Parcel
 * boundaries by writing, in order, the URL as a Serializable, the DRM map as a count followed by
 * key and value pairs, the Restrictions as a nested Parcelable, the position as a nullable value
 * and the two flags as bytes. The Parcel constructor reads in exactly that order. equals and
 * hashCode cover all six fields.
 */
package com.soldetor.ott.android.library.main.model.play;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class StreamDetails implements Parcelable {
    public URL URL;
    public Map<String, String> drmDetails;
    public Restrictions restrictions;
    /**
     * Boxed so that null can mean no known position, distinct from 0.0.
     */
    public Double lastPosition;
    public boolean isMulticast;
    public boolean isTimeShifted;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StreamDetails that = (StreamDetails) o;

        if (isMulticast != that.isMulticast) return false;
        if (isTimeShifted != that.isTimeShifted) return false;
        if (!Objects.equals(URL, that.URL)) return false;
        if (!Objects.equals(drmDetails, that.drmDetails))
            return false;
        if (!Objects.equals(restrictions, that.restrictions))
            return false;
        // This is a boxed comparison: null equals only null, so a missing position never matches
        // 0.0.
        return Objects.equals(lastPosition, that.lastPosition);
    }

    @Override
    public int hashCode() {
        return Objects.hash(URL, drmDetails, restrictions, lastPosition, isMulticast, isTimeShifted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(this.URL);
        // The map must be non-null here. The count comes first so the reader knows how many key
        // and value pairs follow; for a map holding "a" to "b" this writes 1, "a", "b".
        parcel.writeInt(drmDetails.size());
        for (Map.Entry<String, String> entry : drmDetails.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
        parcel.writeParcelable(this.restrictions, i);
        // writeValue tags the value with its type, so a null position survives the round trip.
        parcel.writeValue(this.lastPosition);
        parcel.writeByte((byte) (this.isMulticast ? 1 : 0));
        parcel.writeByte((byte) (this.isTimeShifted ? 1 : 0));
    }

    protected StreamDetails(Parcel in) {
        this.URL = (URL) in.readSerializable();
        int drmDetailsSize = in.readInt();
        // The map is rebuilt as a HashMap sized to the stored count; its entry order may differ
        // from the written map, but map equality ignores order.
        this.drmDetails = new HashMap<>(drmDetailsSize);
        for (int i = 0; i < drmDetailsSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.drmDetails.put(key, value);
        }
        // Both reads pass a class loader so the nested types can be resolved while unparcelling.
        this.restrictions = (Restrictions)in.readParcelable(Restrictions.class.getClassLoader());
        this.lastPosition = (Double)in.readValue(Double.class.getClassLoader());
        this.isMulticast = in.readByte() != 0;
        this.isTimeShifted = in.readByte() != 0;
    }

    public static final Creator<StreamDetails> CREATOR = new Creator<StreamDetails>() {
        @Override
        public StreamDetails createFromParcel(Parcel source) {
            return new StreamDetails(source);
        }

        @Override
        public StreamDetails[] newArray(int size) {
            return new StreamDetails[size];
        }
    };

    public StreamDetails() {
        // Starts with an empty DRM map and a default Restrictions that allows no seeking, so
        // writeToParcel can run before any setter is called. URL and lastPosition stay null and
        // both flags stay false.
        this.drmDetails = new HashMap<>();
        this.restrictions = new Restrictions();
    }

    public Map<String, String> getDrmDetails() {
        return drmDetails;
    }

    public Double getLastPosition() {
        return lastPosition;
    }

    public Restrictions getRestrictions() {
        return restrictions;
    }

    public URL getURL() {
        return URL;
    }

    public boolean isMulticast() {
        return isMulticast;
    }

    public boolean isTimeShifted() {
        return isTimeShifted;
    }

    public void setDrmDetails(Map<String, String> drmDetails) {
        this.drmDetails = drmDetails;
    }

    public void setLastPosition(Double lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setMulticast(boolean multicast) {
        isMulticast = multicast;
    }

    public void setRestrictions(Restrictions restrictions) {
        this.restrictions = restrictions;
    }

    public void setTimeShifted(boolean timeShifted) {
        isTimeShifted = timeShifted;
    }

    public void setURL(URL URL) {
        this.URL = URL;
    }

    @Override
    public String toString() {
        return "StreamDetails{" +
                "URL=" + URL +
                ", drmDetails=" + drmDetails +
                ", restrictions=" + restrictions +
                ", lastPosition=" + lastPosition +
                ", isMulticast=" + isMulticast +
                ", isTimeShifted=" + isTimeShifted +
                '}';
    }
}
