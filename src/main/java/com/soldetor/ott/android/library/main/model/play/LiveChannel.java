/*
 * Describes whether a live channel with a given identifier can be played and, if not, the message
 * to show, and is passed between Android components as a Parcelable. The fields are public and are
 * also reachable through getters and setters. Serialization writes ID, canPlay and
 * unavailableMessage in that order, and the Parcel constructor reads them back in the same order.
 */
package com.soldetor.ott.android.library.main.model.play;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveChannel implements Parcelable {
    public String ID;
    public boolean canPlay;
    public String unavailableMessage;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LiveChannel that = (LiveChannel) o;

        if (canPlay != that.canPlay) return false;
        // The string fields compare null-safe: two nulls are equal, while null and non-null
        // differ.
        if (ID != null ? !ID.equals(that.ID) : that.ID != null) return false;
        return unavailableMessage != null ? unavailableMessage.equals(that.unavailableMessage) : that.unavailableMessage == null;
    }

    @Override
    public int hashCode() {
        int result = ID != null ? ID.hashCode() : 0;
        // The usual 31-multiplier mix. For ID null, canPlay true and message null, it gives 0,
        // then 31*0+1 = 1, then 31*1+0 = 31.
        result = 31 * result + (canPlay ? 1 : 0);
        result = 31 * result + (unavailableMessage != null ? unavailableMessage.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LiveChannel{" +
                "ID='" + ID + '\'' +
                ", canPlay=" + canPlay +
                ", unavailableMessage='" + unavailableMessage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.ID);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (this.canPlay ? 1 : 0));
        parcel.writeString(this.unavailableMessage);
    }

    /**
     * Leaves ID and unavailableMessage null and canPlay false until they are set.
     */
    public LiveChannel() {
    }

    protected LiveChannel(Parcel in) {
        this.ID = in.readString();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.canPlay = in.readByte() != 0;
        this.unavailableMessage = in.readString();
    }

    public static final Parcelable.Creator<LiveChannel> CREATOR = new Parcelable.Creator<LiveChannel>() {
        @Override
        public LiveChannel createFromParcel(Parcel source) {
            return new LiveChannel(source);
        }

        @Override
        public LiveChannel[] newArray(int size) {
            return new LiveChannel[size];
        }
    };

    public String getID() {
        return ID;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public String getUnavailableMessage() {
        return unavailableMessage;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public void setUnavailableMessage(String unavailableMessage) {
        this.unavailableMessage = unavailableMessage;
    }
}
