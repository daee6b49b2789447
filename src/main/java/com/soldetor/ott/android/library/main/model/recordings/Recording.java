/*
 * Extends the guide program model with recording data: an identifier, a kind that marks either a
 * single programme or a group, nested child recordings, a count and a progress value. Instances
 * travel between Android components as Parcels. The subclass fields follow the superclass fields
 * in one fixed order, and the reading constructor and writeToParcel must keep that order in step.
 * equals and hashCode extend the superclass versions with these fields. objectType maps the kind
 * to an Epg object type.
 */
package com.soldetor.ott.android.library.main.model.recordings;

import android.os.Parcel;

import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import java.util.List;

public class Recording extends GuideProgram {
    public String        recordingID;
    public RecordingType type;
    /**
     * Children of a group recording. They are parceled recursively through CREATOR, so each child
     * carries its own nested list.
     */
    public List<Recording> recordings;
    /**
     * Boxed so that an absent count stays null; writeValue and readValue keep the null across a
     * Parcel.
     */
    public Integer       numberOfRecordings;
    public float         progress;

    public Recording() {
    }


    /**
     * Reads in exactly the order writeToParcel writes: superclass fields first, then ID, kind,
     * children, count and progress. Reordering either side shifts every later field.
     */
    protected Recording(Parcel in) {
        super(in);
        recordingID = in.readString();
        int tmpType = in.readInt();
        // -1 marks a null kind; any other value indexes the enum by ordinal. For example, GROUP is
        // written as 1 and reads back as GROUP only while both sides share the same constant
        // order.
        type = tmpType == -1 ? null : RecordingType.values()[tmpType];
        recordings = in.createTypedArrayList(Recording.CREATOR);
        numberOfRecordings = (Integer) in.readValue(Integer.class.getClassLoader());
        progress = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(recordingID);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeTypedList(recordings);
        dest.writeValue(numberOfRecordings);
        dest.writeFloat(progress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Recording> CREATOR = new Creator<Recording>() {
        @Override
        public Recording createFromParcel(Parcel in) {
            return new Recording(in);
        }

        @Override
        public Recording[] newArray(int size) {
            return new Recording[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Recording recording = (Recording) o;

        // Float.compare tells -0.0f from +0.0f and treats NaN as equal to itself, unlike ==.
        if (Float.compare(recording.progress, progress) != 0) return false;
        if (recordingID != null ? !recordingID.equals(recording.recordingID) : recording.recordingID != null)
            return false;
        if (type != recording.type) return false;
        if (channelID != null ? !channelID.equals(recording.channelID) : recording.channelID != null)
            return false;
        if (recordings != null ? !recordings.equals(recording.recordings) : recording.recordings != null)
            return false;
        return numberOfRecordings != null ? numberOfRecordings.equals(recording.numberOfRecordings) : recording.numberOfRecordings == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (recordingID != null ? recordingID.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (recordings != null ? recordings.hashCode() : 0);
        result = 31 * result + (numberOfRecordings != null ? numberOfRecordings.hashCode() : 0);
        // -0.0f != +0.0f is false, so both zeros hash to 0. equals still keeps them apart, which
        // the hash contract allows.
        result = 31 * result + (progress != +0.0f ? Float.floatToIntBits(progress) : 0);
        return result;
    }

    public Integer getNumberOfRecordings() {
        return numberOfRecordings;
    }

    @Override
    public Epg.ObjectType objectType() {
        // Any kind other than GROUP, including null, falls through to RECORDING.
        if (type == RecordingType.GROUP) {
            return ObjectType.RECORDING_GROUP;
        }

        return ObjectType.RECORDING;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getRecordingID() {
        return recordingID;
    }

    public List<Recording> getRecordings() {
        return recordings;
    }

    public void setNumberOfRecordings(Integer numberOfRecordings) {
        this.numberOfRecordings = numberOfRecordings;
    }

    public void setRecordingID(String recordingID) {
        this.recordingID = recordingID;
    }

    public RecordingType getType() {
        return type;
    }

    public void setType(RecordingType type) {
        this.type = type;
    }

    public void setRecordings(List<Recording> recordings) {
        this.recordings = recordings;
    }

    @Override
    public String toString() {
        return "Recording{" + "ID='" + ID + '\'' + ", start=" + start + ", end=" + end + ", catchupAvailableUntil=" + catchupAvailableUntil + ", title='" + title + '\'' + ", episodeTitle='" + episodeTitle + '\'' + ", description='" + description + '\'' + ", seriesID='" + seriesID + '\'' + ", channelID='" + channelID + '\'' + ", images=" + images + ", parentalGuidance=" + parentalGuidance + ", seasonNumber=" + seasonNumber + ", episodeNumber=" + episodeNumber + ", restrictions=" + restrictions + ", recordingID='" + recordingID + '\'' + ", type=" + type + ", recordings=" + recordings + ", numberOfRecordings=" + numberOfRecordings + ", progress=" + progress + '}';
    }
}
