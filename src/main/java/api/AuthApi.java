/*
 * Calls the auth endpoints: token generation, user info, credential login and session refresh.
 * Each method builds a request from the shared factory, adds the Accept-Language header, query
 * flags and an optional JSON body, and sends it. Every method except refreshSessionBlocking goes
 * through the asynchronous client and returns a future. refreshSessionBlocking builds the same
 * refresh request as refreshSession but sends it through the blocking client, so it returns the
 * ApiResponse itself.
 */
package api;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import com.soldetor.ott.android.library.main.model.auth.RefreshRequest;
import com.soldetor.ott.android.library.main.model.auth.UserDetails;

import body.JsonBody;
import app.api.Analytics2;
import app.api.BlockingApiClient;
import app.api.AuthenticatedRequestFactory;
import java9.util.concurrent.CompletableFuture;
import app.request.RequestBuilder;

public class AuthApi {
    private final Analytics2 client;

    private final AuthenticatedRequestFactory requestFactory;

    /**
     * Used only by refreshSessionBlocking. Every other method sends through client.
     */
    private final BlockingApiClient blockingClient;

    public AuthApi(Analytics2 client, AuthenticatedRequestFactory requestFactory,
        BlockingApiClient blockingClient) {
        this.client = client;
        this.requestFactory = requestFactory;
        this.blockingClient = blockingClient;
    }

    public CompletableFuture<ApiResponse<LoginResponse>> generateToken(String acceptLanguage,
        String type) {
        RequestBuilder builder = requestFactory.newRequest(LoginResponse.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        // The token type travels as a query parameter, and this POST carries no body.
        builder.addQuery("type", type);
        builder.path("auth").path("generateToken").post();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<UserDetails>> getUserInfo(String acceptLanguage) {
        RequestBuilder builder = requestFactory.newRequest(UserDetails.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.path("auth").path("info").get();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<LoginResponse>> loginWithCredentials(boolean setCookie,
        boolean sessionCookie, LoginRequest body, String acceptLanguage) {
        // Credential login is the only request in this class built with newRawRequest; the others
        // use newRequest.
        RequestBuilder builder = requestFactory.newRawRequest(LoginResponse.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        // Login and both refresh variants use the LONG timeout. The other auth calls keep the
        // builder's default.
        builder.setTimeout(RequestBuilder.Timeout.LONG);
        // Both cookie flags are always added to the query string, whether they are true or false.
        builder.addQuery("setCookie", setCookie).addQuery("sessionCookie", sessionCookie);
        builder.setBody(new JsonBody(body));
        builder.path("auth").path("credentialLogin").post();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<LoginResponse>> refreshSession(String acceptLanguage,
        boolean sessionCookie, RefreshRequest body) {
        RequestBuilder builder = requestFactory.newRequest(LoginResponse.class);
        // The timeout, header, query and body set here must stay identical to
        // refreshSessionBlocking, since the two methods differ only in which client sends the
        // request.
        builder.setTimeout(RequestBuilder.Timeout.LONG);
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.addQuery("sessionCookie", sessionCookie);
        builder.setBody(new JsonBody(body));
        builder.path("auth").path("refresh").post();
        return client.send(builder);
    }

    /**
     * Blocking call to refresh auth tokens.
     */
    public ApiResponse<LoginResponse> refreshSessionBlocking(String acceptLanguage,
        boolean sessionCookie, RefreshRequest body) {
        RequestBuilder builder = requestFactory.newRequest(LoginResponse.class);
        builder.setTimeout(RequestBuilder.Timeout.LONG);
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.addQuery("sessionCookie", sessionCookie);
        builder.setBody(new JsonBody(body));
        builder.path("auth").path("refresh").post();
        // The caller gets the response object directly instead of a future.
        return blockingClient.send(builder);
    }
}
