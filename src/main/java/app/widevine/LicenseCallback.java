/*
 * Serves ExoPlayer's DRM requests. Key requests are posted as a JSON body with the token, request
 * bytes and key ID to the configured license URL. Provisioning requests go to the device-supplied
 * URL with the signed request appended. I/O and JSON failures are rethrown as
 * MediaDrmCallbackException.
 */
package app.widevine;

import android.net.Uri;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.UUID;

import org.json.JSONException;

import parcel.ReadableText;

public final class LicenseCallback implements MediaDrmCallback {
    private ReadableText keyIdProvider;
    private String token;
    private URL licenseUrl;

    /**
     * Reads the key ID provider, token and URL once, and every key request reuses them.
     */
    public LicenseCallback(AssetConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalStateException("No asset configuration detected, did you initialise AssetConfiguration correctly?");
        }
        keyIdProvider = configuration.getKeyIdProvider();
        token = configuration.getToken();
        licenseUrl = configuration.getLicenseUrl();
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        try {
        // The key ID is read again on every key request.
        String kid = keyIdProvider.readText();
        String requestBody = LicenseClient.buildRequestBody(request.getData(), token, kid);

        return LicenseClient.open(licenseUrl).execute(requestBody, new ByteArrayOutputStream(), true);
        } catch (IOException | JSONException e) {
            throw new MediaDrmCallbackException(new DataSpec(Uri.parse(licenseUrl.toString())), Uri.EMPTY, Collections.emptyMap(), 0, e);
        }
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        try {
        // The request bytes become text in the platform default charset and are appended as the
        // signedRequest parameter.
        StringBuilder sb = new StringBuilder()
                .append(request.getDefaultUrl())
                .append("&signedRequest=")
                .append(new String(request.getData()));

        URL url = new URL(sb.toString());
        // With addParams false, execute sends no body or headers of its own.
        return LicenseClient.open(url).execute("", new ByteArrayOutputStream(), false);
        } catch (IOException e) {
            throw new MediaDrmCallbackException(new DataSpec(Uri.parse(request.getDefaultUrl())), Uri.EMPTY, Collections.emptyMap(), 0, e);
        }
    }
}
