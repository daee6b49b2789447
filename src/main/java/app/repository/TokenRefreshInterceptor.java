/*
 * OkHttp interceptor that retries a request once with a refreshed token after a 401, for requests
 * that carry an Authorization header and target the configured API host. On a 401, intercept()
 * calls handleUnauthorized(), which compares the request's token with the stored one and calls
 * refreshToken() only if they still match. The outcome decides whether the request is replayed
 * with the stored token, an IOException is thrown, or sticky EventBus events are posted and the
 * 401 is returned. Both methods lock this instance, so concurrent 401s on one token cause a single
 * refresh when it succeeds.
 */
package app.repository;

import com.google.gson.annotations.SerializedName;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

import java.io.IOException;
import java.util.List;

import auth.LoginDataSource;

import logging.Logger;

import nl.soldetor.delta.data.call.RetryCallbackImpl;
import nl.soldetor.delta.model.event.LogoutEvent;
import nl.soldetor.delta.model.event.OnErrorRefreshTokenEvent;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenRefreshInterceptor implements Interceptor {

    private final String apiHost;
    private final LoginDataSource tokenStorage;
    private final AuthRepository loginService;

    public TokenRefreshInterceptor(String apiHost, LoginDataSource tokenStorage, AuthRepository loginService) {
        this.apiHost = apiHost;
        this.tokenStorage = tokenStorage;
        this.loginService = loginService;
    }



    /**
     * Example: two requests sent with token A both get 401. The first enters, finds A stored,
     * refreshes and saves B. The second then finds B stored, which differs from A, and returns
     * ALREADY_REFRESHED without calling the refresh endpoint again.
     */
    private synchronized RefreshResult handleUnauthorized(String authToken) {
        Logger.log("Received 401");

        String currentAuthToken = this.tokenStorage.getToken();
        // A null stored token means there is no session left, which intercept() turns into
        // LogoutEvent(true).
        if (currentAuthToken == null) {
            return RefreshResult.NO_TOKEN;
        }

        if (StringUtils.equals(authToken, currentAuthToken)) {
            return refreshToken();
        } else {
            return RefreshResult.ALREADY_REFRESHED;
        }
    }

    private boolean isLoginRequest(Request request) {
        // Segments may appear in any position, so /v1/auth/credentialLogin matches; such requests
        // bypass refresh handling.
        List<String> paths = request.url().pathSegments();

        return paths.contains("auth") && (paths.contains("credentialLogin") || paths.contains("credentialLogin"));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();

        //
        // If the request carries a token and hits our API, handle an expired token
        //
        String authToken = request.header("Authorization");
        // The host is matched as a substring of the whole URL string; untokened requests and other
        // hosts pass straight through.
        if (!StringUtils.isEmpty(authToken) && StringUtils.contains(url, apiHost)) {
            if (isLoginRequest(request)) {
                return chain.proceed(request);
            }

            Response response = chain.proceed(request);

            // Only 401 triggers handling; every other status is returned unchanged.
            if (response.code() == 401) {
                RefreshResult refreshResult = handleUnauthorized(authToken);
                switch (refreshResult) {
                    case CONNECTION_ERROR:
                        throw new IOException("Connection to refresh token failed");
                    case SUCCESS:
                    case ALREADY_REFRESHED:
                        // The 401 response is closed before the retry. The retry uses the stored
                        // token, which after ALREADY_REFRESHED is the one another thread saved,
                        // and the retried response is not checked again.
                        response.close();
                        Request newRequest = request.newBuilder()
                                .removeHeader("Authorization")
                                .addHeader("Authorization", tokenStorage.getToken())
                                .build();
                        return chain.proceed(newRequest);
                    case UNKNOWN_ERROR:
                        // No retry happens for the error outcomes; sticky posting lets subscribers
                        // registered later still receive the events, and the original 401 response
                        // goes back to the caller.
                        EventBus.getDefault().postSticky(new OnErrorRefreshTokenEvent(refreshResult, new RetryCallbackImpl(chain)));
                        break;
                    case UN_REFRESH_ABLE:
                        EventBus.getDefault().postSticky(new LogoutEvent(false));
                        EventBus.getDefault().postSticky(new OnErrorRefreshTokenEvent(refreshResult, new RetryCallbackImpl(chain)));
                        break;
                    case NO_TOKEN:
                        EventBus.getDefault().postSticky(new LogoutEvent(true));
                        break;
                }

                return response;
            } else {
                return response;
            }
        }

        return chain.proceed(request);
    }

    //
    // Refresh the login session using the token refresh
    //
    public synchronized RefreshResult refreshToken() {
        // Checks run in order: success saves the new login, an I/O error means no HTTP reply, a
        // 401 from the refresh call means the session cannot be renewed, and anything else is
        // UNKNOWN_ERROR.
        ApiResponse<LoginResponse> refreshBy = loginService.refreshNow();
        if (refreshBy.isSuccessful()) {
            tokenStorage.saveLogin(refreshBy.data);
            return RefreshResult.SUCCESS;
        }

        if (refreshBy.ioError != null) {
            return RefreshResult.CONNECTION_ERROR;
        }

        if (refreshBy.code == 401) {
            return RefreshResult.UN_REFRESH_ABLE;
        }

        return RefreshResult.UNKNOWN_ERROR;
    }

    public enum RefreshResult {
        @SerializedName("SUCCESS")
        SUCCESS,
        @SerializedName(" CONNECTION_ERROR")
        CONNECTION_ERROR,
        @SerializedName("UNKNOWN_ERROR")
        UNKNOWN_ERROR,
        @SerializedName("UN_REFRESH_ABLE")
        UN_REFRESH_ABLE,
        @SerializedName("NO_TOKEN")
        NO_TOKEN,
        @SerializedName("ALREADY_REFRESHED")
        ALREADY_REFRESHED
    }
}
