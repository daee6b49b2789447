/*
 * Reacts to a login response for recording playback by starting a new login through the
 * StreamPlayer's auth service and marking the shared stream-details state as loading. It then
 * observes that new login LiveData with a RecordingLoginResultCallback, which receives this
 * instance holding the channel, recording and start-over flag.
 */
package app.playback2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.StreamDetails;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import nl.soldetor.delta.model.CallState;

class RecordingLoginCallback implements Observer<ApiResponse<LoginResponse>> {
    final MutableLiveData<CallState<ApiResponse<StreamDetails>>> stateData;
    final Channel channel;
    final Recording recording;
    final boolean startOver;
    final StreamPlayer streamPlayer;

    RecordingLoginCallback(StreamPlayer streamPlayer, MutableLiveData<CallState<ApiResponse<StreamDetails>>> stateData, Channel channel, Recording recording, boolean startOver)
    {
        this.streamPlayer = streamPlayer;
        this.stateData = stateData;
        this.channel = channel;
        this.recording = recording;
        this.startOver = startOver;
    }

    @Override
    public void onChanged(ApiResponse<LoginResponse> apiResponse) {

        // The received apiResponse is not inspected; a new login request is issued whatever its
        // content.
        LiveData<ApiResponse<LoginResponse>> liveData =
                streamPlayer.authService.loginWithChromecast();

        // Loading is posted before the observer is attached, so the UI shows progress before any
        // login result arrives.
        stateData.setValue(new CallState<>(CallState.State.LOADING));

        liveData.observeForever(new RecordingLoginResultCallback(this, liveData));

        liveData.removeObserver(this);
    }
}
