/*
 * Wraps the authentication API calls and exposes their outcomes as LiveData for UI observers.
 * Login, refresh and the chromecast token request each post their response into a shared LiveData,
 * while refreshLiveData and loginWithChromecast also return a new LiveData for that one call. A
 * successful asynchronous refresh saves the returned login through the token store, and every
 * refresh reads its refresh token from there. User details are kept as JSON in SharedPreferences
 * and restored in the constructor. Fetched user details reach one MediatorLiveData through
 * short-lived tracker LiveData that are detached once they deliver.
 */
package app.repository;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.ApplicationDetails;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import com.soldetor.ott.android.library.main.model.auth.RefreshRequest;
import com.soldetor.ott.android.library.main.model.auth.UserDetails;

import nl.soldetor.delta.data.call.ResponseHandler;

import api.AuthApi;
import app.player.clock.Clock;
import config.ApiConfig;
import auth.LoginDataSource;
import org.apache.commons.lang3.StringUtils;

public class AuthRepository implements Resettable {
    private final AuthApi authApi;
    private final ApplicationDetails appDetails;
    private final ApiConfig apiConfig;
    private final ResponseHandler responseHandler;
    private final Gson jsonMapper;
    private final SharedPreferences preferences;
    /**
     * Preference key for the JSON of the last stored user details response, written by
     * onUserDetails and removed by reset.
     */
    private final String userDetailsKey = "PREF_KEY_USER_DETAILS";
    private final LoginDataSource tokenStorage;

    // Results are cleared once no observer is left, so a stale result is not delivered again
    private final MutableLiveData<ApiResponse<LoginResponse>> loginResult = new MutableLiveData<ApiResponse<LoginResponse>>() {
        @Override
        protected void onInactive() {
            super.onInactive();
            setValue(null);
        }
    };

    /**
     * Shared refresh outcome, cleared the same way as loginResult. It is fed by refresh and
     * refreshNow but not by refreshLiveData, which posts only to its own per-call LiveData.
     */
    private final MutableLiveData<ApiResponse<LoginResponse>> refreshResult = new MutableLiveData<ApiResponse<LoginResponse>>() {
        @Override
        protected void onInactive() {
            super.onInactive();
            setValue(null);
        }
    };

    /**
     * Shared chromecast token outcome, fed by loginWithChromecast next to that call's own
     * LiveData. Unlike the other two results, reset does not clear it.
     */
    private final MutableLiveData<ApiResponse<LoginResponse>> chromeCastResult = new MutableLiveData<ApiResponse<LoginResponse>>() {
        @Override
        protected void onInactive() {
            super.onInactive();
            setValue(null);
        }
    };

    /**
     * Long-lived user details holder with no fixed source: loadUserDetails adds one tracker source
     * per fetch, and onUserDetails removes it after its first value.
     */
    private final MediatorLiveData<ApiResponse<UserDetails>> userDetails = new MediatorLiveData<>();

    private final Clock chromeCastConfig;

    public AuthRepository(
            AuthApi authApi,
            ApplicationDetails appDetails,
            ApiConfig apiConfig,
            ResponseHandler responseHandler,
            Gson jsonMapper,
            SharedPreferences preferences,
            Clock chromeCastConfig,
            LoginDataSource tokenStorage
    ) {
        this.authApi = authApi;
        this.appDetails = appDetails;
        this.apiConfig = apiConfig;
        this.responseHandler = responseHandler;
        this.jsonMapper = jsonMapper;
        this.preferences = preferences;
        this.chromeCastConfig = chromeCastConfig;
        this.tokenStorage = tokenStorage;
        // Restoring the cached response lets getUserDetails return a value at once. A missing or
        // empty string leaves the holder null, so the first getUserDetails call fetches.
        String rawUserDetails = preferences.getString(userDetailsKey, null);
        if (!StringUtils.isEmpty(rawUserDetails)) {
            // The TypeToken passes the full generic type ApiResponse<UserDetails> to Gson, which a
            // plain class literal cannot express because of type erasure.
            ApiResponse<UserDetails> localUserDetails = this.jsonMapper.fromJson(rawUserDetails, new TypeToken<ApiResponse<UserDetails>>() {}.getType());
            userDetails.setValue(localUserDetails);
        }
    }

    private static void setResult(MutableLiveData<ApiResponse<LoginResponse>> result, ApiResponse<LoginResponse> response, Throwable t) {
        // postValue is used because whenComplete callbacks may run on a background thread, and
        // setValue is only allowed on the main thread.
        result.postValue(response);
    }

    private void onLogin(ApiResponse<LoginResponse> response, Throwable t) {
        loginResult.postValue(response);
    }

    /**
     * The new login is saved before the response is posted, so observers are notified only after
     * saveLogin has returned.
     */
    private void onRefresh(ApiResponse<LoginResponse> response, Throwable t) {
        if (response.isSuccessful()) {
            tokenStorage.saveLogin(response.data);
        }

        refreshResult.postValue(response);
    }

    /**
     * Same steps as onRefresh, but the result goes to the LiveData of the calling refreshLiveData
     * invocation instead of the shared refreshResult.
     */
    private void onRefreshResult(MutableLiveData<ApiResponse<LoginResponse>> refreshLiveData, ApiResponse<LoginResponse> response, Throwable t) {
        if (response.isSuccessful()) {
            tokenStorage.saveLogin(response.data);
        }

        refreshLiveData.postValue(response);
    }

    private static void setLiveResult(MutableLiveData<ApiResponse<UserDetails>> result, ApiResponse<UserDetails> response, Throwable t) {
        result.postValue(response);
    }

    private void onUserDetails(LiveData<ApiResponse<UserDetails>> trackerLiveData, ApiResponse<UserDetails> response) {
        // The held value is replaced only when nothing is held yet or the new response succeeded.
        // For example, a cached success followed by a failed fetch keeps the cached success, while
        // an empty holder accepts even a failure. Each accepted response is also persisted.
        if (userDetails.getValue() == null || response.isSuccessful()) {
            userDetails.setValue(response);
            preferences.edit().putString(userDetailsKey, jsonMapper.toJson(response)).apply();
        }

        // A tracker delivers only one value, so it is detached here. A later loadUserDetails
        // attaches a new tracker.
        userDetails.removeSource(trackerLiveData);
    }

    private LiveData<ApiResponse<UserDetails>> fetchUserDetails() {
        // A new tracker per call lets the mediator attach this fetch's result and detach exactly
        // that source afterwards.
        MutableLiveData<ApiResponse<UserDetails>> userDetailsTracker = new MutableLiveData<>();

        authApi.getUserInfo(apiConfig.getBaseUrl()).whenComplete(
                (response, t) -> setLiveResult(userDetailsTracker, response, t)
        );

        return userDetailsTracker;
    }

    @Override
    public void reset() {
        // setValue only works on the main thread, so reset must be called there. Removing the
        // persisted JSON means a later getUserDetails triggers a new fetch.
        userDetails.setValue(null);
        loginResult.setValue(null);
        refreshResult.setValue(null);
        preferences.edit().remove(userDetailsKey).apply();
    }

    public LiveData<ApiResponse<LoginResponse>> loginWithChromecast() {
        MutableLiveData<ApiResponse<LoginResponse>> result = new MutableLiveData<>();

        // Requests a token for the literal client name "chromecast" and posts the same response
        // twice: to the returned per-call LiveData and to chromeCastResult.
        authApi.generateToken(apiConfig.getBaseUrl(), "chromecast").whenComplete(
                (response, t) -> {
                    setResult(result, response, t);
                    setResult(chromeCastResult, response, t);
                }
        );

        return result;
    }

    public void login(String username, String password) {
        // Clearing first drops the previous outcome while this request is pending. Because of
        // setValue, login must run on the main thread.
        loginResult.setValue(null);

        authApi.loginWithCredentials(
                false,
                false,
                new LoginRequest(username, password, appDetails),
                apiConfig.getBaseUrl()
        ).whenComplete(this::onLogin);
    }

    public void refresh() {
        // Clears the previous refresh outcome for the same reason as in login. The refresh token
        // is read from the token store when the request is built.
        refreshResult.setValue(null);

        authApi.refreshSession(
                apiConfig.getBaseUrl(),
                false,
                new RefreshRequest(tokenStorage.getRefreshToken(), appDetails)
        ).whenComplete(this::onRefresh);
    }

    public LiveData<ApiResponse<LoginResponse>> refreshLiveData() {
        MutableLiveData<ApiResponse<LoginResponse>> refreshLiveData = new MutableLiveData<>();

        authApi.refreshSession(
                apiConfig.getBaseUrl(),
                false,
                new RefreshRequest(tokenStorage.getRefreshToken(), appDetails)
        ).whenComplete((response, t) -> onRefreshResult(refreshLiveData, response, t));

        return refreshLiveData;
    }

    public ApiResponse<LoginResponse> refreshNow() {
        // Waits for refreshSessionBlocking on the calling thread. The raw response passes through
        // responseHandler before it is posted and returned. Unlike refresh, this path does not
        // save the login to the token store.
        ApiResponse<LoginResponse> resp = authApi.refreshSessionBlocking(
                apiConfig.getBaseUrl(),
                false,
                new RefreshRequest(tokenStorage.getRefreshToken(), appDetails)
        );

        ApiResponse<LoginResponse> apiResponse = responseHandler.handle(resp);

        refreshResult.postValue(apiResponse);

        return apiResponse;
    }

    public LiveData<ApiResponse<LoginResponse>> getLoginResponse() {
        return loginResult;
    }

    public LiveData<ApiResponse<LoginResponse>> getRefreshResult() {
        return refreshResult;
    }

    public LiveData<ApiResponse<LoginResponse>> getChromecastResult() {
        return chromeCastResult;
    }

    public LiveData<ApiResponse<UserDetails>> getUserDetails() {
        // A fetch starts when nothing is held or the held response failed, and the holder is
        // returned at once. The result arrives later through the mediator, so repeated calls made
        // before it arrives each start another fetch.
        if (userDetails.getValue() == null || !userDetails.getValue().isSuccessful()) {
            loadUserDetails();
        }

        return userDetails;
    }

    public LiveData<ApiResponse<UserDetails>> loadUserDetails() {
        LiveData<ApiResponse<UserDetails>> trackerLiveData = fetchUserDetails();
        // The tracker is also returned so a caller can observe this one fetch, including a failure
        // the mediator does not store. The mediator forwards tracker values only while it has an
        // active observer.
        userDetails.addSource(trackerLiveData, response -> onUserDetails(trackerLiveData, response));

        return trackerLiveData;
    }
}
