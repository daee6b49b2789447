/*
 * Handles the one result of a login refresh for a live stream while casting. It publishes success
 * or failure to the waiting UI state. On success it hands the new token to the stream player's
 * cast path. It then unregisters itself and clears the player's login guard.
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

class LiveLoginResultCallback implements Observer<ApiResponse<LoginResponse>> {
    final LiveData<ApiResponse<LoginResponse>> loginData;
    final LoginObserver loginObserver;

    LiveLoginResultCallback(LoginObserver loginObserver, LiveData<ApiResponse<LoginResponse>> loginData) {
        this.loginObserver = loginObserver;
        this.loginData = loginData;
    }

    @Override
    public void onChanged(ApiResponse<LoginResponse> loginApiResponse) {
        ApiResponse<StreamDetails> apiResponse = new ApiResponse<>();
        // Login counts as successful only when both the response and its data are non-null; only
        // then does the posted state carry code 200.
        boolean loggedIn = (loginApiResponse != null) && (loginApiResponse.data != null);
        if (loggedIn) {
            apiResponse.code = 200;
        }

        String audioTrack = loginObserver.streamPlayer.resolveStreamId(loginObserver.channel.getID());

        // send state to UI
        loginObserver.callStateLiveData.setValue(new CallState<>(apiResponse));

        PlayInfo playInfo = new PlayInfo( loginObserver.channel, loginObserver.channels, StreamType.LIVE, null, loginObserver.autoPlay, audioTrack );

        // handle data
        if (loggedIn) {
            loginObserver.streamPlayer.startPlaybackWithToken(playInfo, loginApiResponse.data.token);
        }

        // Removing itself makes this a one-shot callback.
        loginData.removeObserver(this);

        // This is cleared last, so StreamPlayer's cast branches, which do nothing while it is set,
        // accept the next request only after this one is fully handled.
        loginObserver.streamPlayer.loginInProgress = false;
    }
}
