/*
 * Sets ErrorFragment's two package-private dependencies. Each static method assigns one field
 * directly, which works because both classes share a package.
 */
package errorscreen;

import app.navigation.Navigator;
import app.repository.AuthRepository;

public final class ErrorFragment_MembersInjector {

    public static void injectAuthRepository(ErrorFragment instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectNavigator(ErrorFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
