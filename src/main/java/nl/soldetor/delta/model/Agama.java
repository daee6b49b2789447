/*
 * Wraps one AgamaConfig in the field android and carries it across Android Parcels as a nested
 * Parcelable; equality and hashing depend only on that field.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Agama implements Parcelable {

    public AgamaConfig android;

    public Agama() {
    }

    protected Agama(Parcel in) {
        this.android = in.readParcelable(AgamaConfig.class.getClassLoader());
    }

    /**
     * Overwrites android in place from a parcel written by writeToParcel. It uses the AgamaConfig
     * class loader so the nested CREATOR can be found.
     */
    public void readFromParcel(Parcel source) {
        this.android = source.readParcelable(AgamaConfig.class.getClassLoader());
    }

    public static final Creator<Agama> CREATOR = new Creator<Agama>() {
        @Override
        public Agama createFromParcel(Parcel in) {
            return new Agama(in);
        }

        @Override
        public Agama[] newArray(int size) {
            return new Agama[size];
        }
    };

    public String toString() {
        return "Agama{android=" + this.android + "}";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            Agama that = (Agama)o;
            return Objects.equals(this.android, that.android);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.android});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null android is written as a null Parcelable and reads back as null, so an empty Agama
        // survives the round trip.
        dest.writeParcelable(this.android, flags);
    }
}
