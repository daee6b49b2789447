/*
 * Clock backed by the system time through Instant.now. It creates one ticker aligned to whole
 * seconds and one aligned to whole minutes, and both read their time back from this clock. liveNow
 * exposes the second ticker.
 */
package app.player.clock;

import androidx.lifecycle.LiveData;

import executors.ExecutorProvider;

import org.threeten.bp.Instant;

public class TickingClock  implements Clock {
    private final TickerLiveData secondTicker, minuteTicker;

    public TickingClock(ExecutorProvider p) {
        secondTicker = new TickerLiveData(p, this);
        secondTicker.configure(1000, TickerLiveData.Rounding.ROUND_SECOND);

        minuteTicker = new TickerLiveData(p, this);
        minuteTicker.configure(60000, TickerLiveData.Rounding.ROUND_MIN);
    }

    private Instant currentTime() {
        return Instant.now();
    }

    public Instant now() {
        return currentTime();
    }

    public LiveData<Instant> liveNow() {
        return secondTicker;
    }

    @Override
    public long epochMillis() {
        return currentTime().toEpochMilli();
    }
}
