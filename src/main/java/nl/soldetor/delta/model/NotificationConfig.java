/*
 * Parcelable notification settings holding button text, a numeric delay, a message and a title.
 * Objects are built from a Parcel and then adjusted through setters. equals and hashCode cover all
 * four fields.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class NotificationConfig implements Parcelable {

    private String button;
    private long delay;
    private String message;
    private String title;

    /**
     * The only constructor, so every instance starts from a Parcel and can be changed afterwards
     * with the setters.
     */
    protected NotificationConfig(Parcel in) {
        button = in.readString();
        // The delay is read as a long between two strings; this position must match writeToParcel,
        // which writes button, delay, message, then title.
        delay = in.readLong();
        message = in.readString();
        title = in.readString();
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "NotificationConfig{" +
                "button='" + button + '\'' +
                ", delay=" + delay +
                ", message='" + message + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(button);
        dest.writeLong(delay);
        dest.writeString(message);
        dest.writeString(title);
    }

    /**
     * Android uses this CREATOR to rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<NotificationConfig> CREATOR = new Creator<NotificationConfig>() {
        @Override
        public NotificationConfig createFromParcel(Parcel in) {
            return new NotificationConfig(in);
        }

        @Override
        public NotificationConfig[] newArray(int size) {
            return new NotificationConfig[size];
        }
    };

    /**
     * Compares delay by value and the three strings with Objects.equals, so null strings on both
     * sides count as equal; the exact class check excludes subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NotificationConfig that = (NotificationConfig) o;
        return delay == that.delay &&
                Objects.equals(button, that.button) &&
                Objects.equals(message, that.message) &&
                Objects.equals(title, that.title);
    }

    /**
     * Hashes the same four fields as equals, so equal configs always share a hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(button, delay, message, title);
    }
}
