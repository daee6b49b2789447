/*
 * Serializable record of the choices for deleting a recording: its state string, recording and
 * group identifiers, and three flags. It moves between Android components as a Parcel;
 * readFromParcel and writeToParcel must keep the same field order.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.ObjectUtils;

public class DeleteOptions implements Parcelable {

    public static final String RECORD_STATE_SCHEDULED   = "SCHEDULED";
    public static final String RECORD_STATE_RECORDED    = "RECORDED";

    public String   recordingState;
    public String   recordingID;
    public String   groupID;
    public boolean  hasRecorded;
    public boolean  hasScheduled;
    public boolean  hasAutoRecorder;

    public DeleteOptions() {

    }

    /**
     * ObjectUtils.equals accepts null, so a null recordingState gives false from both checks
     * instead of throwing.
     */
    public boolean isScheduled() { return ObjectUtils.equals(recordingState, RECORD_STATE_SCHEDULED); }
    public boolean isRecorded()  { return ObjectUtils.equals(recordingState, RECORD_STATE_RECORDED);  }

    public static final Creator<DeleteOptions> CREATOR = new Creator<DeleteOptions>() {
        @Override
        public DeleteOptions createFromParcel(Parcel in) {
            return new DeleteOptions(in);
        }

        @Override
        public DeleteOptions[] newArray(int size) {
            return new DeleteOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Delegates to readFromParcel, so an existing instance can also be refilled from a Parcel.
     */
    protected DeleteOptions(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads three strings, then three bytes, in the order writeToParcel writes them; reordering
     * either side mixes up the fields.
     */
    public void readFromParcel(Parcel in) {
        recordingState  = in.readString();
        recordingID     = in.readString();
        groupID         = in.readString();
        // Any non-zero byte counts as true.
        hasRecorded     = in.readByte() != 0;
        hasScheduled    = in.readByte() != 0;
        hasAutoRecorder = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recordingState);
        dest.writeString(recordingID);
        dest.writeString(groupID);
        dest.writeByte(hasRecorded ? (byte)1 : (byte)0);
        dest.writeByte(hasScheduled ? (byte)1 : (byte)0);
        dest.writeByte(hasAutoRecorder ? (byte)1 : (byte)0);
    }
}
