/*
 * A cast member's name that can travel in a Parcel. writeToParcel writes the name and the Parcel
 * constructor reads it back in the same order. CREATOR lets Android rebuild single members and
 * arrays of them.
 */
package com.soldetor.ott.android.library.main.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

public class CastMember implements Parcelable {

    public String name;

    public CastMember() {
    }

    protected CastMember(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to recreate members, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<CastMember> CREATOR = new Creator<CastMember>() {
        @Override
        public CastMember createFromParcel(Parcel in) {
            return new CastMember(in);
        }

        @Override
        public CastMember[] newArray(int size) {
            return new CastMember[size];
        }
    };
}
