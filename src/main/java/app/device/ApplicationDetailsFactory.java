/*
 * Builds an ApplicationDetails record describing this install: device class, device id, maker,
 * model, OS release, screen size and app name. get() fills it from Build constants, the injected
 * DeviceIdSource and the getDeviceType() and getScreen() helpers. Those helpers read the current
 * configuration and display metrics on every call, so nothing is cached between calls.
 */
package app.device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.soldetor.ott.android.library.main.model.auth.ApplicationDetails;
import com.soldetor.ott.android.library.main.model.auth.DeviceType;
import com.soldetor.ott.android.library.main.model.auth.Screen;

import config.DeviceIdSource;

public class ApplicationDetailsFactory implements ApplicationDetailsProvider {

    private final Context context;
    private final String appName;
    private final DeviceIdSource deviceIdSource;

    public ApplicationDetailsFactory(final Context context, final String appName, final DeviceIdSource deviceIdSource) {
        this.context = context;
        this.appName = appName;
        this.deviceIdSource = deviceIdSource;
    }

    /**
     * True only when the UI-mode type bits equal the television type. The mask separates those
     * bits from the night-mode bits that share the same field.
     */
    private boolean isTvDevice(final Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_TYPE_MASK;
        return uiMode == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Keeps only the screen-size bits of screenLayout. LARGE and XLARGE both reach the LARGE
     * threshold, so both count as tablets.
     */
    private boolean isTabletDevice(final Context context) {
        final int qualifier = Configuration.SCREENLAYOUT_SIZE_MASK & context.getResources()
                .getConfiguration().screenLayout;
        final int screenLayoutSize = qualifier;
        return screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public ApplicationDetails get() {

        final ApplicationDetails details = new ApplicationDetails();
        details.deviceType = getDeviceType();
        details.deviceID = deviceIdSource.getDeviceId();
        details.manufacturer = Build.MANUFACTURER;
        details.model = Build.MODEL;
        details.os = "Android";
        details.osVersion = Build.VERSION.RELEASE;
        details.screen = getScreen();
        details.name = appName;

        return details;
    }

    /**
     * The TV check runs first, so a television with a large layout still reports SMARTTV. Only
     * non-TV devices reach the tablet check, and everything left is a phone.
     */
    public DeviceType getDeviceType() {
        if (isTvDevice(context)) {
            return DeviceType.DEVICE_SMARTTV;
        } else {
            if (isTabletDevice(context)) {
                return DeviceType.DEVICE_TABLET;
            } else {
                return DeviceType.DEVICE_PHONE;
            }
        }
    }

    /**
     * Reads the system-wide display metrics rather than the injected context's, giving width and
     * height in pixels.
     */
    public Screen getScreen() {
        final Screen screen = new Screen();
        screen.height = Resources.getSystem().getDisplayMetrics().heightPixels;
        screen.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        return screen;
    }

}
