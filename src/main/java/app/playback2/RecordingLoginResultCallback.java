/*
 * Handles the one result of a login refresh made while casting a recording. It publishes a success
 * or failure state and casts the recording with the new token when login succeeded. It then
 * unregisters itself and releases the stream player's login guard.
 */
package app.playback2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import com.soldetor.ott.android.library.main.model.play.StreamDetails;

import nl.soldetor.delta.model.CallState;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.StreamType;

class RecordingLoginResultCallback implements Observer<ApiResponse<LoginResponse>> {
    final LiveData<ApiResponse<LoginResponse>> loginData;
    final RecordingLoginCallback recordingLoginCallback;

    RecordingLoginResultCallback(RecordingLoginCallback recordingLoginCallback, LiveData<ApiResponse<LoginResponse>> loginData) {
        this.recordingLoginCallback = recordingLoginCallback;
        this.loginData = loginData;
    }

    @Override
    public void onChanged(ApiResponse<LoginResponse> loginApiResponse) {
        ApiResponse<StreamDetails> apiResponse = new ApiResponse<>();
        // Success requires both a response and its data; only then does the posted state carry
        // code 200.
        boolean loggedIn = (loginApiResponse != null) && (loginApiResponse.data != null);
        if (loggedIn) {
            apiResponse.code = 200;
        }

        // send state to UI
        recordingLoginCallback.stateData.setValue(new CallState<>(apiResponse));

        // The audio track comes from the stream player's per-channel lookup and its configured
        // fallbacks, so the channel must be non-null here.
        PlayInfo playInfo = new PlayInfo( recordingLoginCallback.channel, recordingLoginCallback.recording, StreamType.RECORDING, null, recordingLoginCallback.startOver, recordingLoginCallback.streamPlayer.resolveStreamId(recordingLoginCallback.channel.getID()) );

        // handle data
        if (loggedIn) {
            recordingLoginCallback.streamPlayer.startPlaybackWithToken(playInfo, loginApiResponse.data.token);
        }

        // Removing itself keeps this a one-shot callback.
        loginData.removeObserver(this);

        // This is reset after all other work, so StreamPlayer's cast branches, which skip while
        // this flag is set, can take the next request.
        recordingLoginCallback.streamPlayer.loginInProgress = false;
    }
}
