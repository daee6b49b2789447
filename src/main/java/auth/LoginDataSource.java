package auth;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

/** The stored login: the access and refresh tokens of the logged-in user, none for a guest. */
public class LoginDataSource {

    private static final String KEY_TOKEN = "login_token";
    private static final String KEY_REFRESH_TOKEN = "login_refresh_token";

    private final SharedPreferences preferences;
    private final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();

    public LoginDataSource(SharedPreferences preferences) {
        this.preferences = preferences;
        loggedIn.postValue(hasToken());
    }

    /** Stores the tokens of a login or refresh; null logs out. */
    public void saveLogin(LoginResponse login) {
        preferences.edit()
                .putString(KEY_TOKEN, login != null ? login.token : null)
                .putString(KEY_REFRESH_TOKEN, login != null ? login.refreshToken : null)
                .apply();
        loggedIn.postValue(login != null && login.token != null);
    }

    /** Whether a user is logged in, as it changes. */
    public LiveData<Boolean> getLoggedIn() {
        return loggedIn;
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public String getRefreshToken() {
        return preferences.getString(KEY_REFRESH_TOKEN, null);
    }

    public boolean hasToken() {
        return getToken() != null;
    }
}
