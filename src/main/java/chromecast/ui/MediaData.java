/*
 * Plain mutable holder describing one cast media item: display text, artwork, channel and program
 * identifiers, playback permission flags and tracks. The five is-methods classify the item by
 * comparing streamType case-insensitively against fixed labels, and toString dumps every field for
 * logging.
 */
package chromecast.ui;

import android.net.Uri;

import com.google.android.gms.cast.MediaTrack;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import java.util.ArrayList;

public class MediaData {
  public String title;

  public String subTitle;

  public Uri imageUrl;

  /**
   * Compared case-insensitively by the is-methods below, so "live" and "LIVE" both make isLive
   * true; a null value makes every check return false because the literal is the receiver.
   */
  public String streamType;

  public GuideProgram guideProgram;

  public String channelId;

  public String channelLogo;

  /**
   * Permission flags are kept as strings, not booleans; nothing in this class interprets them.
   */
  public String allowPause;

  public String allowRestart;

  public String allowSeekForward;

  public String allowSeekBackwards;

  public String programId;

  public String recordingId;

  public ArrayList<MediaTrack> mediaTracks;

  public String audioTrack;

  public boolean isCatchup() {
    return "CATCHUP".equalsIgnoreCase(streamType);
  }

  public boolean isLive() {
    return "LIVE".equalsIgnoreCase(streamType);
  }

  public boolean isRadio() {
    return "RADIO".equalsIgnoreCase(streamType);
  }

  public boolean isRecording() {
    return "RECORDING".equalsIgnoreCase(streamType);
  }

  public boolean isStartOverLive() {
    return "START_OVER_LIVE".equalsIgnoreCase(streamType);
  }

  @Override
  public String toString() {
    return "MediaData{" +
        "title='" + title + '\'' +
        ", subTitle='" + subTitle + '\'' +
        ", imageUrl=" + imageUrl +
        ", streamType='" + streamType + '\'' +
        ", guideProgram=" + guideProgram +
        ", channelID='" + channelId + '\'' +
        ", channelLogo='" + channelLogo + '\'' +
        ", allowPause='" + allowPause + '\'' +
        ", allowRestart='" + allowRestart + '\'' +
        ", allowSeekForward='" + allowSeekForward + '\'' +
        ", allowSeekBackwards='" + allowSeekBackwards + '\'' +
        ", programID='" + programId + '\'' +
        ", recordingID='" + recordingId + '\'' +
        ", mediaTrackList=" + mediaTracks +
        ", audioTrack='" + audioTrack + '\'' +
        '}';
  }
}
