package app.player.clock;

import androidx.lifecycle.LiveData;

import xc.e_2;

public interface Clock {

    e_2 now();

    LiveData<e_2> liveNow();

    long epochSeconds();
}
