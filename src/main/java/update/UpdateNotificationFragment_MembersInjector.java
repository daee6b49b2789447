package update;

import app.navigation.Navigator;

public final class UpdateNotificationFragment_MembersInjector {

    /**
     * Writes the navigator into the fragment's package-private field directly.
     */
    public static void injectNavigator(UpdateNotificationFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
