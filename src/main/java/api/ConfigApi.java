/*
 * Loads app-level configuration with GET requests: version information, the general config object
 * and recording storage details. The version and config requests are built with newRawRequest, and
 * recording storage with newRequest. Every request carries the Accept-Language header and is sent
 * through the shared asynchronous client.
 */
package api;

import android.os.Build;

import com.soldetor.generic.apiclient.response.ApiResponse;

import nl.soldetor.delta.model.DeltaConfig;
import nl.soldetor.delta.model.RecordingStorage;
import nl.soldetor.delta.model.VersionConfig;

import app.api.Analytics2;
import app.api.AuthenticatedRequestFactory;
import java9.util.concurrent.CompletableFuture;
import app.request.RequestBuilder;

public class ConfigApi {
    private final Analytics2 client;

    private final AuthenticatedRequestFactory requestFactory;

    public ConfigApi(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        this.client = client;
        this.requestFactory = requestFactory;
    }

    public CompletableFuture<ApiResponse<VersionConfig>> getAppVersion(String acceptLanguage) {
        // Built with newRawRequest, as is getDeltaConfig. getRecordingStorage below uses
        // newRequest.
        RequestBuilder builder = requestFactory.newRawRequest(VersionConfig.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.path("appversion");
        // The version check describes the device through three query parameters. The OS is the
        // fixed value ANDROID, osVersion is the platform release string from
        // Build.VERSION.RELEASE, and appVersion is a literal written here rather than read at
        // runtime.
        builder.addQuery("os", "ANDROID");
        builder.addQuery("osVersion", Build.VERSION.RELEASE);
        // The verb is set by chaining get() after the last query parameter.
        builder.addQuery("appVersion", "2.18.1").get();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<DeltaConfig>> getDeltaConfig(String acceptLanguage) {
        RequestBuilder builder = requestFactory.newRawRequest(DeltaConfig.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        // A single path segment, config, with no query parameters.
        builder.path("config").get();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<RecordingStorage>> getRecordingStorage(String acceptLanguage) {
        RequestBuilder builder = requestFactory.newRequest(RecordingStorage.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.path("recordings").path("storage").get();
        return client.send(builder);
    }
}
