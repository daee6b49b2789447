package app.ui2;

import app.repository.Resettable;

import auth.LoginDataSource;

import java.util.List;

/** Logs the user out: forgets the stored login and resets each store that holds user data. */
public class LogoutHandler {

    private final LoginDataSource loginDataSource;
    private final List<Resettable> stores;

    public LogoutHandler(LoginDataSource loginDataSource, List<Resettable> stores) {
        this.loginDataSource = loginDataSource;
        this.stores = stores;
    }

    public void logout() {
        loginDataSource.saveLogin(null);
        for (Resettable store : stores) {
            store.reset();
        }
    }
}
