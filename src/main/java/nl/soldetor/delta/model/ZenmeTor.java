/*
 * Holds three string settings, an analytics address, a nanoCDN host and domain names, behind
 * getters and setters, and carries them across Parcels. Its only constructor takes a Parcel, so
 * instances are built through CREATOR or by subclasses.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ZenmeTor implements Parcelable {

    private String analyticsAddress;
    private String nanoCDNHost;
    private String zenmetorDomainNames;

    protected ZenmeTor(Parcel in) {
        // The field order here must match writeToParcel. All three fields are strings, so a
        // mismatch would not fail; it would silently swap values.
        this.analyticsAddress = in.readString();
        this.nanoCDNHost = in.readString();
        this.zenmetorDomainNames = in.readString();
    }

    public static final Creator<ZenmeTor> CREATOR = new Creator<ZenmeTor>() {
        @Override
        public ZenmeTor createFromParcel(Parcel in) {
            return new ZenmeTor(in);
        }

        @Override
        public ZenmeTor[] newArray(int size) {
            return new ZenmeTor[size];
        }
    };

    public String getAnalyticsAddress() {
        return this.analyticsAddress;
    }

    public String getNanoCDNHost() {
        return this.nanoCDNHost;
    }

    /**
     * Returns the domain-name setting as one string, exactly as it was received, with no splitting
     * here.
     */
    public String getZenmetorDomainNames() {
        return this.zenmetorDomainNames;
    }

    public void setAnalyticsAddress(String analyticsAddress) {
        this.analyticsAddress = analyticsAddress;
    }

    public void setNanoCDNHost(String nanoCDNHost) {
        this.nanoCDNHost = nanoCDNHost;
    }

    public void setZenmetorDomainNames(String zenmetorDomainNames) {
        this.zenmetorDomainNames = zenmetorDomainNames;
    }

    public String toString() {
        return "ZenmeTor{analyticsAddress='" + this.analyticsAddress + '\'' + ", nanoCDNHost='" + this.nanoCDNHost + '\'' + ", zenmetorDomainNames='" + this.zenmetorDomainNames + '\'' + "}";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ZenmeTor that = (ZenmeTor)o;
            // Compares each field null-safely, so two instances whose three fields are all null
            // are equal, which matches the hash below.
            return !Objects.equals(this.analyticsAddress, that.analyticsAddress) ? false : (!Objects.equals(this.nanoCDNHost, that.nanoCDNHost) ? false : Objects.equals(this.zenmetorDomainNames, that.zenmetorDomainNames));
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Uses the same three fields as equals, so equal instances hash alike.
        return Objects.hash(new Object[]{this.analyticsAddress, this.nanoCDNHost, this.zenmetorDomainNames});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed and read back as null in the Parcel constructor.
        dest.writeString(analyticsAddress);
        dest.writeString(nanoCDNHost);
        dest.writeString(zenmetorDomainNames);
    }
}
