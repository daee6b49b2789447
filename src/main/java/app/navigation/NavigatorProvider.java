/*
 * Dagger Factory whose get() builds a new Navigator on every call, while getInstance() lazily
 * returns one shared provider from a nested holder class.
 */
package app.navigation;

import dagger.internal.Factory;

public final class NavigatorProvider implements Factory<Navigator> {
    @Override
    public Navigator get() {
        return newNavigator();
    }

    public static NavigatorProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static Navigator newNavigator() {
        return new Navigator();
    }

    private static final class InstanceHolder {
        private static final NavigatorProvider INSTANCE = new NavigatorProvider();
    }
}
