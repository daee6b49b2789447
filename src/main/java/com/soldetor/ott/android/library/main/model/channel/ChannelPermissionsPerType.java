/*
 * Holds five nullable flags for one kind of playback: whether it is allowed at all, and whether
 * restart, pause, seeking forward and seeking backwards are permitted. Each flag is a Boolean
 * rather than a boolean, so null stays distinct from false. writeValue and readValue carry that
 * three-way state through the Parcel.
 */
package com.soldetor.ott.android.library.main.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ChannelPermissionsPerType implements Parcelable {

    /**
     * null means the value was never set, and callers that need a yes/no answer have to decide how
     * to treat it.
     */
    public Boolean isAllowed;
    public Boolean allowRestart;
    public Boolean allowPause;
    public Boolean allowSeekForward;
    public Boolean allowSeekBackwards;

    public ChannelPermissionsPerType() {
    }

    // Parcelable implementation
    protected ChannelPermissionsPerType(Parcel in) {
        // Reads the five flags in the same order writeToParcel writes them. A mismatch would shift
        // values into the wrong fields, for example allowPause landing in allowRestart.
        isAllowed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        allowRestart = (Boolean) in.readValue(Boolean.class.getClassLoader());
        allowPause = (Boolean) in.readValue(Boolean.class.getClassLoader());
        allowSeekForward = (Boolean) in.readValue(Boolean.class.getClassLoader());
        allowSeekBackwards = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isAllowed);
        dest.writeValue(allowRestart);
        dest.writeValue(allowPause);
        dest.writeValue(allowSeekForward);
        dest.writeValue(allowSeekBackwards);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelPermissionsPerType> CREATOR = new Creator<ChannelPermissionsPerType>() {
        @Override
        public ChannelPermissionsPerType createFromParcel(Parcel in) {
            return new ChannelPermissionsPerType(in);
        }

        @Override
        public ChannelPermissionsPerType[] newArray(int size) {
            return new ChannelPermissionsPerType[size];
        }
    };

    public Boolean getAllowPause() {
        return allowPause;
    }

    public Boolean getAllowRestart() {
        return allowRestart;
    }

    public Boolean getAllowSeekBackwards() {
        return allowSeekBackwards;
    }

    public Boolean getAllowSeekForward() {
        return allowSeekForward;
    }

    /**
     * getAllowed and setAllowed are the accessor pair for the isAllowed field.
     */
    public Boolean getAllowed() {
        return isAllowed;
    }

    public void setAllowPause(Boolean allowPause) {
        this.allowPause = allowPause;
    }

    public void setAllowRestart(Boolean allowRestart) {
        this.allowRestart = allowRestart;
    }

    public void setAllowSeekBackwards(Boolean allowSeekBackwards) {
        this.allowSeekBackwards = allowSeekBackwards;
    }

    public void setAllowSeekForward(Boolean allowSeekForward) {
        this.allowSeekForward = allowSeekForward;
    }

    public void setAllowed(Boolean isAllowed) {
        this.isAllowed = isAllowed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChannelPermissionsPerType that = (ChannelPermissionsPerType) o;

        // Objects.equals treats two null flags as equal, so an unset flag matches only another
        // unset flag and never matches false.
        return Objects.equals(isAllowed, that.isAllowed)
                && Objects.equals(allowRestart, that.allowRestart)
                && Objects.equals(allowPause, that.allowPause)
                && Objects.equals(allowSeekForward, that.allowSeekForward)
                && Objects.equals(allowSeekBackwards, that.allowSeekBackwards);
    }

    @Override
    public int hashCode() {
        // Hashes the same five flags that equals compares.
        return Objects.hash(
                isAllowed,
                allowRestart,
                allowPause,
                allowSeekForward,
                allowSeekBackwards
        );
    }

    @Override
    public String toString() {
        return "ChannelPermissionsPerType{" +
                "isAllowed=" + isAllowed +
                ", allowRestart=" + allowRestart +
                ", allowSeekForward=" + allowSeekForward +
                ", allowSeekBackwards=" + allowSeekBackwards +
                '}';
    }
}
