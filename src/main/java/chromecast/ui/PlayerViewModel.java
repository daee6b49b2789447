/*
 * Connects player controls to a cast session. Each decision reads the latest stream info and
 * progress values that the cast handler publishes through LiveData, and the class keeps no
 * playback state of its own. User actions become RemoteMediaClient play, pause, seek and stop
 * calls, or a fresh live start through the stream player. Playback positions for catchup and
 * recordings go to the position repository, and percentages go to analytics. When there is no
 * media or no remote client, methods do nothing or return false.
 */
package chromecast.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.playback2.StreamPlayer;
import app.repository.AnalyticsRepository;
import app.repository.ChannelRepository;
import app.repository.ConfigStore;
import app.repository.PlayPositionRepository;
import app.repository.RecordingRepository2;
import app.ui2.ThrottledValue;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelType;

import java9.util.Lists;

import com.google.gson.Gson;

import nl.soldetor.delta.model.DeltaConfig;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.PlayerProgress;
import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

import com.google.android.gms.cast.MediaSeekOptions;

public class PlayerViewModel extends ViewModel {
  /**
   * Used only to start live playback of a channel again, from goLive and playFromStart.
   */
  private final StreamPlayer castSource;

  private final ChromeCastHandler castHandler;

  private final ChannelRepository channelRepository;

  private final RecordingRepository2 streamRepository;

  private final PlayPositionRepository progressRepository;

  private final ThrottledValue trackRepository;

  /**
   * Receives played-percentage events from savePosition and savePositionAndPause.
   */
  private final AnalyticsRepository playerHandler;

  /**
   * Supplies the catchup fast-forward allowance and pre-buffer, both read in seconds and converted
   * to milliseconds.
   */
  private final ConfigStore configSource;

  public PlayerViewModel(ChromeCastHandler castHandler, StreamPlayer castSource,
      Gson jsonMapper, ChannelRepository channelRepository,
      RecordingRepository2 streamRepository, ThrottledValue trackRepository,
      PlayPositionRepository progressRepository, AnalyticsRepository playerHandler,
      ConfigStore configSource) {
    this.castHandler = castHandler;
    this.castSource = castSource;
    this.channelRepository = channelRepository;
    this.streamRepository = streamRepository;
    this.progressRepository = progressRepository;
    this.trackRepository = trackRepository;
    this.playerHandler = playerHandler;
    this.configSource = configSource;
  }

  /**
   * Holds the latest value posted by the handler, which is null until stream info has been
   * published.
   */
  private MediaData currentMedia() {
    return castHandler.getStreamInfoLiveData().getValue();
  }

  public LiveData<Integer> getCastState() {
    return castHandler.getPlaybackStateLiveData();
  }

  /**
   * Chooses the action from the client's current isPlaying state, and does nothing when no session
   * client exists.
   */
  public void togglePlayPause() {
    RemoteMediaClient remoteMediaClient = castHandler.getRemoteMediaClient();
    if (remoteMediaClient != null) {
      if (remoteMediaClient.isPlaying()) {
        remoteMediaClient.pause();
      } else {
        remoteMediaClient.play();
      }
    }
  }

  /**
   * Passes the value to analytics unchanged; savePositionAndPause sends a fraction here, such as
   * 0.25 for a quarter played.
   */
  public void savePosition(String channelId, String programId, float percentagePlayed) {
    playerHandler.trackValueEvent(channelId, programId, percentagePlayed);
  }

  /**
   * Applies only to live or start-over-live media. It repeats the playLive call that playFromStart
   * makes, but with false as the final flag; the current guide program, when present, is wrapped
   * in a one-element list.
   */
  public void goLive() {
    MediaData mediaData = currentMedia();
    if (mediaData != null && (mediaData.isLive() || mediaData.isStartOverLive())) {
      Channel channel = channelRepository.getChannelById(mediaData.channelId);
      castSource.playLive(channel, (mediaData.guideProgram == null) ? null : Lists.of(mediaData.guideProgram),
          false);
    }
  }

  /**
   * The checks run in order. An explicit seek-forward flag wins, a subscribed radio channel then
   * refuses, and otherwise seeking is allowed while the position is under the allowance: with the
   * default 300000 ms, a position of 120000 gives true and 300000 gives false.
   */
  public boolean canSeekForward() {
    if (isAllowSeekForward()) {
      return true;
    }

    MediaData mediaData = castHandler.getStreamInfoLiveData().getValue();
    if (mediaData != null) {
      Channel channel = channelRepository.getSubscribedChannelById(mediaData.channelId);
      if (channel != null && channel.type != null && channel.type == ChannelType.RADIO) {
        return false;
      }
    }

    PlayerProgress playerProgress = getProgressLiveData().getValue();
    
    if (mediaData != null) {
      return playerProgress != null && playerProgress.currentPosition < getFastForwardAllowance();
    }
    return false;
  }

  /**
   * The flag is stored as a string and parsed with Boolean.parseBoolean, so only "true" in any
   * letter case allows it; a missing flag or any other text gives false.
   */
  public boolean isAllowSeekBackwards() {
    MediaData mediaData = castHandler.getStreamInfoLiveData().getValue();
    if (mediaData != null && mediaData.allowSeekBackwards != null) {
      return Boolean.parseBoolean(mediaData.allowSeekBackwards);
    } else {
      return false;
    }
  }

  public String getDeviceName() {
    return castHandler.getDeviceName();
  }

  public MediaData getMediaData() {
    return castHandler.getStreamInfoLiveData().getValue();
  }

  /**
   * Converts seconds to milliseconds, so an allowance of 120 gives 120000. Missing config falls
   * back to five minutes, which is 300000 ms.
   */
  public long getFastForwardAllowance() {
    if (configSource == null || configSource.getDeltaConfig() == null || configSource.getDeltaConfig().catchupStreamProperties == null) {
      return 5 * 60 * 1000L;
    }

    return (configSource.getDeltaConfig().catchupStreamProperties.fastForwardAllowance) * 1000L;
  }

  /**
   * Same string parsing as isAllowSeekBackwards; canSeekForward treats a true result as overriding
   * its radio and allowance checks.
   */
  public boolean isAllowSeekForward() {
    MediaData mediaData = castHandler.getStreamInfoLiveData().getValue();

    if (mediaData != null && mediaData.allowSeekForward != null) {
      return Boolean.parseBoolean(mediaData.allowSeekForward);
    } else {
      return false;
    }
  }

  /**
   * Same string-flag rule: a missing or non-"true" value disallows pausing.
   */
  public boolean isAllowPause() {
    MediaData mediaData = castHandler.getStreamInfoLiveData().getValue();

    if (mediaData != null && mediaData.allowPause != null) {
      return Boolean.parseBoolean(mediaData.allowPause);
    } else {
      return false;
    }
  }

  /**
   * Same string-flag rule, applied to the restart permission.
   */
  public boolean isAllowRestart() {
    MediaData mediaData = castHandler.getStreamInfoLiveData().getValue();
    if (mediaData != null && mediaData.allowRestart != null) {
      return Boolean.parseBoolean(mediaData.allowRestart);
    } else {
      return false;
    }
  }

  /**
   * Stores the position in seconds, so 90500 ms is saved as 90.5. Catchup is keyed by subscribed
   * channel and program, and recordings only by program through the offset call. Other media types
   * are not saved.
   */
  public void reportProgress() {
    MediaData mediaData = castHandler.getStreamInfoLiveData().getValue();
    PlayerProgress playerProgress = getProgressLiveData().getValue();

    if (mediaData != null && playerProgress != null) {
      Channel channel = channelRepository.getSubscribedChannelById(mediaData.channelId);
      double positionSeconds = playerProgress.currentPosition / 1000.0;

      if (mediaData.isCatchup()) {
        if (channel != null && mediaData.guideProgram != null && mediaData.guideProgram.getID() != null) {
          progressRepository.savePosition(channel.getID(), mediaData.guideProgram.getID(),
              positionSeconds);
        }
      } else if (mediaData.isRecording()) {
        if (mediaData.guideProgram != null && mediaData.guideProgram.getID() != null) {
          progressRepository.savePositionOffset(mediaData.guideProgram.getID(), positionSeconds);
        }
      }
    }
  }

  /**
   * Live media restarts through playLive with the final flag true. Catchup and recordings instead
   * seek to the pre-buffer: a preBuffer of 10 gives 10000 ms, and missing catchup properties give
   * 0.
   */
  public void playFromStart() {
    MediaData mediaData = currentMedia();
    if (mediaData != null) {
      if (mediaData.isLive() || mediaData.isStartOverLive()) {
        Channel channel = channelRepository.getChannelById(mediaData.channelId);
        castSource.playLive(channel, (mediaData.guideProgram == null) ? null : Lists.of(mediaData.guideProgram),
            true);
      } else if (mediaData.isCatchup() || mediaData.isRecording()) {
        DeltaConfig deltaConfig = configSource.getDeltaConfig();
        long preBufferMillis = 0;
        if (deltaConfig != null && deltaConfig.catchupStreamProperties != null) {
          preBufferMillis = deltaConfig.catchupStreamProperties.preBuffer * 1000L;
        }
        seekToPosition(preBufferMillis);
      }
    }
  }

  /**
   * The jump is relative to the client's approximate position, so a negative value moves
   * backwards. The result is not clamped here.
   */
  public void seekForward(long playerJump) {
    RemoteMediaClient remoteMediaClient = castHandler.getRemoteMediaClient();
    if (remoteMediaClient != null) {
      long position = remoteMediaClient.getApproximateStreamPosition() + playerJump;

      remoteMediaClient.seek(new MediaSeekOptions.Builder()
          .setPosition(position)
          .build());
    }
  }

  /**
   * Acts only on catchup or recording media with a connected client. The position is in
   * milliseconds, the same unit as the approximate stream position it is compared against.
   */
  public void seekTo(int position) {
    MediaData mediaData = currentMedia();

    if (mediaData != null && (mediaData.isCatchup() || mediaData.isRecording())) {
      RemoteMediaClient remoteMediaClient = castHandler.getRemoteMediaClient();
      if (remoteMediaClient != null) {
        long remoteMediaPosition = remoteMediaClient.getApproximateStreamPosition();
        if (position > remoteMediaPosition && canSeekForward()) {
          remoteMediaClient.seek(new MediaSeekOptions.Builder()
              .setPosition(position)
              .build());
        } else if (position == 0 && !isAllowSeekBackwards()) {
          // Jumping back to the start needs backward seeking to be allowed
          return;
        } else {
          remoteMediaClient.seek(new MediaSeekOptions.Builder()
              .setPosition(position)
              .build());
        }
      }
    }
  }

  /**
   * An absolute seek with no media-type or permission checks; playFromStart uses it for the
   * pre-buffer jump.
   */
  public void seekToPosition(long position) {
    RemoteMediaClient remoteMediaClient = castHandler.getRemoteMediaClient();
    if (remoteMediaClient != null) {
      remoteMediaClient.seek(new MediaSeekOptions.Builder()
          .setPosition(position)
          .build());
    }
  }

  /**
   * The percentage is only recorded for catchup or recordings with a subscribed channel and a
   * program ID. The remote media is stopped afterwards in every case where a client exists, not
   * paused.
   */
  public void savePositionAndPause() {
    MediaData mediaData = castHandler.getStreamInfoLiveData().getValue();
    PlayerProgress playerProgress = getProgressLiveData().getValue();

    if (mediaData != null && playerProgress != null) {
      if (mediaData.isCatchup() || mediaData.isRecording()) {
        Channel channel = channelRepository.getSubscribedChannelById(mediaData.channelId);
        // A ratio of position to duration, both converted to seconds: 30000 ms played of 120000 ms
        // gives 0.25.
        double percentagePlayed = (playerProgress.currentPosition / 1000.0) / (playerProgress.duration / 1000.0);
        if (channel != null && mediaData.guideProgram != null && mediaData.guideProgram.getID() != null) {
          playerHandler.trackValueEvent(channel.getID(), mediaData.guideProgram.getID(),
              (float) percentagePlayed);
        }
      }
    }

    RemoteMediaClient remoteMediaClient = castHandler.getRemoteMediaClient();
    if (remoteMediaClient != null) {
      remoteMediaClient.stop();
    }
  }

  /**
   * Returns the handler's cast-state LiveData unchanged.
   */
  public LiveData<Integer> getVolumeLevel() {
    return castHandler.getCastStateLiveData();
  }

  public LiveData<PlayInfo> getPlayInfo() {
    return castHandler.getPlayInfoLiveData();
  }

  /**
   * The same LiveData that currentMedia and the permission checks read snapshots from.
   */
  public LiveData<MediaData> getMediaDataLiveData() {
    return castHandler.getStreamInfoLiveData();
  }

  /**
   * canSeekForward, reportProgress and savePositionAndPause read the latest value here, which can
   * be null before any progress is posted.
   */
  public LiveData<PlayerProgress> getProgressLiveData() {
    return castHandler.getProgressLiveData();
  }
}
