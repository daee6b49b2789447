/*
 * Adapts an ExoPlayer instance to the engine's PlayerAdapterHandler. It listens to the player and
 * turns raw (playWhenReady, playbackState) reports into play, pause, resume, stall, seek,
 * layer-switch and volume notifications for the engine. The shared state is the last acted-on
 * state pair, a started flag, and cached duration, position, bitrate and volume values that the
 * getters return. Call order matters: attachPlayerOnSameThread stores the player and registers
 * listeners, and initSessionPlayerObjects resets session state so the next READY report counts as
 * the first play. That first play starts the singleton ExoPlayerStateManager, which is released
 * again on detach or session release.
 */
package tv.zenmetor.smartlib.player;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.hippo.quickjs.android.JSContext;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;

import id.Logger;

import java.io.IOException;

import metadata.MetadataListener;

import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.player.PlayerAdapterHandler;

public class ExoPlayerAdapter extends PlayerAdapterHandler implements ExoPlayerStateManager.IListener, Player.Listener, MediaSourceEventListener {

    private final static String      TAG                         = "BpkExoPlayerAdapter";

    private ExoPlayer                mPlayer                     = null;

    private boolean                  mStarted                    = false;

    /**
     * Duration in milliseconds, captured once at first play; stays 0 for dynamic windows.
     */
    private long                     mDuration                   = 0;

    /**
     * Written only by onUpdatePlayerPosition; getPlayerPosition computes its own value and does
     * not update this field.
     */
    private long                     mPosition                   = 0;

    private float                    mVolume                     = 0.0f;

    /**
     * Selected video bitrate in kbps; -1 between initSessionPlayerObjects and first play, 0 when
     * no video selection is found.
     */
    private int                      mBitrate                    = 0;

    /**
     * Last state pair that onPlayerReadyState acted on; initSessionPlayerObjects must set it to
     * STATE_IDLE, because the first-play branch only runs from that state.
     */
    private int                      mPreviousPlaybackState      = 0;

    private boolean                  mPreviousPlayWhenReady      = false;

    /**
     * Reused scratch Period so getPlayerPosition does not allocate on every call.
     */
    private Timeline.Period          mPeriod                     = new Timeline.Period();

    /**
     * Registered only when the attached player is a SimpleExoPlayer.
     */
    private MetadataListener         mEventListener              = new MetadataListener(this);

    public ExoPlayerAdapter()        {
    }

    /////////////////////////////////////////////////////////////////////////
    /// Players listener
    /////////////////////////////////////////////////////////////////////////
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { }

    public void onLoadingChanged(boolean isLoading)                                { }

    public void onRepeatModeChanged(int repeatMode)                                { }

    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled)            { }

    public void onPositionDiscontinuity(int reason)                                { }

    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) { }

    public void onTimelineChanged(Timeline timeline, Object manifest, int reason)  { }

    public void onTimelineChanged(Timeline timeline, int reason)                   { }

    /**
     * BUFFERING before the first play is ignored so prefetch buffering does not fake a start;
     * READY always reaches onPlayerReadyState, and ENDED and IDLE are only logged.
     */
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                Logger.getInstance().debug(TAG, "exoPlayer is buffering");
                if (! mStarted)
                    return;
                onPlayerReadyState();
                break;
            case Player.STATE_ENDED:
                Logger.getInstance().debug(TAG, "exoPlayer reached end of content");
                break;
            case Player.STATE_IDLE:
                Logger.getInstance().debug(TAG, "exoPlayer is idling");
                break;
            case Player.STATE_READY:
                Logger.getInstance().debug(TAG, "exoPlayer is ready");
                onPlayerReadyState();
                break;
            default:
                Logger.getInstance().error(TAG, "ERROR : unknown playback state : " + playbackState);
        }
    }

    public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) { }

    public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) { }

    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) { }

    public void onSeekProcessed() { }

    /**
     * Sets status 3002; the error code is the exception class name with every "Error" and
     * "Exception" removed, e.g. PlaybackException becomes "Playback". A null error leaves the
     * previous error code in place.
     */
    public void onPlayerError(PlaybackException error) {
        Logger.getInstance().error(TAG, "On player error : " + error);

        setStatusCode(3002);
        if (error != null) {
            setPlayerErrorCode(error.getClass().getSimpleName().replaceAll("Error", "").replaceAll("Exception", ""));
        }
    }

    @Override
    public void onSeek(ExoPlayer player, long beginPos, long endPos) {
        notifySeek(beginPos, endPos);
    }

    @Override
    public void onUpdatePlayerPosition(ExoPlayer player, long beginPos) {
        mPosition = beginPos;
    }

    /**
     * Only the runtime type is checked; the configuration is ignored.
     */
    public boolean checkPlayer(Object instance, Object configuration) {
        return instance instanceof ExoPlayer;
    }

    /**
     * Rejects anything that is not an ExoPlayer before the base class records it.
     */
    public boolean attachPlayer(JSObject instance, Object nativePlayer, Object configuration) {
        if (! checkPlayer(nativePlayer, configuration))
            return false;

        super.attachPlayer(instance, nativePlayer, configuration);
        return true;
    }

    public void detachPlayer() {
        // The state manager is a singleton, so it is released here before the base class detaches.
        ExoPlayerStateManager.getInstance().release();

        super.detachPlayer();
    }

    @Override
    public void attachPlayerOnSameThread(Object nativePlayer, Object configuration) {
        // The base attach runs first; the player is then cast and this adapter registered for
        // state and error callbacks.
        super.attachPlayerOnSameThread(nativePlayer, configuration);

        mPlayer                             = (ExoPlayer)nativePlayer;
        mPlayer.addListener(this);

        if (mPlayer instanceof SimpleExoPlayer) {
            Logger.getInstance().info(TAG, "ExoPlayer metadata output enabled");

            ((SimpleExoPlayer)mPlayer).addListener(mEventListener);
            ((SimpleExoPlayer)mPlayer).addListener(this);

            // Volume is only read for SimpleExoPlayer; other players keep the previous cached
            // value.
            mVolume = ((SimpleExoPlayer) mPlayer).getVolume();
        }
    }

    @Override
    public void detachPlayerOnSameThread() {
        // Listeners come off before mPlayer is cleared; afterwards onPlayerReadyState and the
        // bitrate, duration and position helpers fall back to their empty results.
        if (mPlayer != null) {
            if (mPlayer instanceof SimpleExoPlayer) {
                ((SimpleExoPlayer)mPlayer).removeListener(mEventListener);
                ((SimpleExoPlayer)mPlayer).removeListener(this);
            }

            mPlayer.removeListener(this);
            mPlayer = null;
        }

        super.detachPlayerOnSameThread();
    }

    public String getVersion() {
        String version = "";

        try {
            // Reads VERSION reflectively; any failure returns the fixed fallback string instead.
            version = (String)ExoPlayerLibraryInfo.class.getField("VERSION").get(ExoPlayerLibraryInfo.class);
        } catch (Exception e) {
            e.printStackTrace();

            version = "2.11.8";
        }

        return version;
    }

    public String getName() {
        return "Exoplayer";
    }

    public JSValue getCapabilities() {
        // Builds { adTracking: true } in the engine's shared JS context.
        JSContext context = CoreEngine.getInstance().getJSContext();

        JSObject  result = context.createJSObject();
        result.setProperty("adTracking", context.createJSBoolean(true));

        return result;
    }

    public double getDuration()                                                                 {
        return mDuration;
    }

    public double getPosition()                                                                 {
        return mPosition;
    }

    public int getBitrate() {
        return mBitrate;
    }

    public double getVolume()                                                                   {
        return mVolume;
    }

    /**
     * Resets the started flag and state pair so the next READY report runs the first-play path in
     * onPlayerReadyState.
     */
    public void initSessionPlayerObjects() {
        mStarted                        = false;

        mBitrate                        = -1;
        mPosition                       = 0;
        mDuration                       = 0;

        mPreviousPlayWhenReady          = false;
        mPreviousPlaybackState          = Player.STATE_IDLE;
    }

    public void releaseSessionPlayerObjects() {
        ExoPlayerStateManager.getInstance().release();
    }

    /////////////////////////////////////////////////////////////////////////
    /// Private internal methods
    /////////////////////////////////////////////////////////////////////////
    private void onPlayerReadyState() {
        // Callbacks can arrive after detach has cleared the player.
        if (mPlayer == null)
            return;

        // First play after prefetch -> simulates a play event
        if (! mStarted && mPreviousPlaybackState == Player.STATE_IDLE) {
            // Starts the state manager with this adapter as its listener, so seek and position
            // updates begin only after first play.
            ExoPlayerStateManager.getInstance().start(mPlayer, this);

            mDuration                       = getPlayerDuration();
            mBitrate                        = getPlayerBitrate();

            notifyFirstImage();

            // Simulates the normal PLAY - PAUSE beginning
            mPreviousPlaybackState          = Player.STATE_READY;
            mPreviousPlayWhenReady          = true;

            mStarted                        = true;

        // Common case : resume / pause...
        } else {
            // Live player values are read instead of the callback arguments; each branch below is
            // chosen by the previous pair, then by the current pair.
            boolean curPlayWhenReady = mPlayer.getPlayWhenReady();
            int     curPlaybackState = mPlayer.getPlaybackState();

            // Previous state was buffering while paused.
            if (mPreviousPlaybackState == Player.STATE_BUFFERING && ! mPreviousPlayWhenReady) {
                if (curPlaybackState == Player.STATE_READY && curPlayWhenReady) {
                    // The pair is recorded as BUFFERING/true rather than READY/true, so the next
                    // READY-and-playing report goes to the buffering-while-playing branch and ends
                    // a stall.
                    notifyResume();

                    mPreviousPlaybackState = Player.STATE_BUFFERING;
                    mPreviousPlayWhenReady = true;

                    // Returning skips the common update at the end, which would overwrite the pair
                    // just stored.
                    return;

                } else if (curPlaybackState == Player.STATE_BUFFERING && curPlayWhenReady) {
                    // nothing to do here...

                } else if (curPlaybackState == Player.STATE_READY && ! curPlayWhenReady) {
                    // Buffering finished while paused: the error state is cleared, the stall is
                    // closed with false, and a pause is reported.
                    setStatusCode(200);
                    setPlayerErrorCode("");

                    // Need to adjust position
                    ExoPlayerStateManager.getInstance().adjustPosition();

                    notifyStallEnd(false);

                    notifyPause();
                } else
                    return;

            } else if (mPreviousPlaybackState == Player.STATE_READY && mPreviousPlayWhenReady) {
                // Playing to paused reports a pause; playing to buffering starts a stall.
                if (curPlaybackState == Player.STATE_READY && ! curPlayWhenReady && mStarted) {
                    notifyPause();
                } else if (curPlaybackState == Player.STATE_BUFFERING && curPlayWhenReady) {
                    notifyStallStart();

                    // Need to adjust position
                    ExoPlayerStateManager.getInstance().adjustPosition();
                } else
                    return;

            } else if (mPreviousPlaybackState == Player.STATE_READY && ! mPreviousPlayWhenReady) {
                // Paused to playing reports a resume; paused to buffering starts a stall.
                if (curPlaybackState == Player.STATE_READY && curPlayWhenReady) {
                    notifyResume();
                } else if (curPlaybackState == Player.STATE_BUFFERING && ! curPlayWhenReady) {
                    notifyStallStart();

                    // Need to adjust position
                    ExoPlayerStateManager.getInstance().adjustPosition();
                } else
                    return;

            } else if (mPreviousPlaybackState == Player.STATE_BUFFERING && mPreviousPlayWhenReady) {
                // Buffering to playing clears the error state and closes the stall with true.
                if (curPlaybackState == Player.STATE_READY && curPlayWhenReady) {
                    setStatusCode(200);
                    setPlayerErrorCode("");

                    // Need to adjust position
                    ExoPlayerStateManager.getInstance().adjustPosition();

                    notifyStallEnd(true);
                } else if (curPlaybackState == Player.STATE_READY && ! curPlayWhenReady) {
                    // BUFFERING/false is stored so a later READY-and-playing report goes through
                    // the first branch and is reported as a resume.
                    notifyPause();

                    mPreviousPlaybackState = Player.STATE_BUFFERING;
                    mPreviousPlayWhenReady = false;

                    return;
                } else if (curPlaybackState == Player.STATE_BUFFERING && ! curPlayWhenReady) {
                    // nothing to do here...
                } else
                    return;
            } else
                return;

            // Reached only by transitions that matched; unmatched pairs such as READY/true
            // followed by READY/true return early, so repeated reports emit nothing.
            mPreviousPlaybackState      = curPlaybackState;
            mPreviousPlayWhenReady      = curPlayWhenReady;
        }
    }

    /**
     * Returns milliseconds, or 0 with no player. For a dynamic window with a known start time the
     * result is absolute, e.g. windowStartTimeMs 1000000 plus position 5000 gives 1005000;
     * otherwise the period's position in the window is subtracted.
     */
    public long getPlayerPosition() {
        long position = 0;

        if (mPlayer != null) {
            position = mPlayer.getCurrentPosition();

            if (mPlayer.isCurrentWindowDynamic()) {
                Timeline timeLine = mPlayer.getCurrentTimeline();

                if (! timeLine.isEmpty()) {
                    Timeline.Window window = timeLine.getWindow(mPlayer.getCurrentWindowIndex(), new Timeline.Window());

                    if (window != null && window.windowStartTimeMs != C.TIME_UNSET) {
                        position = window.windowStartTimeMs + mPlayer.getCurrentPosition();

                    } else {
                        position -= timeLine.getPeriod(mPlayer.getCurrentPeriodIndex(), mPeriod).getPositionInWindowMs();
                    }
                }
            }
        }

        return position;
    }

    /**
     * Bitrate is refreshed on every downstream format change, but a layer switch is reported only
     * for a non-zero value.
     */
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        mBitrate = getPlayerBitrate();

        if (mBitrate != 0) {
            notifyLayerSwitch(mBitrate);
        }
    }

    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) { }

    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) { }

    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) { }

    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) { }

    /**
     * A canceled load sets 3003 and an error code built from the class name like onPlayerError;
     * with a null error it returns, leaving the status at 3003 and the old code in place. A
     * non-canceled load resets the status to 200 and the code to "".
     */
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Logger.getInstance().error(TAG, "On load error : " + wasCanceled);

        String code2Display = "";

        if (wasCanceled) {
            setStatusCode(3003);

            if (error != null) {
                code2Display = error.getClass().getSimpleName().replaceAll("Error", "").replaceAll("Exception", "");

            } else
                return;

        } else {
            setStatusCode(200);
        }

        setPlayerErrorCode(code2Display);
    }

    @Override
    public void onVolumeChanged(float volume) {
        // The cached value is updated before the engine is notified.
        mVolume = volume;
        notifyVolumeChanged(volume);
    }

    /**
     * Returns the first selection that looks like video (width above 0 or a "video/" MIME type).
     * Format bitrate in bits/s is divided down to kbps, e.g. 2500000 gives 2500, and an unset -1
     * gives 0.
     */
    public int getPlayerBitrate() {
        if (mPlayer != null) {
            TrackSelectionArray selections = mPlayer.getCurrentTrackSelections();

            for (TrackSelection selection : selections.getAll()) {
                if (selection != null && ((ExoTrackSelection) selection).getSelectedFormat() != null) {
                    int     width           = ((ExoTrackSelection) selection).getSelectedFormat().width;
                    String  type            = ((ExoTrackSelection) selection).getSelectedFormat().sampleMimeType;

                    if (width > 0 || (type != null && type.startsWith("video/"))) {
                        int bitrate = ((ExoTrackSelection) selection).getSelectedFormat().bitrate / 1000;

                        return bitrate;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Dynamic windows report 0, so live streams never get a duration from here.
     */
    public long getPlayerDuration() {
        if (mPlayer != null) {
            if (! mPlayer.isCurrentWindowDynamic()) {
                return mPlayer.getDuration();
            }
        }

        return 0;
    }
}
