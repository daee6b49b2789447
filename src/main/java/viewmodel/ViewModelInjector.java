/*
 * Sets a BaseViewModel's programPolicy and navigator fields from outside it, one static method per
 * dependency, overwriting any earlier value.
 */
package viewmodel;

import app.navigation.Navigator;
import app.ui2.ProgramPolicy;

public final class ViewModelInjector {

    public static void injectProgramPolicy(BaseViewModel instance, ProgramPolicy programPolicy) {
        instance.programPolicy = programPolicy;
    }

    public static void injectNavigator(BaseViewModel instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
