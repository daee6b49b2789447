/*
 * Pairs a channel ID with one guide program and carries the pair across Parcels. The program is
 * nested through its own Parcelable code, and equals and hashCode combine both fields by hand with
 * null-safe checks.
 */
package com.soldetor.ott.android.library.main.model.guide;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelProgram implements Parcelable {

    public String channelID;
    public GuideProgram program;

    public ChannelProgram() {
    }

    // Parcelable implementation
    protected ChannelProgram(Parcel in) {
        // Reads channelID and then program, matching writeToParcel, and program may come back
        // null.
        channelID = in.readString();
        program = in.readParcelable(GuideProgram.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelID);
        dest.writeParcelable(program, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelProgram> CREATOR = new Creator<ChannelProgram>() {
        @Override
        public ChannelProgram createFromParcel(Parcel in) {
            return new ChannelProgram(in);
        }

        @Override
        public ChannelProgram[] newArray(int size) {
            return new ChannelProgram[size];
        }
    };

    public String getChannelID() {
        return channelID;
    }

    public GuideProgram getProgram() {
        return program;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setProgram(GuideProgram program) {
        this.program = program;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChannelProgram that = (ChannelProgram) o;

        // A null channelID equals only another null channelID; otherwise String.equals decides.
        // The program is then compared the same way, so both fields must match.
        if (channelID != null ? !channelID.equals(that.channelID) : that.channelID != null)
            return false;
        return program != null ? program.equals(that.program) : that.program == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields with a multiplier of 31 and uses 0 for a null field. For example, a
        // null channelID and a null program give 31*0+0 = 0.
        int result = channelID != null ? channelID.hashCode() : 0;
        result = 31 * result + (program != null ? program.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChannelProgram{" +
                "channelID='" + channelID + '\'' +
                ", program=" + program +
                '}';
    }
}
