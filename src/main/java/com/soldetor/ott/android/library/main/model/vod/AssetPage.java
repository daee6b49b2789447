/*
 * Pairs one page of assets with a separate int total, which is stored as given rather than derived
 * from the list size. Both are parceled, the list first.
 */
package com.soldetor.ott.android.library.main.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class AssetPage implements Parcelable {

    private List<Asset> assets;
    private int  total;

    /**
     * Reads the list with Asset.CREATOR and then the total, mirroring writeToParcel; a list
     * written as null reads back as null.
     */
    protected AssetPage(Parcel in) {
        assets = in.createTypedArrayList(Asset.CREATOR);
        total = in.readInt();
    }

    /**
     * The only public constructor, so callers must supply both the assets and the total; there is
     * no default instance.
     */
    public AssetPage(List<Asset> assets, int total) {
        this.assets = assets;
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AssetPage assetPage = (AssetPage) o;
        // Both the total and the element-wise list contents must match.
        return total == assetPage.total && Objects.equals(assets, assetPage.assets);
    }

    public List<Asset> getAssets() {
        return assets;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int hashCode() {
        return Objects.hash(assets, total);
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "AssetPage{" + "assets=" + assets + ", total=" + total + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(assets);
        dest.writeInt(total);
    }

    public static final Creator<AssetPage> CREATOR = new Creator<AssetPage>() {
        @Override
        public AssetPage createFromParcel(Parcel in) {
            return new AssetPage(in);
        }

        @Override
        public AssetPage[] newArray(int size) {
            return new AssetPage[size];
        }
    };
}
