package app.di;

import app.device.ApplicationDetailsProvider;

import com.soldetor.ott.android.library.main.model.auth.ApplicationDetails;
import com.soldetor.ott.android.library.main.model.auth.DeviceType;

public abstract class DeviceModule {

    static xc.a_2 provideDeviceHelper() {
        return xc.a_2.d();
    }

    static Boolean isTablet(ApplicationDetails applicationDetails) {
        return applicationDetails.deviceType == DeviceType.DEVICE_TABLET;
    }

    static ApplicationDetails provideApplicationDetails(ApplicationDetailsProvider applicationDetailsProvider) {
        return applicationDetailsProvider.getApplicationDetails();
    }

}
