/*
 * String keys for entries in a DRM details map. The private constructor prevents instances.
 */
package nl.soldetor.delta.model;

public class DrmDetailsMapKeys {

    public static final String ENCRYPTION_MODE = "encryptionMode";
    public static final String LICENSE_URL = "laUrl";
    public static final String STREAMING_MODE = "streamingMode";
    public static final String TOKEN = "token";
    public static final String TYPE = "type";

    private DrmDetailsMapKeys() {
        // Intentionally blank
    }
}
