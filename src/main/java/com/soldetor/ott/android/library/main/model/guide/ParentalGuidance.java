/*
 * Wraps a list of Kijkwijzer entries so it can be parcelled, compared and printed. writeToParcel
 * writes the whole list with writeList. The Parcel constructor reads it back into a fresh
 * ArrayList, using the Kijkwijzer class loader to resolve each element.
 */
package com.soldetor.ott.android.library.main.model.guide;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ParentalGuidance implements Parcelable {

    /**
     * Starts empty rather than null, so a default instance reads as having no entries;
     * setKijkwijzer can still replace it with null.
     */
    public List<Kijkwijzer> kijkwijzer = new ArrayList<>();

    public ParentalGuidance() {
    }

    protected ParentalGuidance(Parcel in) {
        // readList fills an existing list, so one is created first; a list written as null reads
        // back as empty.
        this.kijkwijzer = new ArrayList<>();
        in.readList(this.kijkwijzer, Kijkwijzer.class.getClassLoader());
    }

    public List<Kijkwijzer> getKijkwijzer() {
        return kijkwijzer;
    }

    public void setKijkwijzer(List<Kijkwijzer> kijkwijzer) {
        this.kijkwijzer = kijkwijzer;
    }

    @Override
    public String toString() {
        return "ParentalGuidance{" +
                "kijkwijzer=" + kijkwijzer +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParentalGuidance that = (ParentalGuidance) o;
        return kijkwijzer != null ? kijkwijzer.equals(that.kijkwijzer) : that.kijkwijzer == null;
    }

    @Override
    public int hashCode() {
        return kijkwijzer != null ? kijkwijzer.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.kijkwijzer);
    }

    public static final Creator<ParentalGuidance> CREATOR = new Creator<ParentalGuidance>() {
        @Override
        public ParentalGuidance createFromParcel(Parcel in) {
            return new ParentalGuidance(in);
        }

        @Override
        public ParentalGuidance[] newArray(int size) {
            return new ParentalGuidance[size];
        }
    };
}
