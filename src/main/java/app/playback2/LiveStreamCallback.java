/*
 * Observes one stream-details response for a live channel and publishes it to the UI state holder.
 * On success it hands the details to the StreamPlayer for live playback, and it passes error
 * bodies to the player's error handler. The channel, EPG list, start-over flag and play info are
 * captured when the request is made. The callback detaches from its source LiveData after the
 * first value it receives.
 */
package app.playback2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.StreamDetails;

import java.util.List;

import nl.soldetor.delta.model.CallState;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.StreamType;

class LiveStreamCallback implements Observer<ApiResponse<StreamDetails>> {
    final MutableLiveData<CallState<ApiResponse<StreamDetails>>> stateData;
    final Channel channel;
    final List<Epg> channels;
    final boolean startOver;
    final PlayInfo playInfo;
    final StreamPlayer streamPlayer;
    final LiveData<ApiResponse<StreamDetails>> liveData;

    LiveStreamCallback(StreamPlayer streamPlayer, MutableLiveData<CallState<ApiResponse<StreamDetails>>> result, Channel channel, List<Epg> channels, boolean startOver, PlayInfo playInfo, LiveData<ApiResponse<StreamDetails>> liveData)
    {
        this.streamPlayer = streamPlayer;
        this.stateData = result;
        this.channel = channel;
        this.channels = channels;
        this.startOver = startOver;
        this.playInfo = playInfo;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(ApiResponse<StreamDetails> apiResponse) {
        // send state to UI
        stateData.setValue(new CallState<>(apiResponse));

        // handle data
        if ((apiResponse != null) && (apiResponse.isSuccessful())) {
            // The captured channel, EPG list and start-over flag travel with the loaded details,
            // tagged as a live stream.
            streamPlayer.onStreamDetailsLoaded(channel, channels, apiResponse.data, StreamType.LIVE, startOver);
        }else if ((apiResponse != null) && (apiResponse.errorBody != null)) {
            // A null response, or a failed one without an error body, matches neither branch, so
            // only the UI state reflects it.
            streamPlayer.handlePlayerError(playInfo, apiResponse);
        }

        // This runs on every path, so later values emitted by the same LiveData never reach this
        // one-shot observer.
        liveData.removeObserver(this);
    }
}
