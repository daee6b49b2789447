/*
 * Handles one recording stream-details response in the same way as the catch-up observer. On
 * success, it converts the captured Epg with EpgConverter.convert and passes it to
 * StreamPlayer.onStreamDetailsLoaded as StreamType.RECORDING. A response with an error body goes
 * to handlePlayerError with the captured PlayInfo. The observer then unregisters from the LiveData
 * passed in as bookmarkLiveData.
 */
package app.playback2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.epg.EpgConverter;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.StreamDetails;

import nl.soldetor.delta.model.CallState;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.StreamType;

class RecordingStreamObserver implements Observer<ApiResponse<StreamDetails>> {
    final boolean autoPlay;
    final PlayInfo info;
    final LiveData liveData;
    final Channel channel;
    final Epg epg;
    final MutableLiveData callStateLiveData;
    final StreamPlayer streamPlayer;

    RecordingStreamObserver(StreamPlayer streamPlayer, MutableLiveData callStateLiveData, Channel channel, Epg epg, boolean autoPlay, PlayInfo info, LiveData bookmarkLiveData) {
        this.streamPlayer = streamPlayer;
        this.callStateLiveData = callStateLiveData;
        this.channel = channel;
        this.epg = epg;
        this.autoPlay = autoPlay;
        this.info = info;
        this.liveData = bookmarkLiveData;
    }

    @Override
    public void onChanged(ApiResponse<StreamDetails> apiResponse) {
        // Posted first for every emission, null included, so the call state follows each response.
        callStateLiveData.postValue(new CallState<>(apiResponse));
        if (apiResponse != null && apiResponse.isSuccessful()) {
            // The Epg is converted only on this branch, and onStreamDetailsLoaded receives the
            // converted value in the slot where the catch-up path passes a channel list.
            streamPlayer.onStreamDetailsLoaded(channel, EpgConverter.convert(epg), apiResponse.data, StreamType.RECORDING, autoPlay);
        } else if(apiResponse != null && apiResponse.errorBody != null) {
            // A null response, or a failed one without an error body, triggers neither call.
            streamPlayer.handlePlayerError(info, apiResponse);
        }
        // Executed on every path, so at most one response is handled per registration.
        liveData.removeObserver(this);
    }
}
