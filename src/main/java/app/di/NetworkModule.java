/*
 * Builds the networking stack. It provides a disk cache and two OkHttpClients with the same
 * redirect and per-host settings but different interceptors. It also builds a blocking API client
 * over a given OkHttpClient, and an Analytics2 from that client and an executor provider.
 */
package app.di;

import android.content.Context;

import app.api.Analytics2;
import app.api.Analytics2Impl;
import app.config.BaseUrlProvider;
import app.api.BlockingApiClient;
import app.client.BlockingApiClientImpl;
import app.client.ClientSettings;
import executors.ExecutorProvider;
import app.network.RequestInterceptor;
import app.repository.TokenRefreshInterceptor;
import app.ui2.VersionHeaderInterceptor;

import com.google.gson.Gson;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public abstract class NetworkModule {

    static Cache provideCache(Context context) {
        // 10 * 1024 * 1024 caps the cache at 10 MiB in the app's cache directory; OkHttp evicts
        // least recently used entries beyond that.
        return new Cache(context.getCacheDir(), 10 * 1024 * 1024);
    }

    static OkHttpClient provideHttpClient(
            RequestInterceptor application,
            VersionHeaderInterceptor settings,
            TokenRefreshInterceptor interceptor,
            Cache cache
    ) {
        OkHttpClient client;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.followRedirects(true);
        builder.followSslRedirects(true);
        builder.addInterceptor(application);
        builder.addInterceptor(settings);
        // Interceptors run in the order they are added, so this one sees each request after the
        // other two have changed it.
        builder.addInterceptor(interceptor);
        builder.cache(cache);
        client = builder.build();
        // Raises the per-host limit from OkHttp's default of 5 to 32 concurrent calls, set on the
        // built client's own dispatcher.
        client.dispatcher().setMaxRequestsPerHost(32);
        return client;
    }

    static OkHttpClient provideSimpleHttpClient(
            RequestInterceptor application,
            VersionHeaderInterceptor settings,
            Cache cache
    ) {
        OkHttpClient client;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.followRedirects(true);
        builder.followSslRedirects(true);
        builder.cache(cache);
        builder.addInterceptor(application);
        // Only the order of the interceptors matters; placing cache() before them has no effect on
        // the chain.
        builder.addInterceptor(settings);
        client = builder.build();
        client.dispatcher().setMaxRequestsPerHost(32);
        return client;
    }

    static BlockingApiClient provideApiService(
            OkHttpClient httpClient,
            Gson gson,
            ClientSettings client,
            BaseUrlProvider baseUrl
    ) {
        return new BlockingApiClientImpl(httpClient, gson, client, baseUrl);
    }

    static Analytics2 provideRepository(
            BlockingApiClient apiService,
            ExecutorProvider interceptor
    ) {
        // Analytics2Impl takes the executor provider first and the API client second.
        return new Analytics2Impl(interceptor, apiService);
    }
}
