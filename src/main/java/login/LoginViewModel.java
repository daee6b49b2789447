/*
 * Drives login and session restore for the login screen through two MediatorLiveData streams. Auth
 * responses are forwarded into loginResult, and a successful response is first saved and marked in
 * the shared session status. loadUserSession sets the loading state to LOADING and starts the
 * cache loader. The cache result then moves the state to DONE or ERROR and may send an analytics
 * event.
 */
package login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MediatorLiveData;

import app.repository.AuthRepository;
import app.repository.CacheLoader;

import auth.LoginDataSource;

import com.microsoft.appcenter.analytics.Analytics;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

import java.util.HashMap;
import java.util.Map;

import nl.soldetor.delta.model.CacheResult;

import session.SessionStatus;

import state.LoadingState;

public class LoginViewModel extends ViewModel {
    private final LoginDataSource userRepository;

    private final AuthRepository loginRepository;
    private final CacheLoader cacheRepository;

    private final String usernameKey = "username";
    private final String brandKey = "brand";
    private final String clientKey = "client";
    private final String applicationVersionKey = "applicationVersion";
    private final String loggedInEventKey = "user_logged_in";

    private final MediatorLiveData<LoadingState> loadingState;

    public final MediatorLiveData<ApiResponse<LoginResponse>> loginResult;

    public LoginViewModel(
        AuthRepository auth,
        LoginDataSource user,
        CacheLoader cache
    ) {
        loadingState = new MediatorLiveData<>();
        loginResult = new MediatorLiveData<>();

        this.loginRepository = auth;
        this.userRepository = user;
        this.cacheRepository = cache;

        // MediatorLiveData listens to a source only while it has an active observer, so the save
        // and the session update run only while something observes loginResult.
        loginResult.addSource(loginRepository.getLoginResponse(), response -> {
            if (response != null && response.isSuccessful()) {
                userRepository.saveLogin(response.data);
                SessionStatus.getInstance().setStatus(1, "");
            }

            loginResult.postValue(response);
        });

        // Posts are dispatched on the main thread later, and if several arrive before dispatch
        // only the last is delivered, so this IDLE can be replaced by a later state.
        loadingState.postValue(new LoadingState(LoadingState.State.IDLE));
        loadingState.addSource(cacheRepository.getResult(), this::onCacheResult);
    }

    public void login(String username, String password) {
        // Passes null to saveLogin before the request starts; a successful response is saved later
        // in the loginResult source.
        userRepository.saveLogin(null);
        loginRepository.login(username, password);
    }

    public void loadUserSession() {
        loadingState.postValue(new LoadingState(LoadingState.State.LOADING));
        cacheRepository.load();
    }

    public MediatorLiveData<LoadingState> getLoadingState() {
        return loadingState;
    }

    public LiveData<ApiResponse<LoginResponse>> getLoginResult() {
        return loginResult;
    }

    /**
     * A null result is ignored. A valid session sends the event when a first name exists and ends
     * in DONE. An invalid session ends in ERROR only when allChannels failed; otherwise the state
     * stays at LOADING.
     */
    private void onCacheResult(CacheResult cacheResult) {
        if (cacheResult == null) {
            return;
        }

        if (cacheResult.validUserSession()) {
            if (cacheResult.userDetails != null && cacheResult.userDetails.data != null && cacheResult.userDetails.data.firstName != null) {
                trackLogin(cacheResult.userDetails.data.firstName);
            }

            loadingState.postValue(new LoadingState(LoadingState.State.DONE));
        } else if (!cacheResult.allChannels.isSuccessful()) {
            loadingState.postValue(new LoadingState(LoadingState.State.ERROR));
        }
    }

    /**
     * The user's first name is sent under the username key, together with fixed brand, client and
     * version values.
     */
    private void trackLogin(String username) {
        Map<String, String> map = new HashMap<>();
        map.put(usernameKey, username);
        map.put(brandKey, "Brightline");
        map.put(clientKey, "Android");
        map.put(applicationVersionKey, "2.18.1");
        Analytics.trackEvent(loggedInEventKey, map);
    }
}
