/*
 * Value object pairing an AudioPlayer play state with a PlayInfo, compared by content so two
 * instances holding equal data are equal.
 */
package nl.soldetor.delta.model.event;

import java.util.Objects;

import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.player.audio.AudioPlayer;

public class RadioServiceState {

    private AudioPlayer.PlayState playState;

    private PlayInfo playInfo;

    public RadioServiceState(AudioPlayer.PlayState playState, PlayInfo playInfo) {
        this.playState = playState;
        this.playInfo = playInfo;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a RadioServiceState;
     * PlayInfo goes through Objects.equals, so two null values match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RadioServiceState that = (RadioServiceState) o;
        return playState == that.playState &&
                Objects.equals(playInfo, that.playInfo);
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public AudioPlayer.PlayState getPlayState() {
        return playState;
    }

    /**
     * Hashes the same two fields that equals compares; both are mutable, so changing one after the
     * object is used as a HashMap key or HashSet entry leaves it unfindable.
     */
    @Override
    public int hashCode() {
        return Objects.hash(playState, playInfo);
    }

    public void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    public void setPlayState(AudioPlayer.PlayState playState) {
        this.playState = playState;
    }
}
