package app.api;

import i7.d_2;

public final class UserAgentSingletonProvider implements d_2<DefaultUserAgent> {

    public static UserAgentSingletonProvider getInstance() {
        return UserAgentSingletonProvider.SingletonHolder.INSTANCE;
    }

    @Override
    public DefaultUserAgent get() {
        return newUserAgent();
    }

    public static DefaultUserAgent newUserAgent() {
        return new DefaultUserAgent();
    }

    private static final class SingletonHolder {
        private static final UserAgentSingletonProvider INSTANCE = new UserAgentSingletonProvider();
    }
}
