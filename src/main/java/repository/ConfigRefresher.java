/*
 * Stores the first-run time in preferences once and exposes it as live data in the device's time
 * zone.
 */
package repository;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.threeten.bp.Clock;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/** The app's date: when it first ran on this device (kept), from which an update notice waits its delay. */
public class ConfigRefresher {

    private static final String PREF_FIRST_START = "APP_FIRST_START";

    private final MutableLiveData<ZonedDateTime> timeLive = new MutableLiveData<>();

    public ConfigRefresher(SharedPreferences preferences, Clock clock) {
        long firstStart = preferences.getLong(PREF_FIRST_START, 0);
        // Zero means the time was never stored; the current clock millis are saved then, so later
        // runs reuse the same instant.
        if (firstStart == 0) {
            firstStart = clock.millis();
            preferences.edit().putLong(PREF_FIRST_START, firstStart).apply();
        }
        // setValue must be called on the main thread, so this constructor must run there.
        timeLive.setValue(ZonedDateTime.ofInstant(Instant.ofEpochMilli(firstStart), ZoneId.systemDefault()));
    }

    public LiveData<ZonedDateTime> getTimeLive() {
        return timeLive;
    }
}
