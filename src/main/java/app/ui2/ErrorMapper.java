/*
 * Turns the numeric status code of an API response into an ErrorType through a fixed chain of
 * equality checks.
 */
package app.ui2;

import com.soldetor.generic.apiclient.response.ApiResponse;

public class ErrorMapper {

    public enum ErrorType {
        UNKNOWN,
        NOT_AVAILABLE,
        INSUFFICIENT_STORAGE,
        ALREADY_RECORDED,
        NOT_ALLOWED,
        NOT_FOUND,
        ERROR
    }

    /**
     * Checks only 403, 404, 409, 415 and 500. Any other code, including other 4xx or 5xx values,
     * and a null response all give UNKNOWN; e.g. code 409 gives ALREADY_RECORDED, while code 401
     * falls through to UNKNOWN.
     */
    public ErrorType mapError(ApiResponse err) {

        if (err != null) {
            if(err.code == 403) {
                return ErrorType.NOT_ALLOWED;
            }
            else if(err.code == 404) {
                return ErrorType.NOT_FOUND;
            }
            else if(err.code == 409) {
                return ErrorType.ALREADY_RECORDED;
            }
            else if(err.code == 415) {
                return ErrorType.INSUFFICIENT_STORAGE;
            }
            else if(err.code == 500) {
                return ErrorType.ERROR;
            }

        }


        return ErrorType.UNKNOWN;
    }


}
