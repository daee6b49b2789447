/*
 * Starts a Chromecast login whenever it receives a login emission and ignores the emitted value.
 * It hands the new login LiveData to a LiveLoginResultCallback, which gets this instance for its
 * channel, list and autoplay state. Unlike LoginCallLoader, it posts no call state.
 */
package app.playback2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import java.util.List;

class LoginObserver implements Observer<ApiResponse<LoginResponse>> {
    final List channels;
    final Channel channel;
    final MutableLiveData callStateLiveData;
    final boolean autoPlay;
    final StreamPlayer streamPlayer;

    /**
     * Takes the channel before the call-state LiveData, the reverse of LoginCallLoader's
     * constructor.
     */
    LoginObserver(StreamPlayer streamPlayer, Channel channel, MutableLiveData callStateLiveData, List channels, boolean autoPlay) {
        this.streamPlayer = streamPlayer;
        this.channel = channel;
        this.callStateLiveData = callStateLiveData;
        this.channels = channels;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onChanged(ApiResponse<LoginResponse> loginResponseApiResponse) {
        LiveData<ApiResponse<LoginResponse>> live2 = streamPlayer.authService.loginWithChromecast();
        // observeForever has no lifecycle owner, so the callback stays registered until something
        // removes it.
        live2.observeForever(new LiveLoginResultCallback(this, live2));
        live2.removeObserver(this);
    }
}
