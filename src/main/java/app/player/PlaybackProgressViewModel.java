/*
 * Saves how far the user has watched a catchup or recording stream. Each reportPlaybackProgress
 * call reads the current play info and progress from the FullScreenController and stores the
 * position through PlayPositionRepository. It remembers the last saved id and position, so
 * repeated calls with an unchanged state write nothing.
 */
package app.player;

import androidx.lifecycle.ViewModel;

import app.player.clock.Clock;
import app.repository.PlayPositionRepository;

import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.PlayerProgress;
import nl.soldetor.delta.model.StreamType;

public class PlaybackProgressViewModel extends ViewModel {
    private final PlayPositionRepository epgRepository;
    private final FullScreenController playerHolder;
    private final Clock userSettings;

    public PlaybackProgressViewModel(PlayPositionRepository epgRepository, FullScreenController playerHolder, Clock userSettings) {
        this.epgRepository = epgRepository;
        this.playerHolder = playerHolder;
        this.userSettings = userSettings;
    }

    /**
     * Starts null, so the first call that resolves a non-null EPG id always saves, even at
     * position 0.
     */
    private String lastEpgId = null;
    /**
     * Last saved position in the same scaled unit as pos; it is compared exactly, so any change at
     * all triggers a save.
     */
    private double lastPosition;

    public void reportPlaybackProgress() {
        PlayInfo playInfo = playerHolder.getPlayInfo();
        PlayerProgress position = playerHolder.getProgressData().getValue();
        // Both stream types need progress data, play info and an EPG entry; live and other streams
        // are skipped.
        if (position != null && playInfo != null && playInfo.epg != null && (playInfo.type == StreamType.CATCHUP || playInfo.type == StreamType.RECORDING)) {

            // The EPG id is resolved for the current time from userSettings.
            String chanEpgId = playInfo.getEpgID(userSettings.epochMillis());
            // Dividing by 1000.0 keeps fractions: a currentPosition of 12345 becomes 12.345.
            double pos = (position.currentPosition / 1000.0);

            if (chanEpgId != null && (!chanEpgId.equals(lastEpgId) || lastPosition != pos)) {
                // Catchup positions are stored per channel and EPG id, while recording positions
                // are stored by EPG id alone.
                switch (playInfo.type) {
                    case CATCHUP:
                        String chanId = playInfo.channel.ID;
                        epgRepository.savePosition(chanId, chanEpgId, pos);
                        break;
                    case RECORDING:
                        epgRepository.savePositionOffset(chanEpgId, pos);
                        break;
                }

                // These fields are updated only after a save, so a skipped call leaves the
                // comparison baseline unchanged.
                lastPosition = pos;
                lastEpgId = chanEpgId;
            }
        }
    }
}
