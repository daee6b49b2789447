/*
 * Holds what a license request needs: license URL, token and key ID provider. Instances come
 * either from a Builder that validates them or from a Parcel, so they can pass between Android
 * components. The parcel form stores only the URL text, token and provider, and the URL object is
 * parsed again when read.
 */
package app.widevine;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.InvalidObjectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import parcel.ReadableText;

public final class AssetConfiguration implements Parcelable {
    public static final Creator<AssetConfiguration> CREATOR = new Creator<AssetConfiguration>() {
        @Override
        public AssetConfiguration createFromParcel(Parcel in) {
            return new AssetConfiguration(in);
        }

        @Override
        public AssetConfiguration[] newArray(int size) {
            return new AssetConfiguration[size];
        }
    };

    private final String token;
    /**
     * Kept beside licenseUrl because only this text is written to the parcel.
     */
    private String licenseUrlText;
    private URL licenseUrl;
    private ReadableText keyIdProvider;

    /**
     * Reads fields in the same order writeToParcel writes them; URL text that fails to parse is
     * printed and leaves licenseUrl null.
     */
    private AssetConfiguration(Parcel src) {
        this.licenseUrlText = src.readString();
        try {
            this.licenseUrl = new URL(this.licenseUrlText);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        this.token = src.readString();
        // The key ID provider must itself be Parcelable and is loaded with ReadableText's class
        // loader.
        keyIdProvider = src.readParcelable(ReadableText.class.getClassLoader());
    }

    private AssetConfiguration(Builder builder) {
        licenseUrlText = builder.licenseUrlText;
        licenseUrl = builder.licenseUrl;
        token = builder.token;
        keyIdProvider = builder.keyIdProvider;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ReadableText getKeyIdProvider() {
        return keyIdProvider;
    }

    public URL getLicenseUrl() {
        return licenseUrl;
    }

    public String getToken() {
        return token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.licenseUrlText);
        dest.writeString(this.token);
        dest.writeParcelable(this.keyIdProvider, flags);
    }

    public static class Builder {
        /**
         * matches needs the whole protocol to equal https, ignoring case, so http or ftp URLs fail
         * the check.
         */
        private final Pattern httpsPattern = Pattern.compile("https", Pattern.CASE_INSENSITIVE);

        private String licenseUrlText;
        private URL licenseUrl;
        private String token;
        private ReadableText keyIdProvider;

        public AssetConfiguration build() throws MalformedURLException, InvalidObjectException {
            // A null or empty license URL falls back to a fixed https endpoint rather than
            // failing.
            if (TextUtils.isEmpty(licenseUrlText)) {
                licenseUrlText = "https://widevine-proxy.drm.technology/proxy";
            }
            // Test for a valid URL by converting the string to a URL.
            try {
                licenseUrl = new URL(licenseUrlText);
            } catch (MalformedURLException e) {
                throw e;
            }

            // Check for https pattern.
            Matcher matcher = httpsPattern.matcher(licenseUrl.getProtocol());
            if (!matcher.matches()) {
                throw new InvalidObjectException("License URL must be https!");
            }

            // Both null and empty tokens are rejected.
            if (TextUtils.isEmpty(token)) {
                throw new InvalidObjectException("Token cannot be empty!");
            }

            if (keyIdProvider == null) {
                throw new InvalidObjectException("Must supply KID provider!");
            }

            // Every check has passed at this point, so a built configuration always has a parsed
            // https URL, a non-empty token and a key ID provider.
            return new AssetConfiguration(this);
        }

        public Builder setKeyIdProvider(ReadableText keyIdProvider) {
            this.keyIdProvider = keyIdProvider;
            return this;
        }

        public Builder setLicenseUrlText(String licenseUrlText) {
            this.licenseUrlText = licenseUrlText;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }
    }
}
