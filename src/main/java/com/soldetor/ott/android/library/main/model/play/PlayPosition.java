/*
 * Pairs an identifier with a playback position stored as a double, and carries the pair through an
 * Android Parcel as a string followed by a double, read back in that same order.
 */
package com.soldetor.ott.android.library.main.model.play;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PlayPosition implements Parcelable {

    private String id;
    private double position;

    protected PlayPosition(Parcel in) {
        id = in.readString();
        position = in.readDouble();
    }

    /**
     * No range check is made, so position takes any double, including negative values or NaN.
     */
    public PlayPosition(String id, double position) {
        this.id = id;
        this.position = position;
    }

    public static final Creator<PlayPosition> CREATOR = new Creator<PlayPosition>() {
        @Override
        public PlayPosition createFromParcel(Parcel in) {
            return new PlayPosition(in);
        }

        @Override
        public PlayPosition[] newArray(int size) {
            return new PlayPosition[size];
        }
    };

    public String getId() {
        return id;
    }

    public double getPosition() {
        return position;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PlayPosition that = (PlayPosition) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This agrees
        // with the boxed Double hash that Objects.hash uses, so equal objects keep equal hashes.
        return Double.compare(that.position, position) == 0 &&
                Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, position);
    }

    @Override
    public String toString() {
        return "PlayPosition{" +
                "id='" + id + '\'' +
                ", position=" + position +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor: id first, then position.
        parcel.writeString(id);
        parcel.writeDouble(position);
    }
}
