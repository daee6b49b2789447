/*
 * Copies four values out of a script object once, at construction, so later changes to that object
 * are not seen.
 */
package report;

import com.hippo.quickjs.android.JSNumber;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSString;
import com.hippo.quickjs.android.JSValue;

/** The report of a stopped streaming session, read from the core's sessionReport object. */
public class SessionReport {

    private final String requestedURL;
    private final String redirectedURL;
    private final int statusCode;
    private final String playerErrorCode;

    public SessionReport(JSObject sessionReport) {
        requestedURL = string(sessionReport.getProperty("requestedURL"));
        redirectedURL = string(sessionReport.getProperty("redirectedURL"));
        // Read through a cast to JSNumber rather than the lenient helper used for the string
        // fields.
        statusCode = sessionReport.getProperty("statusCode").cast(JSNumber.class).getInt();
        playerErrorCode = string(sessionReport.getProperty("playerErrorCode"));
    }

    private static String string(JSValue value) {
        // Any value that is not a string, such as undefined or null, becomes Java null.
        return value instanceof JSString ? ((JSString) value).getString() : null;
    }

    public String getRequestedURL() {
        return requestedURL;
    }

    public String getRedirectedURL() {
        return redirectedURL;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getPlayerErrorCode() {
        return playerErrorCode;
    }
}
