/*
 * Dagger factory for DefaultUserAgent. The factory itself is one shared instance, but each get()
 * builds a new DefaultUserAgent.
 */
package app.api;

import dagger.internal.Factory;

public final class UserAgentSingletonProvider implements Factory<DefaultUserAgent> {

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

    /**
     * Class initialization runs once, on the first getInstance(), so every caller shares one
     * INSTANCE.
     */
    private static final class SingletonHolder {
        private static final UserAgentSingletonProvider INSTANCE = new UserAgentSingletonProvider();
    }
}
