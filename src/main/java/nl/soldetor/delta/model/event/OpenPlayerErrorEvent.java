/*
 * Pairs a PlayInfo with an integer error code; both are mutable and unchecked, so a receiver must
 * handle a null PlayInfo.
 */
package nl.soldetor.delta.model.event;

import nl.soldetor.delta.model.PlayInfo;

public class OpenPlayerErrorEvent {

    private PlayInfo playInfo;

    /**
     * No constants or range are defined here, so the meaning of each value rests with the code
     * that posts the event.
     */
    private int errorCode;

    public OpenPlayerErrorEvent(PlayInfo playInfo, int errorCode) {
        this.playInfo = playInfo;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

}
