/*
 * Handles the result of a single login request. It reports a call state, which has code 200 only
 * when the response carries data. It builds a catch-up PlayInfo from the loader's channel state
 * and starts playback with the returned token only on success. Then it detaches itself from the
 * login LiveData and clears the player's loginInProgress flag.
 */
package app.playback2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

import nl.soldetor.delta.model.CallState;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.StreamType;

class LoginResponseObserver implements Observer<ApiResponse<LoginResponse>> {
    final LiveData loginLiveData;
    final LoginCallLoader loginCallLoader;

    LoginResponseObserver(LoginCallLoader loginCallLoader, LiveData loginLiveData) {
        this.loginCallLoader = loginCallLoader;
        this.loginLiveData = loginLiveData;
    }

    @Override
    public void onChanged(ApiResponse<LoginResponse> loginResponseApiResponse) {
        // The call state is reported as successful before the token is handed to the player
        ApiResponse<Object> apiResponse = new ApiResponse<>();
        // A null response and a response with null data both count as failure; the ApiResponse
        // then keeps its default code.
        boolean loggedIn = loginResponseApiResponse != null && loginResponseApiResponse.data != null;
        if (loggedIn) {
            apiResponse.code = 200;
        }
        loginCallLoader.callStateLiveData.postValue(new CallState<>(apiResponse));
        // The PlayInfo is built on failure too, so loginCallLoader.channel must be non-null here
        // because its ID is read.
        PlayInfo info = new PlayInfo(loginCallLoader.channel, loginCallLoader.channels, StreamType.CATCHUP, null, loginCallLoader.autoPlay, loginCallLoader.streamPlayer.resolveStreamId(loginCallLoader.channel.ID));
        if (loggedIn) {
            loginCallLoader.streamPlayer.startPlaybackWithToken(info, loginResponseApiResponse.data.token);
        }
        // Removing itself means later emissions on this LiveData are ignored. loginInProgress is
        // cleared whether or not login succeeded.
        loginLiveData.removeObserver(this);
        loginCallLoader.streamPlayer.loginInProgress = false;
    }
}
