/*
 * Holds version-check settings: a blocked flag, a store-button flag, a store URL and a
 * NotificationConfig, with a getter and setter for each and parcel support. The Parcel constructor
 * reads the fields in the exact order writeToParcel writes them: URL, notification, then the two
 * flags as bytes.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionConfig implements Parcelable {

    private boolean blocked;
    private boolean storeButton;
    private String storeUrl;
    private NotificationConfig notification;

    /**
     * This is the only constructor, so code outside the package or subclasses gets instances
     * through CREATOR and then adjusts them with the setters.
     */
    protected VersionConfig(Parcel in) {
        storeUrl = in.readString();
        notification = in.readParcelable(NotificationConfig.class.getClassLoader());
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel emits for
        // each flag.
        blocked = in.readByte() != 0;
        storeButton = in.readByte() != 0;
    }

    public static final Creator<VersionConfig> CREATOR = new Creator<VersionConfig>() {
        @Override
        public VersionConfig createFromParcel(Parcel in) {
            return new VersionConfig(in);
        }

        @Override
        public VersionConfig[] newArray(int size) {
            return new VersionConfig[size];
        }
    };

    public void setBlocked(boolean isBlocked) {
        this.blocked = isBlocked;
    }

    public boolean isBlocked() {
        return this.blocked;
    }

    public void setStoreButton(boolean isStoreButton) {
        this.storeButton = isStoreButton;
    }

    public boolean isStoreButton() {
        return storeButton;
    }

    public void setStoreUrl(String url) {
        this.storeUrl = url;
    }

    public void setNotification(NotificationConfig notificationModel) {
        this.notification = notificationModel;
    }

    public String getStoreUrl() {
        return this.storeUrl;
    }

    public NotificationConfig getNotification() {
        return notification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeUrl);
        dest.writeParcelable(notification, flags);
        // Each boolean takes one byte, because the flags are written as bytes rather than as a
        // boolean type.
        dest.writeByte((byte) (blocked ? 1 : 0));
        dest.writeByte((byte) (storeButton ? 1 : 0));
    }
}
