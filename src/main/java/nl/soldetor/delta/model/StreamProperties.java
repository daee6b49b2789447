/*
 * Holds three int settings for a stream and parcels them as plain ints in a fixed order.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StreamProperties implements Parcelable {

    public int fastForwardAllowance;
    public int preBuffer;
    public int postBuffer;

    /**
     * All three values stay zero until the caller assigns them.
     */
    public StreamProperties(){ }

    protected StreamProperties(Parcel in) {
        fastForwardAllowance = in.readInt();
        preBuffer = in.readInt();
        postBuffer = in.readInt();
    }

    public static final Creator<StreamProperties> CREATOR = new Creator<StreamProperties>() {
        @Override
        public StreamProperties createFromParcel(Parcel in) {
            return new StreamProperties(in);
        }

        @Override
        public StreamProperties[] newArray(int size) {
            return new StreamProperties[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order fastForwardAllowance, preBuffer, postBuffer must match the Parcel
        // constructor and readFromParcel, because both read by position.
        dest.writeInt(fastForwardAllowance);
        dest.writeInt(preBuffer);
        dest.writeInt(postBuffer);
    }

    /**
     * Overwrites this instance's fields in place and expects the Parcel to be positioned at data
     * written by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        fastForwardAllowance = in.readInt();
        preBuffer = in.readInt();
        postBuffer = in.readInt();
    }
}
