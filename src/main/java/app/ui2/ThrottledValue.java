/*
 * Holds a long value that falls back to 0 once setValue has not been called for 500 ms, using a
 * one-shot task on the executor provider's scheduled executor. Each setValue cancels the pending
 * reset and schedules a new one, so steady updates keep the value; e.g. calls at 0 and 300 ms keep
 * it until 800 ms.
 */
package app.ui2;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import executors.ExecutorProvider;

public class ThrottledValue {

    private final ScheduledExecutorService executor;

    private long delayMillis;

    private long value;

    private ScheduledFuture pendingReset;

    public ThrottledValue(ExecutorProvider executor) {
        this.executor = executor.getScheduledExecutor();
        this.delayMillis = 500;

        this.value = 0;
    }

    public long getValue(){
        return value;
    };

    public void setValue(long v){
        if (pendingReset != null) {
            // cancel(true) may interrupt a reset that is already running; the reset only assigns
            // the field.
            pendingReset.cancel(true);
        }

        // the value falls back to 0 once no new value arrived within the delay
        pendingReset = this.executor.schedule(resetAction, delayMillis, TimeUnit.MILLISECONDS);

        this.value = v;
    }

    private final Runnable resetAction =
            new Runnable() {
                @Override
                public void run() {
                    value = 0;
                }
            };

}
