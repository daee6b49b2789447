/*
 * Holds one mutable set of settings as a Parcelable: an enabled flag, a url, a port, two report
 * intervals and an operator ID. The Parcel constructor and readFromParcel read the fields in
 * exactly the order writeToParcel writes them. Any field that is added or moved must therefore be
 * changed in all three places together.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class AgamaConfig implements Parcelable {

    public boolean enabled;
    public String url;
    public int portNumber;
    public int reportInterval;
    public int idReportInterval;
    public String operatorID;

    public AgamaConfig() {
    }

    protected AgamaConfig(Parcel in) {
        // The boolean travels as a single byte, 1 for true and 0 for false; any non-zero byte
        // reads back as true.
        this.enabled = in.readByte() != 0;
        this.url = in.readString();
        this.portNumber = in.readInt();
        this.reportInterval = in.readInt();
        this.idReportInterval = in.readInt();
        this.operatorID = in.readString();
    }

    public void readFromParcel(Parcel source) {
        this.enabled = source.readByte() != 0;
        this.url = source.readString();
        this.portNumber = source.readInt();
        this.reportInterval = source.readInt();
        this.idReportInterval = source.readInt();
        this.operatorID = source.readString();
    }

    /**
     * Parcel.readParcelable uses this to rebuild instances, including the one nested in Agama; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<AgamaConfig> CREATOR = new Creator<AgamaConfig>() {
        @Override
        public AgamaConfig createFromParcel(Parcel in) {
            return new AgamaConfig(in);
        }

        @Override
        public AgamaConfig[] newArray(int size) {
            return new AgamaConfig[size];
        }
    };

    public String toString() {
        return "AgamaConfig{enabled=" + this.enabled + ", url='" + this.url + '\'' + ", portNumber=" + this.portNumber + ", reportInterval=" + this.reportInterval + ", idReportInterval=" + this.idReportInterval + ", operatorID='" + this.operatorID + '\'' + "}";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            AgamaConfig that = (AgamaConfig)o;
            // Compares the primitive fields first and the two strings last, using null-safe
            // Objects.equals. Two configs whose url is null on both sides therefore count as
            // equal.
            return this.enabled != that.enabled ? false : (this.portNumber != that.portNumber ? false : (this.reportInterval != that.reportInterval ? false :
                    (this.idReportInterval != that.idReportInterval ? false :
                            (!Objects.equals(this.url, that.url) ? false : Objects.equals(this.operatorID, that.operatorID)))));
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal configs give equal hashes; the
        // primitives are boxed into the array.
        return Objects.hash(new Object[]{this.enabled, this.url, this.portNumber, this.reportInterval, this.idReportInterval, this.operatorID});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte)(this.enabled ? 1 : 0));
        dest.writeString(this.url);
        dest.writeInt(this.portNumber);
        dest.writeInt(this.reportInterval);
        dest.writeInt(this.idReportInterval);
        dest.writeString(this.operatorID);
    }
}
