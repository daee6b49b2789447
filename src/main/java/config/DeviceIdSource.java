/*
 * Gives a device id kept in the preferences under DEVICE_ID. The first call makes a random UUID
 * and stores it, and later calls read that same value back.
 */
package config;

import android.content.SharedPreferences;

import java.util.UUID;

/** This installation's device id: made once, then kept. */
public class DeviceIdSource {

    private static final String KEY = "DEVICE_ID";

    private final SharedPreferences preferences;

    public DeviceIdSource(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Being synchronized stops two threads on one instance from each making a different id.
     */
    public synchronized String getDeviceId() {
        String id = preferences.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
