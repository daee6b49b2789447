/*
 * Publishes a Clock's current time as LiveData and re-posts it on a fixed-rate schedule while the
 * LiveData is observed. Activation or an interval change cancels any pending task, posts the time
 * at once, then schedules ticks whose first delay the rounding mode can align to the next second
 * or minute boundary. Deactivation cancels the task. getValue ignores the posted value and reads
 * the clock directly.
 */
package app.player.clock;

import androidx.lifecycle.MediatorLiveData;

import org.threeten.bp.temporal.ChronoField;

import executors.ExecutorProvider;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.Instant;

public class TickerLiveData extends MediatorLiveData<Instant> {

    private final ScheduledExecutorService executor;
    private final Clock clock;
    private Rounding rounding = Rounding.DONT_ROUND;
    /**
     * Handle of the current repeating tick task. It is cancelled before rescheduling so that ticks
     * from an earlier schedule stop.
     */
    private ScheduledFuture<?> scheduledTask;

    private long intervalMillis;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // postValue is used because this runs on the executor thread, not the main thread.
            postValue(clock.now());
        }
    };

    public TickerLiveData(ExecutorProvider exc, Clock clock) {
        this.executor = exc.getScheduledExecutor();
        this.clock = clock;
    }

    private void scheduleTicks() {
        if (this.scheduledTask != null) {
            this.scheduledTask.cancel(false);
        }

        Instant now = clock.now();
        postValue(now);

        // An interval of zero or less posts the current time once and schedules no repeating
        // ticks.
        if (this.intervalMillis > 0) {
            long initialDelayMillis = computeDelay(now);

            this.scheduledTask = executor.scheduleAtFixedRate(this.tickRunnable, initialDelayMillis, this.intervalMillis, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        scheduleTicks();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (scheduledTask != null) {
            scheduledTask.cancel(false);
        }
    }

    /**
     * @param intervalMillis     0 for no repetition
     * @param rounding will be converted to DONT_ROUND if null
     */
    public void configure(long intervalMillis, Rounding rounding) {
        setRounding(rounding);
        setIntervalMillis(intervalMillis);
    }

    @Override
    public Instant getValue() {
        return clock.now();
    }

    /**
     * ROUND_SECOND example: at 12:00:00.250, dif is 750, so the first tick fires 751 ms later,
     * just past the next whole second. ROUND_MIN example: at second 59.900, _ms is 59900, so the
     * delay is 101 ms. At an exact boundary, the +1 is capped by the min.
     */
    public long computeDelay(Instant now) {
        long dly;
        if (this.rounding == null) {
            return this.intervalMillis;
        }
        switch (this.rounding) {
            default:
            case DONT_ROUND:
                dly = this.intervalMillis;
                break;
            case ROUND_SECOND:
                long ms = now.get(ChronoField.MILLI_OF_SECOND);
                long dif = 1000 - ms;
                dly = Math.min(Math.abs(dif) + 1, 1000);
                break;
            case ROUND_MIN:
                // The double modulo keeps the second-of-minute in 0..59 even for negative epoch
                // seconds.
                long _ms = (((now.getEpochSecond() % 60) + 60) % 60) * 1000 + now.get(ChronoField.MILLI_OF_SECOND);
                long _dif = 60000 - _ms;
                dly = Math.min(Math.abs(_dif) + 1, 60000);
                break;
        }
        return dly;
    }

    public void setRounding(Rounding rounding) {
        if (rounding == null) {
            this.rounding = Rounding.DONT_ROUND;
        } else {
            this.rounding = rounding;
        }
    }

    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        if (hasObservers()) {
            scheduleTicks();
        }
    }

    public enum Rounding {
        DONT_ROUND,
        ROUND_SECOND,
        ROUND_MIN
    }
}
