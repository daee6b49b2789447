package app.guide;

import app.player.clock.Clock;
import app.player.clock.TickerLiveData;

import executors.ExecutorProvider;

/**
 * Ticker for the guide with a 5 second interval, without rounding.
 */
public class GuideDataSource extends TickerLiveData {

    public GuideDataSource(ExecutorProvider executor, Clock timeZoneProvider) {
        super(executor, timeZoneProvider);
        configure(5 * 1000, Rounding.DONT_ROUND);
    }
}
