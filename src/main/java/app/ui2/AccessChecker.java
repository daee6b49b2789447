package app.ui2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import auth.LoginDataSource;

/** Whether the app runs for a guest, with what a guest may not do restricted, or for a logged-in user. */
public class AccessChecker {

    private final LoginDataSource loginDataSource;

    public AccessChecker(LoginDataSource loginDataSource) {
        this.loginDataSource = loginDataSource;
    }

    /** True for a guest. */
    public boolean isRestricted() {
        return !hasAccess();
    }

    /** True for a logged-in user. */
    public boolean hasAccess() {
        return loginDataSource.hasToken();
    }

    /** {@link #hasAccess()} as it changes. */
    public LiveData<Boolean> asLiveData() {
        return loginDataSource.getLoggedIn();
    }

    /** {@link #isRestricted()} as it changes: true while a guest uses the app. */
    public LiveData<Boolean> getLoading() {
        return Transformations.map(asLiveData(), loggedIn -> !loggedIn);
    }
}
