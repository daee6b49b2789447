/*
 * Returns the current token by calling LoginDataSource.getToken() on every get(), so no token is
 * kept in this class.
 */
package app.repository;

import auth.LoginDataSource;
import java.util.function.Supplier;

public class UserTokenProvider implements Supplier {

    private final LoginDataSource tokenStorage;

    public UserTokenProvider(LoginDataSource tokenStorage) {
        this.tokenStorage = tokenStorage;
    }

    @Override
    public String get() {
        return tokenStorage.getToken();
    }
}
