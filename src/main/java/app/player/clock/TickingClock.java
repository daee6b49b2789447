package app.player.clock;

import androidx.lifecycle.LiveData;

import executors.ExecutorProvider;

import xc.e_2;

public class TickingClock  implements Clock {
    private final TickerLiveData secondTicker, minuteTicker;

    public TickingClock(ExecutorProvider p) {
        secondTicker = new TickerLiveData(p, this);
        secondTicker.configure(1000, TickerLiveData.Rounding.ROUND_SECOND);

        minuteTicker = new TickerLiveData(p, this);
        minuteTicker.configure(60000, TickerLiveData.Rounding.ROUND_MIN);
    }

    private e_2 currentTime() {
        return e_2.C();
    }

    public e_2 now() {
        return currentTime();
    }

    public LiveData<e_2> liveNow() {
        return secondTicker;
    }

    @Override
    public long epochSeconds() {
        return currentTime().O();
    }
}
