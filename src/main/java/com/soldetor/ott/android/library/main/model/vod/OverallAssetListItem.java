package com.soldetor.ott.android.library.main.model.vod;

/** One entry of a catch-up list: an asset and the channel (service) that offers it. */
public class OverallAssetListItem {

    public Asset asset;
    public String serviceID;

    public Asset getAsset() {
        return asset;
    }

    public String getServiceID() {
        return serviceID;
    }

    @Override
    public String toString() {
        return "OverallAssetListItem{" +
                "asset=" + asset +
                ", serviceID='" + serviceID + '\'' +
                '}';
    }
}
