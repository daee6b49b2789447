/*
 * Keeps a thread-safe map of pending errors keyed by tag, and picks a string resource id for the
 * error message of an API response.
 */
package app.ui2;

import com.soldetor.generic.apiclient.response.ApiIOError;
import com.soldetor.generic.apiclient.response.ApiResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nl.caiway.R;

public class ErrorResolver {

    private final Map<String, errors.PendingError> pending = new ConcurrentHashMap<>();

    /**
     * Package-private, so instances are created inside this package, as ErrorResolverProvider
     * does.
     */
    ErrorResolver() {
    }

    /** Retrieve and remove the pending entry for a given tag. */
    public errors.PendingError takePending(String tag) {
        // Returns null when the tag has no entry; a second call with the same tag also returns
        // null, since the first call removed it.
        return pending.remove(tag);
    }

    /**
     * Gives the no-connection text only for an IO error of the connection type, the generic text
     * for any other non-null response, and 0 for a null response.
     */
    public int getErrorMessageRes(ApiResponse err) {

        if (err != null) {
            if (err.ioError != null && err.ioError.type == ApiIOError.Type.CONNECTION_ERROR) {
                return R.string.no_internet_connection;
            }
            return R.string.error_generic;
        }

        return 0;
    }
}
