/*
 * Runs one HTTP POST over a single HttpURLConnection. open creates the connection, and execute
 * optionally writes a JSON body with version and content-type headers, requires status 200 and
 * returns the whole response as bytes. execute always disconnects in finally, so an instance
 * serves one request.
 */
package app.widevine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LicenseClient {
    private final String versionHeader = "vuplay-version";
    private final String contentTypeHeader = "Content-Type";
    private final String jsonContentType = "application/json";
    private final String postMethod = "POST";
    private HttpURLConnection connection;

    private LicenseClient(HttpURLConnection connection) {
        this.connection = connection;
    }

    public static LicenseClient open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        return new LicenseClient(connection);
    }

    /**
     * Stores each byte as an unsigned int from 0 to 255, so bytes 0x08 and 0xFF become [8,255] in
     * drm_info, next to the token and kid strings.
     */
    public static String buildRequestBody(byte[] data, String token, String kid) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("token", token);
        JSONArray drmInfo = new JSONArray();
        for (byte b : data) {
            drmInfo.put(b & 0xff);
        }
        obj.put("drm_info", drmInfo);
        obj.put("kid", kid);
        return obj.toString();
    }

    /**
     * Any status other than 200 disconnects and throws. The message carries the code and, when the
     * response has a transaction ID header, its first value, for example "License server Response
     * code: 403 transaction ID:abc".
     */
    private void checkResponseCode() throws IOException {
        int responseCode = connection.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            Map<String, List<String>> headerMap = connection.getHeaderFields();
            connection.disconnect();
            if (headerMap == null || headerMap.isEmpty()) {
                throw new IOException("License server Response code: " + responseCode);
            } else {
                List<String> transactionHeader = headerMap.get("vualto-transaction-id");
                String errorText;
                if (transactionHeader == null || transactionHeader.isEmpty()) {
                    errorText = "License server Response code: " + responseCode;
                } else {
                    String transactionId = transactionHeader.get(0);
                    errorText = "License server Response code: " + responseCode
                            + " transaction ID:" + transactionId;
                }
                throw new IOException(errorText);
            }
        }
    }

    /**
     * Copies in 1 KB chunks until end of stream and returns everything in baos, including any
     * bytes it held before; the input stream is closed even on failure.
     */
    private byte[] readAll(InputStream in, ByteArrayOutputStream baos) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }

            return baos.toByteArray();
        } finally {
            in.close();
        }
    }

    public byte[] execute(String body, ByteArrayOutputStream bos, boolean addParams) throws IOException {
        try {
            connection.setRequestMethod(postMethod);
            connection.setDoOutput(true);
            // With addParams false, no body is written and no headers are set, though output is
            // still enabled.
            if (addParams) {
                connection.setRequestProperty(versionHeader, "vudrm-widevine Android v0.2.0 (91)");
                connection.setRequestProperty(contentTypeHeader, jsonContentType);

                OutputStream os = connection.getOutputStream();
                // The body is encoded with the platform default charset.
                os.write(body.getBytes());
                os.flush();
            }

            checkResponseCode();

            return readAll(connection.getInputStream(), bos);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
