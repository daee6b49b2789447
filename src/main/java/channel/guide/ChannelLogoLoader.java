/*
 * TickerLiveData subclass that forwards its two dependencies to the superclass, then applies fixed
 * ticker settings: 6000 with DONT_ROUND.
 */
package channel.guide;

import app.player.clock.TickerLiveData;
import app.player.clock.Clock;

import executors.ExecutorProvider;

public class ChannelLogoLoader extends TickerLiveData {

    public ChannelLogoLoader(ExecutorProvider appContext, Clock cacheConfig) {
        super(appContext, cacheConfig);
        configure(6000L, Rounding.DONT_ROUND);
    }
}
