/*
 * Wraps one private AudioTrackConfig, reached through getAndroid and setAndroid, and carries it
 * across Parcels as a nested Parcelable. Unlike Agama it has no empty constructor, so instances
 * come from the one-argument constructor or from CREATOR.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class AudioTrack implements Parcelable {

    private AudioTrackConfig android;

    protected AudioTrack(Parcel in) {
        // Reads with the AudioTrackConfig class loader so the nested CREATOR resolves. This read
        // must mirror the single writeParcelable in writeToParcel.
        this.android = in.readParcelable(AudioTrackConfig.class.getClassLoader());
    }

    public static final Creator<AudioTrack> CREATOR = new Creator<AudioTrack>() {
        @Override
        public AudioTrack createFromParcel(Parcel in) {
            return new AudioTrack(in);
        }

        @Override
        public AudioTrack[] newArray(int size) {
            return new AudioTrack[size];
        }
    };

    public AudioTrack(AudioTrackConfig android) {
        this.android = android;
    }

    public AudioTrackConfig getAndroid() {
        return this.android;
    }

    public void setAndroid(AudioTrackConfig android) {
        this.android = android;
    }

    public String toString() {
        return "AudioTrack{android=" + this.android + "}";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            AudioTrack that = (AudioTrack)o;
            // Equality and the hash below both depend only on the wrapped config, including when
            // it is null.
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
        dest.writeParcelable(this.android, flags);
    }
}
