/*
 * View model that exposes the radio playback state and sends stop, pause and resume commands to
 * the playback service using the stored context. togglePlayback reads the latest LiveData value
 * and chooses between pause and resume based on it.
 */
package app.radio;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import nl.soldetor.delta.model.event.RadioServiceState;
import nl.soldetor.delta.player.audio.RadioPlaybackService;

public class RadioViewModel extends ViewModel {

    private final Context context;
    private final LiveData<RadioServiceState> playbackState;

    RadioViewModel(Context context, LiveData<RadioServiceState> playbackState) {
        this.context = context;
        this.playbackState = playbackState;
    }

    public void stopPlayback() {
        RadioPlaybackService.stop(context);
    }

    public void togglePlayback() {
        // When there is no value yet, or its play state is null, no command is sent.
        RadioServiceState data = playbackState.getValue();

        if (data != null && data.getPlayState() != null) {
            switch (data.getPlayState()) {
                // Buffering, loading and playing all count as active, so toggling during buffering
                // sends pause.
                case STATE_BUFFERING:
                case STATE_LOADING:
                case STATE_PLAYING: {
                    RadioPlaybackService.pause(context);
                    break;
                }
                case STATE_PAUSED: {
                    RadioPlaybackService.resume(context);
                    break;
                }
                // Any other play state leaves playback untouched.
                default:
                    break;
            }
        }
    }

    public LiveData<RadioServiceState> getPlaybackState() {
        return playbackState;
    }
}
