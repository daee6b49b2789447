/*
 * Holds the Widevine scheme UUID used when ExoPlayerManager creates DRM session managers.
 */
package app.widevine;

import java.util.UUID;

public final class WidevineConstants {
    public static final UUID WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
}
