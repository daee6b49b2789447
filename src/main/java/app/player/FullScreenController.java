package app.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.StreamType;

/**
 * The player screen's state: what is to be played (the stream details {@code StreamPlayer} hands on), the
 * player's state, the kind of stream and how the player is shown.
 */
public class FullScreenController {

    public final MutableLiveData<StreamType> streamType = new MutableLiveData<>();
    public final MutableLiveData<PlayerState> stateLiveData = new MutableLiveData<>(PlayerState.IDLE);
    private final MutableLiveData<PlayInfo> playInfoData = new MutableLiveData<>();
    private final MutableLiveData<PlayerScreen> screenState = new MutableLiveData<>(PlayerScreen.HIDDEN);

    /** Hands a stream to the player, and shows the player when it was hidden. */
    public void play(PlayInfo playInfo) {
        playInfoData.setValue(playInfo);
        if (getCurrentScreen() == PlayerScreen.HIDDEN) {
            screenState.setValue(PlayerScreen.DETAILS_VIEW);
        }
    }

    /** Stops what is played; the player stays where it is shown. */
    public void stop() {
        playInfoData.setValue(null);
        stateLiveData.setValue(PlayerState.STOPPED);
    }

    public PlayInfo getPlayInfo() {
        return playInfoData.getValue();
    }

    public LiveData<PlayerScreen> getScreenStateLive() {
        return screenState;
    }

    public PlayerScreen getCurrentScreen() {
        return screenState.getValue();
    }

    public void exitFullScreen() {
        if (getCurrentScreen() == PlayerScreen.FULL_SCREEN_VIDEO) {
            screenState.setValue(PlayerScreen.DETAILS_VIEW);
        }
    }
}
