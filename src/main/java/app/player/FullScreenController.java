package app.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.livedata.ZipLiveData;

import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.PlayerProgress;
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
    private final MutableLiveData<PlayerProgress> progressData = new MutableLiveData<>();
    private final LiveData<State> state = new ZipLiveData<>(false, playInfoData, progressData, State::new);

    /** What the player does with a request for another kind of stream; set by the player. */
    public StreamController streamController;

    /** What is played and how far it is, as one value. */
    public static class State {
        public PlayInfo playInfo;
        public PlayerProgress progress;

        public State() {
        }

        State(PlayInfo playInfo, PlayerProgress progress) {
            this.playInfo = playInfo;
            this.progress = progress;
        }

        public void copyFrom(State other) {
            playInfo = other == null ? null : other.playInfo;
            progress = other == null ? null : other.progress;
        }
    }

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

    /** Stops, and hides the player. */
    public void close() {
        stop();
        screenState.setValue(PlayerScreen.HIDDEN);
    }

    public void showFullScreen() {
        show(PlayerScreen.FULL_SCREEN_VIDEO);
    }

    public void showDetails() {
        show(PlayerScreen.DETAILS_VIEW);
    }

    public void showPip() {
        show(PlayerScreen.PIP);
    }

    private void show(PlayerScreen screen) {
        if (getCurrentScreen() != screen) {
            screenState.setValue(screen);
        }
    }

    public LiveData<PlayInfo> getPlayInfoData() {
        return playInfoData;
    }

    public MutableLiveData<PlayerProgress> getProgressData() {
        return progressData;
    }

    public LiveData<State> getState() {
        return state;
    }

    public PlayerScreen getMode() {
        return getCurrentScreen();
    }

    public LiveData<PlayerScreen> getModeData() {
        return screenState;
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
