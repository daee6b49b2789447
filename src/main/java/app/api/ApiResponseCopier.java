/*
 * Builds a new ApiResponse with another response's metadata: request URL, I/O error, time, error
 * body, cookies, headers and status code. The payload data is not carried over, so the result can
 * take a different type parameter.
 */
package app.api;

import com.soldetor.generic.apiclient.response.ApiResponse;

import java.util.Map;

public class ApiResponseCopier {

    public static <T> ApiResponse<T> copy(ApiResponse apiResponse) {
        ApiResponse<T> copyApiResponse = new ApiResponse<T>();
        copyApiResponse.requestUrl = apiResponse.requestUrl;
        copyApiResponse.ioError = apiResponse.ioError;
        copyApiResponse.time = apiResponse.time;
        copyApiResponse.errorBody = apiResponse.errorBody;

        // A null source map is skipped, and the copy keeps the map it was created with.
        if (apiResponse.cookies != null) {
            copyApiResponse.cookies.putAll(apiResponse.cookies);
        }

        if (apiResponse.headers != null) {
            copyApiResponse.headers.putAll(apiResponse.headers);
        }

        copyApiResponse.code = apiResponse.code;
        return copyApiResponse;
    }
}
