package app.di;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.api.Analytics2;
import app.api.Analytics2Impl;
import app.api.AuthenticatedRequestFactory;
import app.api.BlockingApiClient;
import app.api.DefaultUserAgent;
import app.client.BlockingApiClientImpl;
import app.client.ClientSettings;
import app.network.RequestInterceptor;
import app.repository.UserTokenProvider;
import app.ui2.VersionHeaderInterceptor;
import auth.LoginDataSource;

import com.google.gson.Gson;

import executors.ThreadExecutors;
import okhttp3.OkHttpClient;

/** The app's HTTP stack joined as the wiring joins it, against one base URL. */
public class Clients {

    public final Gson gson = CoreModule.provideGson();
    public final LoginDataSource login;
    public final BlockingApiClient blocking;
    public final Analytics2 async;
    public final AuthenticatedRequestFactory requests;

    public Clients(String baseUrl) {
        Context context = RuntimeEnvironment.getApplication();
        login = new LoginDataSource(context.getSharedPreferences("login", Context.MODE_PRIVATE));
        OkHttpClient http = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new VersionHeaderInterceptor())
                .build();
        blocking = new BlockingApiClientImpl(http, gson, new ClientSettings(10, 30), () -> baseUrl);
        async = new Analytics2Impl(new ThreadExecutors(), blocking);
        requests = new AuthenticatedRequestFactory(new DefaultUserAgent(), new UserTokenProvider(login), () -> baseUrl);
    }
}
