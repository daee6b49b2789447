/*
 * Holds a list name, its TypeList kind, tags and the ListItem entries to send as a change, and
 * parcels them. writeToParcel writes the name, type ordinal, tags and items in that order. The
 * Parcel constructor reads them back the same way, rebuilding each item through ListItem.CREATOR.
 */
package com.soldetor.ott.android.library.main.model.lists;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class ListChangeRequest implements Parcelable {
    public static final Parcelable.Creator<ListChangeRequest> CREATOR = new Parcelable.Creator<ListChangeRequest>() {
        public ListChangeRequest createFromParcel(Parcel in) {
            return new ListChangeRequest(in);
        }

        public ListChangeRequest[] newArray(int size) {
            return new ListChangeRequest[size];
        }
    };
    private String name;
    private TypeList type;
    private ArrayList<String> tags;
    private ArrayList<ListItem> items;

    protected ListChangeRequest(Parcel in) {
        this.name = in.readString();
        // The type travels as its ordinal, with -1 standing for null; reordering the TypeList
        // constants would change which type a parcelled ordinal maps back to.
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : TypeList.values()[tmpType];
        // createStringArrayList and createTypedArrayList return null when a null list was written,
        // so both lists can come back null.
        this.tags = in.createStringArrayList();
        this.items = in.createTypedArrayList(ListItem.CREATOR);
    }

    public ListChangeRequest(String name, TypeList type, ArrayList<String> tags, ArrayList<ListItem> items) {
        this.name = name;
        this.type = type;
        this.tags = tags;
        this.items = items;
    }

    public ArrayList<ListItem> getItems() {
        return items;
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

    public void setItems(ArrayList<ListItem> items) {
        this.items = items;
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
    public String toString() {
        return "ListChangeRequest{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", tags=" + tags +
                ", items=" + items +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListChangeRequest request = (ListChangeRequest) o;
        // type is an enum, so == compares it; the lists are compared element by element through
        // their own equals.
        return Objects.equals(name, request.name) && type == request.type && Objects.equals(tags, request.tags) && Objects.equals(items, request.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type, tags, items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Mirrors the read in the Parcel constructor: a null type is written as -1, any other type
        // as ordinal().
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeStringList(this.tags);
        dest.writeTypedList(this.items);
    }
}
