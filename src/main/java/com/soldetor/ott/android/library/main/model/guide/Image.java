/*
 * Holds an image URL with an attribution string and moves it across Android Parcels. The Parcel
 * constructor reads the fields in the order writeToParcel writes them: the URL first as a
 * Serializable, then the attribution. CREATOR hands each Parcel to that constructor. Equality and
 * hashing use both fields, and treat null as a value of its own.
 */
package com.soldetor.ott.android.library.main.model.guide;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URL;

public class Image implements Parcelable {

    public URL url;
    public String attribution;

    public Image() {
    }

    /**
     * Must read in the same order writeToParcel writes; swapping the two reads would misread the
     * data.
     */
    protected Image(Parcel in) {
        this.url = (URL) in.readSerializable();
        this.attribution = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public String getAttribution() {
        return attribution;
    }

    public URL getUrl() {
        return url;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Image{" +
                "url=" + url +
                ", attribution='" + attribution + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Image image = (Image) o;
        return (url != null ? url.equals(image.url) : image.url == null) && (attribution != null ? attribution.equals(image.attribution) : image.attribution == null);
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as 31 * urlHash + attributionHash, with 0 for a null
        // field; for example, a null url with attribution hash h gives h.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (attribution != null ? attribution.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.url);
        dest.writeString(this.attribution);
    }
}
