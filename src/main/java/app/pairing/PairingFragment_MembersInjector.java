/*
 * Sets the three dependencies of a pairing fragment straight into its package-visible fields; all
 * must be set before a code is submitted, since pair() reads the access checker, navigator and
 * repository.
 */
package app.pairing;

import app.navigation.Navigator;
import app.repository.RecordingRepository;
import app.ui2.AccessChecker;

public final class PairingFragment_MembersInjector {

    public static void injectPairingRepository(PairingFragment instance, RecordingRepository pairingRepository) {
        instance.pairingRepository = pairingRepository;
    }

    public static void injectAccessChecker(PairingFragment instance, AccessChecker accessChecker) {
        instance.accessChecker = accessChecker;
    }

    public static void injectNavigator(PairingFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
