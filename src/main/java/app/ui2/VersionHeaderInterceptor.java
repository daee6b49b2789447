/*
 * OkHttp interceptor that copies each outgoing request, adds an X-Response-Version header of 4.5
 * next to any existing one of that name, and passes the copy on.
 */
package app.ui2;

import okhttp3.Interceptor;

public class VersionHeaderInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.Request.Builder builder = chain.request().newBuilder();
        builder.addHeader( "X-Response-Version",  "4.5");
        return chain.proceed(builder.build());
    }
}
