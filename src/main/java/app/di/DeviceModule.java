/*
 * Provides a Clock in the system default zone, the ApplicationDetails taken from its provider, and
 * a tablet flag derived from those details.
 */
package app.di;

import app.device.ApplicationDetailsProvider;

import com.soldetor.ott.android.library.main.model.auth.ApplicationDetails;
import com.soldetor.ott.android.library.main.model.auth.DeviceType;

public abstract class DeviceModule {

    static org.threeten.bp.Clock provideDeviceHelper() {
        return org.threeten.bp.Clock.systemDefaultZone();
    }

    static Boolean isTablet(ApplicationDetails applicationDetails) {
        // True only for DEVICE_TABLET; any other device type, including a null one, gives false. A
        // null applicationDetails throws.
        return applicationDetails.deviceType == DeviceType.DEVICE_TABLET;
    }

    static ApplicationDetails provideApplicationDetails(ApplicationDetailsProvider applicationDetailsProvider) {
        return applicationDetailsProvider.get();
    }

}
