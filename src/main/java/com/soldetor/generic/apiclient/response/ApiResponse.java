/*
 * Holds what one back-end call gave: parsed data or error body, status code, timing, headers,
 * cookies and the URL, or an IO error when no answer came. isSuccessful judges by the code alone.
 */
package com.soldetor.generic.apiclient.response;

import java.util.HashMap;
import java.util.Map;

/** The outcome of one call to the back-end: the parsed body or what went wrong. */
public class ApiResponse<T> {

    public T data;
    public int code;
    public long time;
    public String errorBody;
    public ApiIOError ioError;
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> cookies = new HashMap<>();
    public String requestUrl;

    public ApiResponse() {
    }

    /**
     * Only codes 200 to 299 pass: 204 is success, while 304 or an unset 0 fails, whatever data
     * holds.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return "ApiResponse{" +
                "code=" + code +
                ", requestUrl='" + requestUrl + '\'' +
                ", data=" + data +
                ", errorBody='" + errorBody + '\'' +
                ", ioError=" + (ioError != null ? ioError.type : null) +
                '}';
    }
}
