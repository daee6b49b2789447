/*
 * Holds a named list record (identifier, name, list type and string tags) and carries it across
 * Android Parcel boundaries. writeToParcel and the Parcel constructor must handle the fields in
 * the same order (ID, name, type, tags), because a Parcel is read back by position only. CREATOR
 * is what the framework calls to rebuild an instance. equals and hashCode cover all four fields.
 */
package com.soldetor.ott.android.library.main.model.lists;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class Lists implements Parcelable {

    private String ID;
    private String name;
    private TypeList type;
    private ArrayList<String> tags;

    protected Lists(Parcel in) {
        ID = in.readString();
        name = in.readString();
        // The type arrives as its enum ordinal, with -1 meaning null; reordering TypeList's
        // constants changes which constant a stored ordinal decodes to.
        int tmpType = in.readInt();
        type = tmpType == -1 ? null : TypeList.values()[tmpType];
        tags = in.createStringArrayList();
    }

    public Lists(String ID, String name, TypeList type, ArrayList<String> tags) {
        this.ID = ID;
        this.name = name;
        this.type = type;
        this.tags = tags;
    }

    public static final Creator<Lists> CREATOR = new Creator<Lists>() {
        @Override
        public Lists createFromParcel(Parcel in) {
            return new Lists(in);
        }

        @Override
        public Lists[] newArray(int size) {
            return new Lists[size];
        }
    };

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public TypeList getType() {
        return type;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setType(TypeList type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Lists lists = (Lists) o;

        // type is compared with == because enum constants are singletons; tags match only when
        // both lists hold the same strings in the same order.
        return Objects.equals(ID, lists.ID) &&
                Objects.equals(name, lists.name) &&
                type == lists.type &&
                Objects.equals(tags, lists.tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, name, type, tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(ID);
        parcel.writeString(name);
        // A null type is written as -1, which no ordinal can take, so the reader can restore null.
        parcel.writeInt(type == null ? -1 : type.ordinal());
        parcel.writeStringList(tags);
    }
}
