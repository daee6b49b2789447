package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** The first interceptor of the app's HTTP clients; requests pass through it unchanged. */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
