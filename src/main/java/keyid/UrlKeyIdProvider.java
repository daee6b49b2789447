/*
 * Downloads the document at a URL and returns the first quoted default_KID value found in it. When
 * parcelled, only the URL string is written, and it is turned back into a URL on the other side.
 */
package keyid;

import android.os.Parcel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import parcel.ReadableText;

/** The key id of a DASH stream: the {@code cenc:default_KID} of its manifest, read from the stream's URL. */
public class UrlKeyIdProvider implements ReadableText {
    public static final Creator<UrlKeyIdProvider> CREATOR = new Creator<UrlKeyIdProvider>() {
        @Override
        public UrlKeyIdProvider createFromParcel(Parcel in) {
            try {
                return new UrlKeyIdProvider(new URL(in.readString()));
            } catch (IOException e) {
                // A malformed URL string (MalformedURLException is an IOException) becomes an
                // unchecked exception here, since createFromParcel cannot throw checked ones.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public UrlKeyIdProvider[] newArray(int size) {
            return new UrlKeyIdProvider[size];
        }
    };

    /**
     * Takes the quoted text after default_KID= and allows spaces around the equals sign; e.g.
     * cenc:default_KID = "ab-12" yields ab-12.
     */
    private static final Pattern KID = Pattern.compile("default_KID\\s*=\\s*\"([^\"]+)\"");

    private final URL url;

    public UrlKeyIdProvider(URL url) {
        this.url = url;
    }

    @Override
    public String readText() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole body is read into memory in 4096-byte chunks before matching;
        // try-with-resources closes the stream even if reading fails.
        try (InputStream in = url.openStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        Matcher m = KID.matcher(new String(out.toByteArray(), StandardCharsets.UTF_8));
        // Only the first match counts; a document without the attribute gives null.
        return m.find() ? m.group(1) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url.toString());
    }
}
