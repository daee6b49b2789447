/*
 * Holds two seek permissions for playback, forward and backwards, and passes them through an
 * Android Parcel as two bytes in that order. The no-argument constructor leaves both flags false,
 * so a fresh instance allows no seeking until the setters or the public fields change it.
 */
package com.soldetor.ott.android.library.main.model.play;

import android.os.Parcel;
import android.os.Parcelable;

public class Restrictions implements Parcelable {
    public boolean allowSeekForward;
    public boolean allowSeekBackwards;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Restrictions that = (Restrictions) o;

        if (allowSeekForward != that.allowSeekForward) return false;
        // Two instances are equal only when both flags match.
        return allowSeekBackwards == that.allowSeekBackwards;
    }

    @Override
    public int hashCode() {
        // The four flag combinations map to distinct hashes: neither gives 0, backwards only gives
        // 1, forward only gives 31 and both give 32.
        int result = (allowSeekForward ? 1 : 0);
        result = 31 * result + (allowSeekBackwards ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Restrictions{" +
                "allowSeekForward=" + allowSeekForward +
                ", allowSeekBackwards=" + allowSeekBackwards +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each flag is one byte, 1 or 0; the Parcel constructor reads forward first, so these two
        // writes must not be swapped.
        parcel.writeByte((byte) (this.allowSeekForward ? 1 : 0));
        parcel.writeByte((byte) (this.allowSeekBackwards ? 1 : 0));
    }

    protected Restrictions(Parcel in) {
        // Any non-zero byte is read as true.
        this.allowSeekForward = in.readByte() != 0;
        this.allowSeekBackwards = in.readByte() != 0;
    }

    public static final Creator<Restrictions> CREATOR = new Creator<Restrictions>() {
        @Override
        public Restrictions createFromParcel(Parcel source) {
            return new Restrictions(source);
        }

        @Override
        public Restrictions[] newArray(int size) {
            return new Restrictions[size];
        }
    };

    public Restrictions() {
    }

    public boolean isAllowSeekBackwards() {
        return allowSeekBackwards;
    }

    public boolean isAllowSeekForward() {
        return allowSeekForward;
    }

    public void setAllowSeekBackwards(boolean allowSeekBackwards) {
        this.allowSeekBackwards = allowSeekBackwards;
    }

    public void setAllowSeekForward(boolean allowSeekForward) {
        this.allowSeekForward = allowSeekForward;
    }
}
