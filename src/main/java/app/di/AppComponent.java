/*
 * Top-level component contract. Its Builder takes the Application, a user agent and a base URL
 * before build(). The component injects DeltaApplication and exposes ConfigStore and OkHttpClient.
 */
package app.di;

import android.app.Application;

import app.repository.ConfigStore;

import dagger.android.AndroidInjector;

import nl.soldetor.delta.DeltaApplication;

import okhttp3.OkHttpClient;

public interface AppComponent extends AndroidInjector<DeltaApplication> {

    interface Builder {

        Builder application(Application application);

        Builder setUserAgent(String userAgent);

        Builder setBaseUrl(String baseUrl);

        AppComponent build();
    }

    void inject(DeltaApplication instance);

    ConfigStore getConfigStore();

    OkHttpClient okHttpClient();
}
