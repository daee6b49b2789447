/*
 * Sends analytics events to the server and exposes each call's outcome as LiveData. Each public
 * method builds an AnalyticsEventDetails and sends it through one AnalyticsApi endpoint, using the
 * base URL read from ApiConfig at call time. It returns a new MutableLiveData that receives the
 * response once the returned future completes. The repository keeps no per-call state, so callers
 * must hold and observe the returned LiveData.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.AnalyticsApi;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.analytics.AnalyticsEventDetails;

import config.ApiConfig;

public class AnalyticsRepository {
    private final ApiConfig sessionProvider;
    private final AnalyticsApi analyticsApi;

    public AnalyticsRepository(AnalyticsApi analyticsApi, ApiConfig sessionProvider) {
        this.analyticsApi = analyticsApi;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Uses postValue because the completion callback is not guaranteed to run on the main thread.
     * The throwable is not consulted, so the posted value is whatever response the future
     * supplied.
     */
    private static void onValueTracked(final MutableLiveData result,
                                       final ApiResponse response,
                                       final Throwable e) {
        result.postValue(response);
    }

    private static void onEventTracked(final MutableLiveData result,
                                       final ApiResponse response,
                                       final Throwable e) {
        result.postValue(response);
    }

    private static void onScreenTracked(final MutableLiveData result,
                                        final ApiResponse response,
                                        final Throwable e) {
        result.postValue(response);
    }

    /**
     * Sends the category, action and numeric value through the reportEndPlayback endpoint. The
     * returned LiveData stays unset until that request completes.
     */
    public LiveData<ApiResponse<Void>> trackValueEvent(final String category, final String action,
                                                       final double value) {
        final MutableLiveData result = new MutableLiveData<>();

        analyticsApi
                .reportEndPlayback(sessionProvider.getBaseUrl(), new AnalyticsEventDetails(category, action, value))
                .whenComplete((response, throwable) -> onValueTracked(result, response, throwable));

        return result;
    }

    /**
     * Routes the screen and state through reportOpenDetails. Each call creates its own LiveData,
     * so observers see only this request's outcome.
     */
    public LiveData<ApiResponse<Void>> trackEvent(final String screen, final String state) {
        final MutableLiveData result = new MutableLiveData<>();
        analyticsApi
                .reportOpenDetails(sessionProvider.getBaseUrl(), new AnalyticsEventDetails(screen, state))
                .whenComplete((response, e) -> onEventTracked(result, response, e));
        return result;
    }

    /**
     * Same shape as trackEvent, but routed through reportStartPlayback.
     */
    public LiveData<ApiResponse<Void>> trackScreen(final String screen, final String state) {
        final MutableLiveData result = new MutableLiveData<>();
        analyticsApi
                .reportStartPlayback(sessionProvider.getBaseUrl(), new AnalyticsEventDetails(screen, state))
                .whenComplete((response, e) -> onScreenTracked(result, response, e));
        return result;
    }

}
