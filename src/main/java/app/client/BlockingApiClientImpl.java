/*
 * Runs a RequestBuilder as one blocking OkHttp call on the calling thread and records the outcome
 * in a new ApiResponse. The private send builds the URL, headers and body, picks the read timeout,
 * then copies the status, headers, cookies and body text; the public send turns any IOException or
 * RuntimeException into a connection error and stamps the time.
 */
package app.client;

import app.api.BlockingApiClient;
import app.config.BaseUrlProvider;
import app.request.RequestBuilder;

import com.google.gson.Gson;
import com.soldetor.generic.apiclient.response.ApiIOError;
import com.soldetor.generic.apiclient.response.ApiResponse;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends the app's requests with OkHttp; JSON in and out with Gson. */
public class BlockingApiClientImpl implements BlockingApiClient {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient httpClient;
    private final Gson gson;
    private final ClientSettings settings;
    private final BaseUrlProvider baseUrlProvider;

    public BlockingApiClientImpl(OkHttpClient httpClient, Gson gson, ClientSettings settings, BaseUrlProvider baseUrlProvider) {
        this.httpClient = httpClient;
        this.gson = gson;
        this.settings = settings;
        this.baseUrlProvider = baseUrlProvider;
    }

    /** A request that can't be built or sent is answered as one that got no answer. */
    @Override
    public <T> ApiResponse<T> send(RequestBuilder<T> builder) {
        ApiResponse<T> response = new ApiResponse<>();
        try {
            // Fields set before a failure stay set: a call that fails after the URL is built keeps
            // requestUrl, and one that fails while reading keeps code and headers.
            send(builder, response);
        } catch (IOException | RuntimeException e) {
            response.ioError = new ApiIOError();
            response.ioError.type = ApiIOError.Type.CONNECTION_ERROR;
        }
        response.time = System.currentTimeMillis();
        return response;
    }

    private <T> void send(RequestBuilder<T> builder, ApiResponse<T> response) throws IOException {
        // A per-request base URL wins over the provider's.
        String baseUrl = builder.getBaseUrl() != null ? builder.getBaseUrl() : baseUrlProvider.get();
        HttpUrl.Builder url = HttpUrl.get(baseUrl).newBuilder();
        for (String segment : builder.getPath()) {
            url.addPathSegment(segment);
        }
        for (Map.Entry<String, String> param : builder.getQuery().entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        HttpUrl httpUrl = url.build();
        // Recorded before sending, so a failed call still names its URL.
        response.requestUrl = httpUrl.toString();

        Request.Builder request = new Request.Builder().url(httpUrl);
        for (Map.Entry<String, String> header : builder.getHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        RequestBody body = null;
        if (builder.getBody() != null) {
            body = RequestBody.create(gson.toJson(builder.getBody().getBody()), JSON);
        } else if (!"GET".equals(builder.getMethod())) {
            body = RequestBody.create(new byte[0], null);
        }
        request.method(builder.getMethod(), body);

        // LONG requests get longTimeoutSeconds, others timeoutSeconds; with the settings the
        // component passes, that is 60 and 30 seconds.
        int timeout = builder.getTimeout() == RequestBuilder.Timeout.LONG ? settings.longTimeoutSeconds : settings.timeoutSeconds;
        // newBuilder shares the connection pool and dispatcher, so only the read timeout differs
        // per call.
        OkHttpClient client = httpClient.newBuilder().readTimeout(timeout, TimeUnit.SECONDS).build();
        try (Response httpResponse = client.newCall(request.build()).execute()) {
            response.code = httpResponse.code();
            for (String name : httpResponse.headers().names()) {
                // header(name) returns the last value, so a repeated header keeps only its last
                // one; likewise a later cookie of the same name replaces an earlier one.
                response.headers.put(name, httpResponse.header(name));
            }
            for (Cookie cookie : Cookie.parseAll(httpUrl, httpResponse.headers())) {
                response.cookies.put(cookie.name(), cookie.value());
            }
            String text = httpResponse.body() != null ? httpResponse.body().string() : "";
            if (httpResponse.isSuccessful()) {
                // An empty body (for example on 204) or a Void type leaves data null; on a 4xx or
                // 5xx the raw text goes to errorBody and data stays null.
                if (!text.isEmpty() && builder.getType() != Void.class) {
                    response.data = gson.fromJson(text, builder.getType());
                }
            } else {
                response.errorBody = text;
            }
        }
    }
}
