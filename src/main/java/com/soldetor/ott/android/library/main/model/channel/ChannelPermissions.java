/*
 * Groups three per-type permission sets, for live, catch-up and recording playback, and carries
 * them across Parcels. Each slot is written and read with writeParcelable/readParcelable in the
 * same order: live, then catchup, then recording. Any slot may be null, which the Parcel encodes
 * and restores as null.
 */
package com.soldetor.ott.android.library.main.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ChannelPermissions implements Parcelable {

    public ChannelPermissionsPerType live;
    public ChannelPermissionsPerType catchup;
    public ChannelPermissionsPerType recording;

    public ChannelPermissions() {
    }

    // Parcelable implementation
    protected ChannelPermissions(Parcel in) {
        // The order here must mirror writeToParcel. Swapping two lines would silently swap, for
        // example, the live and catchup permissions rather than fail.
        live = in.readParcelable(ChannelPermissionsPerType.class.getClassLoader());
        catchup = in.readParcelable(ChannelPermissionsPerType.class.getClassLoader());
        recording = in.readParcelable(ChannelPermissionsPerType.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(live, flags);
        dest.writeParcelable(catchup, flags);
        dest.writeParcelable(recording, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelPermissions> CREATOR = new Creator<ChannelPermissions>() {
        @Override
        public ChannelPermissions createFromParcel(Parcel in) {
            return new ChannelPermissions(in);
        }

        @Override
        public ChannelPermissions[] newArray(int size) {
            return new ChannelPermissions[size];
        }
    };

    public ChannelPermissionsPerType getCatchup() {
        return catchup;
    }

    public ChannelPermissionsPerType getLive() {
        return live;
    }

    public ChannelPermissionsPerType getRecording() {
        return recording;
    }

    public void setCatchup(ChannelPermissionsPerType catchup) {
        this.catchup = catchup;
    }

    public void setLive(ChannelPermissionsPerType live) {
        this.live = live;
    }

    public void setRecording(ChannelPermissionsPerType recording) {
        this.recording = recording;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChannelPermissions that = (ChannelPermissions) o;

        // Two groups are equal when each of the three slots is equal or both are null. The
        // comparison of each slot is delegated to ChannelPermissionsPerType.equals.
        return Objects.equals(live, that.live)
                && Objects.equals(catchup, that.catchup)
                && Objects.equals(recording, that.recording);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal groups hash alike.
        return Objects.hash(
                live,
                catchup,
                recording
        );
    }

    @Override
    public String toString() {
        return "ChannelPermissions{" +
                "live=" + live +
                ", catchup=" + catchup +
                ", recording=" + recording +
                '}';
    }
}
