/*
 * Identifies a playback session by stream type and ids. The PlayInfo constructor derives the type
 * and sets only the id that fits it.
 */
package nl.soldetor.delta.api.model;

import com.soldetor.ott.android.library.main.model.recordings.Recording;

import nl.soldetor.delta.model.PlayInfo;

/** Names the stream whose playback session is kept alive or stopped. */
public class SessionRequest {

    public enum StreamType {
        LIVE,
        START_OVER,
        CATCHUP,
        RECORDING
    }

    public StreamType type;
    public String channelID;
    public String epgID;
    public String recordingID;
    public String assetID;
    public String serviceID;

    public SessionRequest(StreamType type, String channelID, String epgID, String recordingID, String assetID, String serviceID) {
        this.type = type;
        this.channelID = channelID;
        this.epgID = epgID;
        this.recordingID = recordingID;
        this.assetID = assetID;
        this.serviceID = serviceID;
    }

    /**
     * Fields the chosen type does not need stay null, and this constructor never sets assetID or
     * serviceID.
     */
    public SessionRequest(PlayInfo playInfo) {
        channelID = playInfo.getChannelID();
        // Start-over takes precedence over the play type, so a start-over catch-up gets START_OVER
        // and no epgID.
        if (playInfo.startOver) {
            type = StreamType.START_OVER;
        } else if (playInfo.type != null) {
            // With a null play type and no start-over, type stays null.
            switch (playInfo.type) {
                case LIVE:
                    type = StreamType.LIVE;
                    break;
                case CATCHUP:
                    type = StreamType.CATCHUP;
                    // Only the first EPG entry's ID is used; a null or empty list leaves epgID
                    // null.
                    epgID = playInfo.epg == null || playInfo.epg.isEmpty() ? null : playInfo.epg.get(0).ID();
                    break;
                case RECORDING:
                    type = StreamType.RECORDING;
                    // recordingID is set only when the first entry is a Recording; otherwise it
                    // stays null even though type is RECORDING.
                    if (playInfo.epg != null && !playInfo.epg.isEmpty() && playInfo.epg.get(0) instanceof Recording) {
                        recordingID = ((Recording) playInfo.epg.get(0)).recordingID;
                    }
                    break;
            }
        }
    }
}
