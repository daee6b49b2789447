/*
 * Handles one catch-up stream-details response. It republishes the response as a CallState. A
 * successful response goes to StreamPlayer.onStreamDetailsLoaded as StreamType.CATCHUP, with the
 * captured channel, channel list and autoplay flag. A response that carries an error body goes to
 * handlePlayerError with the captured PlayInfo. The observer then detaches itself from the
 * LiveData it was given.
 */
package app.playback2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.StreamDetails;

import java.util.List;

import nl.soldetor.delta.model.CallState;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.StreamType;

class CatchupStreamObserver implements Observer<ApiResponse<StreamDetails>> {
    final boolean autoPlay;
    final Channel channel;
    final List channels;
    final PlayInfo info;
    final LiveData liveData;
    final MutableLiveData callStateLiveData;
    final StreamPlayer streamPlayer;

    CatchupStreamObserver(StreamPlayer streamPlayer, MutableLiveData callStateLiveData, Channel channel, List channels, boolean autoPlay, PlayInfo info, LiveData live2) {
        this.streamPlayer = streamPlayer;
        this.callStateLiveData = callStateLiveData;
        this.channel = channel;
        this.channels = channels;
        this.autoPlay = autoPlay;
        this.info = info;
        this.liveData = live2;
    }

    @Override
    public void onChanged(ApiResponse<StreamDetails> apiResponse) {
        // Posted on every delivery before any branching, so call-state observers also see failed
        // and null responses.
        callStateLiveData.postValue(new CallState<>(apiResponse));
        if (apiResponse != null && apiResponse.isSuccessful()) {
            streamPlayer.onStreamDetailsLoaded(channel, channels, apiResponse.data, StreamType.CATCHUP, autoPlay);
        } else if(apiResponse != null && apiResponse.errorBody != null) {
            // A null response, or a failed one with no error body, reaches neither handler; only
            // the call state above is published for it.
            streamPlayer.handlePlayerError(info, apiResponse);
        }
        // Runs on every path, so only the first emission after registration is handled.
        liveData.removeObserver(this);
    }
}
