/*
 * Parcelable holder for app-wide settings: several URL and identifier strings, four nested
 * Parcelable sections, two stream property sets and a session update frequency string. A Parcel
 * round trip goes through writeToParcel and the Parcel constructor, which must keep the same
 * ten-field order. equals and hashCode cover all ten fields, so two configs compare equal only
 * when every string and every nested object is equal. Instances are created from a Parcel or by
 * other code that sets the public fields directly.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class DeltaConfig implements Parcelable {
    public String helpUrl;
    public String chromecastID;
    public String termsAndConditionsUrl;
    public String privacyUrl;
    public ZenmeTor zenmeTor;
    public Agama agama;
    public AudioTrack audioTrack;
    public StreamProperties liveStreamProperties;
    public StreamProperties catchupStreamProperties;
    public String sessionUpdateFrequency;

    /**
     * Mirrors writeToParcel exactly: four strings, five nested Parcelables, then one string.
     * Inserting a field on one side only shifts every later read.
     */
    protected DeltaConfig(Parcel in) {
        helpUrl = in.readString();
        chromecastID = in.readString();
        termsAndConditionsUrl = in.readString();
        privacyUrl = in.readString();
        // readParcelable needs a class loader that can find the nested type, so each read passes
        // the loader of the expected class.
        zenmeTor = in.readParcelable(ZenmeTor.class.getClassLoader());
        agama = in.readParcelable(Agama.class.getClassLoader());
        audioTrack = in.readParcelable(AudioTrack.class.getClassLoader());
        // Both stream property sets share one type and differ only by position, so swapping these
        // two reads would silently swap the live and catch-up settings.
        liveStreamProperties = in.readParcelable(StreamProperties.class.getClassLoader());
        catchupStreamProperties = in.readParcelable(StreamProperties.class.getClassLoader());
        sessionUpdateFrequency = in.readString();
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getChromecastID() {
        return chromecastID;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public ZenmeTor getZenmeTor() {
        return zenmeTor;
    }

    public AudioTrack getAudioTrack() {
        return audioTrack;
    }

    public StreamProperties getLiveStreamProperties() {
        return liveStreamProperties;
    }

    public StreamProperties getCatchupStreamProperties() {
        return catchupStreamProperties;
    }

    public String getSessionUpdateFrequency() {
        return sessionUpdateFrequency;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setChromecastID(String chromecastID) {
        this.chromecastID = chromecastID;
    }

    public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
        this.termsAndConditionsUrl = termsAndConditionsUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setZenmeTor(ZenmeTor zenmeTor) {
        this.zenmeTor = zenmeTor;
    }

    public void setAudioTrack(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }

    public void setLiveStreamProperties(StreamProperties liveStreamProperties) {
        this.liveStreamProperties = liveStreamProperties;
    }

    public void setCatchupStreamProperties(StreamProperties catchupStreamProperties) {
        this.catchupStreamProperties = catchupStreamProperties;
    }

    public void setSessionUpdateFrequency(String sessionUpdateFrequency) {
        this.sessionUpdateFrequency = sessionUpdateFrequency;
    }

    /**
     * Android calls this CREATOR to rebuild the object through the protected Parcel constructor.
     */
    public static final Creator<DeltaConfig> CREATOR = new Creator<DeltaConfig>() {
        @Override
        public DeltaConfig createFromParcel(Parcel in) {
            return new DeltaConfig(in);
        }

        @Override
        public DeltaConfig[] newArray(int size) {
            return new DeltaConfig[size];
        }
    };

    /**
     * Zero means the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(helpUrl);
        dest.writeString(chromecastID);
        dest.writeString(termsAndConditionsUrl);
        dest.writeString(privacyUrl);
        // writeParcelable records each object's class name before its contents, which lets
        // readParcelable pick the right CREATOR on the other side.
        dest.writeParcelable(zenmeTor, flags);
        dest.writeParcelable(agama, flags);
        dest.writeParcelable(audioTrack, flags);
        dest.writeParcelable(liveStreamProperties, flags);
        dest.writeParcelable(catchupStreamProperties, flags);
        dest.writeString(sessionUpdateFrequency);
    }

    /**
     * Exact class match rather than instanceof, so a subclass instance never equals a DeltaConfig.
     * Objects.equals treats two null fields as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeltaConfig that = (DeltaConfig) o;
        return Objects.equals(helpUrl, that.helpUrl) &&
                Objects.equals(chromecastID, that.chromecastID) &&
                Objects.equals(termsAndConditionsUrl, that.termsAndConditionsUrl) &&
                Objects.equals(privacyUrl, that.privacyUrl) &&
                Objects.equals(zenmeTor, that.zenmeTor) &&
                Objects.equals(agama, that.agama) &&
                Objects.equals(audioTrack, that.audioTrack) &&
                Objects.equals(liveStreamProperties, that.liveStreamProperties) &&
                Objects.equals(catchupStreamProperties, that.catchupStreamProperties) &&
                Objects.equals(sessionUpdateFrequency, that.sessionUpdateFrequency);
    }

    /**
     * Hashes the same ten fields that equals compares, which keeps equal configs at equal hash
     * codes for use in hash maps and sets.
     */
    @Override
    public int hashCode() {
        return Objects.hash(helpUrl, chromecastID, termsAndConditionsUrl, privacyUrl, zenmeTor, agama, audioTrack, liveStreamProperties, catchupStreamProperties, sessionUpdateFrequency);
    }

    /**
     * String fields are wrapped in quotes, while nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "DeltaConfig{" +
                "helpUrl='" + helpUrl + '\'' +
                ", chromecastID='" + chromecastID + '\'' +
                ", termsAndConditionsUrl='" + termsAndConditionsUrl + '\'' +
                ", privacyUrl='" + privacyUrl + '\'' +
                ", zenmeTor=" + zenmeTor +
                ", agama=" + agama +
                ", audioTrack=" + audioTrack +
                ", liveStreamProperties=" + liveStreamProperties +
                ", catchupStreamProperties=" + catchupStreamProperties +
                ", sessionUpdateFrequency='" + sessionUpdateFrequency + '\'' +
                '}';
    }
}
