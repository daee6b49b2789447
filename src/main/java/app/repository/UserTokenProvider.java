package app.repository;

import core.LoginDataSource;
import token.Supplier;

public class UserTokenProvider implements Supplier {

    private final LoginDataSource tokenStorage;

    public UserTokenProvider(LoginDataSource tokenStorage) {
        this.tokenStorage = tokenStorage;
    }

    @Override
    public String get() {
        return tokenStorage.getAccessToken();
    }
}
