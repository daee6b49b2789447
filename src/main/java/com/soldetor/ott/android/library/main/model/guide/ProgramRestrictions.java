/*
 * Carries three nullable flags for whether start-over, catch-up and recording are disabled, and
 * moves them through Parcels. Each flag is a Boolean, not a boolean, so null stays distinct from
 * false, and writeValue and readValue keep that null across a parcel round trip. The Parcel
 * constructor reads the three values in the same order writeToParcel writes them.
 */
package com.soldetor.ott.android.library.main.model.guide;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ProgramRestrictions implements Parcelable {

    public static final Parcelable.Creator<ProgramRestrictions> CREATOR = new Parcelable.Creator<ProgramRestrictions>() {
        public ProgramRestrictions createFromParcel(Parcel in) {
            return new ProgramRestrictions(in);
        }

        public ProgramRestrictions[] newArray(int size) {
            return new ProgramRestrictions[size];
        }
    };
    /**
     * Null here means the value was never set, which equals() and hashCode() treat as differing
     * from both true and false.
     */
    public Boolean startoverDisabled;
    public Boolean catchupDisabled;
    public Boolean recordingDisabled;

    public ProgramRestrictions() {
    }

    protected ProgramRestrictions(Parcel in) {
        // Boolean's class loader is passed so readValue can rebuild the boxed value; the cast
        // relies on the writer having stored a Boolean or null in this slot.
        this.startoverDisabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.catchupDisabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.recordingDisabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Boolean getCatchupDisabled() {
        return catchupDisabled;
    }

    public Boolean getRecordingDisabled() {
        return recordingDisabled;
    }

    public Boolean getStartoverDisabled() {
        return startoverDisabled;
    }

    public void setCatchupDisabled(Boolean catchupDisabled) {
        this.catchupDisabled = catchupDisabled;
    }

    public void setRecordingDisabled(Boolean recordingDisabled) {
        this.recordingDisabled = recordingDisabled;
    }

    public void setStartoverDisabled(Boolean startoverDisabled) {
        this.startoverDisabled = startoverDisabled;
    }

    @Override
    public String toString() {
        return "ProgramRestrictions{" +
                "startoverDisabled=" + startoverDisabled +
                ", catchupDisabled=" + catchupDisabled +
                ", recordingDisabled=" + recordingDisabled +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProgramRestrictions that = (ProgramRestrictions) o;
        return Objects.equals(startoverDisabled, that.startoverDisabled) && Objects.equals(catchupDisabled, that.catchupDisabled) && Objects.equals(recordingDisabled, that.recordingDisabled);
    }

    @Override
    public int hashCode() {
        // Objects.hash hashes the three flags in field order and accepts nulls, so instances that
        // are equal under equals() share a hash.
        return Objects.hash(startoverDisabled, catchupDisabled, recordingDisabled);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.startoverDisabled);
        dest.writeValue(this.catchupDisabled);
        dest.writeValue(this.recordingDisabled);
    }
}
