/*
 * Lists the search categories and parcels each value as its ordinal int.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum SearchType implements Parcelable {
    ALL,
    EPG,
    CATCHUP,
    RECORDING,
    GROUP,
    LATER,
    PAST;

    public static final Creator<SearchType> CREATOR = new Creator<SearchType>() {
        @Override
        public SearchType createFromParcel(Parcel in) {
            // Indexes values() by the ordinal that was written, so reordering or inserting
            // constants changes what already parcelled ints decode to, and an out-of-range int
            // throws.
            return SearchType.values()[(in.readInt())];
        }

        @Override
        public SearchType[] newArray(int size) {
            return new SearchType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
