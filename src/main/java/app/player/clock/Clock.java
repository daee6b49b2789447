/*
 * Abstracts the current time as an Instant, a live-updating LiveData, or epoch milliseconds.
 */
package app.player.clock;

import androidx.lifecycle.LiveData;

import org.threeten.bp.Instant;

public interface Clock {

    Instant now();

    LiveData<Instant> liveNow();

    long epochMillis();
}
