/*
 * Turns any login emission into a fresh Chromecast login. It asks StreamPlayer's auth service for
 * a new login LiveData, posts a LOADING CallState and attaches a LoginResponseObserver. That
 * observer receives this instance and with it the captured channel, channel list and autoplay
 * flag.
 */
package app.playback2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import java.util.List;

import nl.soldetor.delta.model.CallState;

class LoginCallLoader implements Observer<ApiResponse<LoginResponse>> {
    final List channels;
    final Channel channel;
    final MutableLiveData callStateLiveData;
    final boolean autoPlay;
    final StreamPlayer streamPlayer;

    LoginCallLoader(StreamPlayer streamPlayer, MutableLiveData callStateLiveData, Channel channel, List channels, boolean autoPlay) {
        this.streamPlayer = streamPlayer;
        this.callStateLiveData = callStateLiveData;
        this.channel = channel;
        this.channels = channels;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onChanged(ApiResponse<LoginResponse> apiResponse) {
        // The delivered response is never read, so a null or failed result still starts the
        // Chromecast login.
        LiveData<ApiResponse<LoginResponse>> loginLiveData = streamPlayer.authService.loginWithChromecast();
        callStateLiveData.postValue(new CallState<>(CallState.State.LOADING));
        loginLiveData.observeForever(new LoginResponseObserver(this, loginLiveData));
        loginLiveData.removeObserver(this);
    }
}
