/*
 * Turns raw API outcomes into ApiResponse objects stamped with the injected clock's current time.
 * exceptionToResponse builds a response from a thrown error. handle(ApiResponse) rebuilds a
 * received response with either its success data or a parsed ServerError. handle(CallBack) wraps a
 * callback so every delivered response goes through that rebuild before the caller sees it.
 */
package nl.soldetor.delta.data.call;

import com.soldetor.generic.apiclient.response.ApiIOError;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.generic.apiclient.response.CallBack;
import com.soldetor.ott.android.library.main.model.ServerError;

import app.player.clock.Clock;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.Future;

public class ResponseHandler {
    private final Clock clock;
    private final Gson gson;

    public ResponseHandler(Clock clock, Gson gson) {
        this.clock = clock;
        this.gson = gson;
    }

    /**
     * Both paths stamp the current time. Only an IOException also marks the response as a
     * connection error, so any other throwable gives a response with no error type set.
     */
    public <T> ApiResponse<T> exceptionToResponse(Throwable e) {
        ApiResponse<T> response = new ApiResponse<>();

        if (e instanceof IOException) {
            response.time = clock.epochMillis();
            response.ioError.type = ApiIOError.Type.CONNECTION_ERROR;

            return response;
        }

        response.time = clock.epochMillis();

        return response;
    }

    // A failed response carries the ServerError parsed from its error body as data
    public <T> ApiResponse<T> handle(ApiResponse<T> response) {
        // data stays null unless the call succeeded or its error body parses; a malformed body is
        // only printed, and the code and time are still set.
        Object data = null;
        ApiResponse newResponse;

        if (response.isSuccessful()) {
            newResponse = new ApiResponse<>();
            data = response.data;

        } else if (response.errorBody != null) {
            try {
                data = gson.fromJson(response.errorBody, ServerError.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            newResponse = new ApiResponse<>();

        } else {
            newResponse = new ApiResponse<>();
        }

        newResponse.data = data;

        // Only data, code and time are set on the new response; other fields of the incoming
        // response are not carried over.
        newResponse.code = response.code;
        newResponse.time = clock.epochMillis();

        return newResponse;
    }

    public <T> CallBack<T> handle(CallBack<T> callback) {
        // Each method forwards to the wrapped callback as is, except response, which first
        // rebuilds its argument through handle(ApiResponse).
        return new CallBack<T>() {
            @Override
            public void cancel() {
                callback.cancel();
            }

            @Override
            public void cancelFuture(Future future) {
                callback.cancelFuture(future);
            }

            @Override
            public void response(ApiResponse<T> response) {
                callback.response(ResponseHandler.this.handle(response));
            }

            @Override
            public void start() {
                callback.start();
            }
        };
    }
}
