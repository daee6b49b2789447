/*
 * Pairs a ListDefinition with the ListItemAsset entries that fill it, and parcels both.
 * writeToParcel writes the definition with writeParcelable and the entries as a typed list. The
 * Parcel constructor reads them back in that order, using ListDefinition's class loader for the
 * first and ListItemAsset.CREATOR for the entries.
 */
package com.soldetor.ott.android.library.main.model.lists;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class ListContents implements Parcelable {

    public static final Parcelable.Creator<ListContents> CREATOR = new Parcelable.Creator<ListContents>() {
        @Override
        public ListContents createFromParcel(Parcel source) {
            return new ListContents(source);
        }

        @Override
        public ListContents[] newArray(int size) {
            return new ListContents[size];
        }
    };

    private ListDefinition details;
    private ArrayList<ListItemAsset> items;

    protected ListContents(Parcel in) {
        // writeParcelable records the class name ahead of the data, so this read needs a loader
        // that can find ListDefinition; a null definition reads back as null.
        this.details = in.readParcelable(ListDefinition.class.getClassLoader());
        this.items = in.createTypedArrayList(ListItemAsset.CREATOR);
    }

    public ListContents(ListDefinition details, ArrayList<ListItemAsset> items) {
        this.details = details;
        this.items = items;
    }

    public ListDefinition getDetails() {
        return details;
    }

    public ArrayList<ListItemAsset> getItems() {
        return items;
    }

    public void setDetails(ListDefinition details) {
        this.details = details;
    }

    public void setItems(ArrayList<ListItemAsset> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "ListContents{" +
                "details=" + details +
                ", items=" + items +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListContents contents = (ListContents) o;
        // Two contents are equal only when both the definition and the whole entry list, in order,
        // are equal.
        return Objects.equals(details, contents.details) && Objects.equals(items, contents.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(details, items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.details, flags);
        // The flags are passed through to the nested definition.
        dest.writeTypedList(this.items);
    }
}
