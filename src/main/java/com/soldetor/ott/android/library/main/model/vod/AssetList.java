/*
 * Holds an identifier and a display name for a list of assets. Both are parceled as two strings,
 * listID then name, in the same order in each direction.
 */
package com.soldetor.ott.android.library.main.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetList implements Parcelable {

    public String listID;
    public String name;

    public AssetList() {
    }

    protected AssetList(Parcel in) {
        listID = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AssetList assetList = (AssetList) o;

        // Null-safe comparison: two null IDs count as equal, but a null and a non-null do not.
        if (listID != null ? !listID.equals(assetList.listID) : assetList.listID != null)
            return false;
        return name != null ? name.equals(assetList.name) : assetList.name == null;
    }

    public String getListID() {
        return listID;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals uses with the usual factor of 31; a null field
        // contributes 0.
        int result = listID != null ? listID.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public void setListID(String listID) {
        this.listID = listID;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AssetList{" + "listID='" + listID + '\'' + ", name='" + name + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: listID first, then name.
        dest.writeString(listID);
        dest.writeString(name);
    }

    public static final Creator<AssetList> CREATOR = new Creator<AssetList>() {
        @Override
        public AssetList createFromParcel(Parcel in) {
            return new AssetList(in);
        }

        @Override
        public AssetList[] newArray(int size) {
            return new AssetList[size];
        }
    };
}
