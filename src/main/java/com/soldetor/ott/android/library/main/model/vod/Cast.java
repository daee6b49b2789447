/*
 * Groups credited people into four role lists, director, actor, presenter and guest, each holding
 * CastMember entries. The lists are parceled one after another in that fixed order, and the Parcel
 * constructor reads them back in the same order. Any list may be null and stays null after
 * parceling. equals and hashCode both cover all four lists.
 */
package com.soldetor.ott.android.library.main.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Cast implements Parcelable {

    public List<CastMember> director;
    public List<CastMember> actor;
    public List<CastMember> presenter;
    public List<CastMember> guest;

    public Cast() {
    }

    /**
     * Read order must match writeToParcel; swapping two reads would silently put one role's
     * members under another.
     */
    protected Cast(Parcel in) {
        director = in.createTypedArrayList(CastMember.CREATOR);
        actor = in.createTypedArrayList(CastMember.CREATOR);
        presenter = in.createTypedArrayList(CastMember.CREATOR);
        guest = in.createTypedArrayList(CastMember.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Cast cast = (Cast) o;

        // Each list is compared element by element; null equals only null, and an empty list
        // differs from null.
        if (director != null ? !director.equals(cast.director) : cast.director != null)
            return false;
        if (actor != null ? !actor.equals(cast.actor) : cast.actor != null) return false;
        if (presenter != null ? !presenter.equals(cast.presenter) : cast.presenter != null)
            return false;
        return guest != null ? guest.equals(cast.guest) : cast.guest == null;
    }

    public List<CastMember> getActor() {
        return actor;
    }

    public List<CastMember> getDirector() {
        return director;
    }

    public List<CastMember> getGuest() {
        return guest;
    }

    public List<CastMember> getPresenter() {
        return presenter;
    }

    @Override
    public int hashCode() {
        // Mixes the four lists with factor 31 in the order equals checks them. A null list adds 0
        // while an empty list adds 1, so the two hash apart just as equals keeps them apart.
        int result = director != null ? director.hashCode() : 0;
        result = 31 * result + (actor != null ? actor.hashCode() : 0);
        result = 31 * result + (presenter != null ? presenter.hashCode() : 0);
        result = 31 * result + (guest != null ? guest.hashCode() : 0);
        return result;
    }

    public void setActor(List<CastMember> actor) {
        this.actor = actor;
    }

    public void setDirector(List<CastMember> director) {
        this.director = director;
    }

    public void setGuest(List<CastMember> guest) {
        this.guest = guest;
    }

    public void setPresenter(List<CastMember> presenter) {
        this.presenter = presenter;
    }

    @Override
    public String toString() {
        return "Cast{" + "director=" + director + ", actor=" + actor + ", presenter=" + presenter + ", guest=" + guest + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list goes out as a length followed by its elements. A null list is written as -1,
        // which createTypedArrayList turns back into null.
        dest.writeTypedList(director);
        dest.writeTypedList(actor);
        dest.writeTypedList(presenter);
        dest.writeTypedList(guest);
    }

    public static final Creator<Cast> CREATOR = new Creator<Cast>() {
        @Override
        public Cast createFromParcel(Parcel in) {
            return new Cast(in);
        }

        @Override
        public Cast[] newArray(int size) {
            return new Cast[size];
        }
    };
}
