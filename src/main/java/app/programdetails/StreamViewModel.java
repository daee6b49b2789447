/*
 * Turns a request to play a channel or programme into a single stream call and reports its
 * progress and outcome as one observable StreamState. requestStream picks live, catch-up or
 * recording playback from the chosen programme's type and timing and hands it to the StreamPlayer.
 * The returned call is attached to stateLiveData as its only source and observed by
 * streamObserver. That observer maps the call's loading, success or failure into a StreamStatus.
 * Only one stream call is followed at a time, because each load first detaches the previous
 * source.
 */
package app.programdetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;

import app.livedata.SingleEventLiveData;
import app.playback2.StreamPlayer;
import app.repository.AnalyticsRepository;
import app.repository.ChannelListsRepository;
import app.repository.ChannelRepository;
import app.repository.RecordingRepository2;
import app.ui2.ProgramStateHelper;

import com.soldetor.generic.apiclient.response.ApiIOError;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.StreamDetails;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import com.google.gson.Gson;

import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.api.model.ApiErrorResponse;
import nl.soldetor.delta.model.CallState;
import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.ChronoStatus;

public class StreamViewModel {
    public enum StreamStatus {
        IDLE,
        LOADING,
        GENERIC_ERROR,
        NOT_SUBSCRIBED,
        IN_FUTURE,
        NOT_FOUND,
        NOT_AVAILABLE,
        GEO_BLOCKED,
        NO_CONNECTION,
        INVALID_INPUT,
        STB_ONLY,
        NOT_FAVORITE,
        MAX_CONCURRENT_STREAMS,
        OUT_OF_HOME
    }

    public static class StreamState {
        public final StreamStatus status;

        public StreamState(StreamStatus status) {
            this.status = status;

        }

        /**
         * Yields 0 both for a null status and for IDLE, LOADING, MAX_CONCURRENT_STREAMS and
         * OUT_OF_HOME, which have no case here, so callers must treat 0 as "no message"; IN_FUTURE
         * and INVALID_INPUT share the generic error text.
         */
        public int getMessageRes() {
            if (status == null) {
                return 0;
            }

            switch (status) {
                case NOT_FOUND:
                case NOT_AVAILABLE:
                    return R.string.program_not_available;

                case GEO_BLOCKED:
                    return R.string.geoblocked;

                case NO_CONNECTION:
                    return R.string.no_internet_connection;

                case NOT_SUBSCRIBED:
                    return R.string.channel_not_subscribed;

                case STB_ONLY:
                    return R.string.stb_only;

                case NOT_FAVORITE:
                    return R.string.channel_is_not_in_favorite_list;

                case INVALID_INPUT:
                case GENERIC_ERROR:
                case IN_FUTURE:
                    return R.string.error_generic;
            }

            return 0;
        }
    }

    /**
     * Exposed through getStreamState; it is built as a SingleEventLiveData and fed both directly
     * by setValue in requestStream and by postValue from the attached stream source.
     */
    private final MediatorLiveData<StreamState> stateLiveData = new SingleEventLiveData<>();
    private final ChannelRepository mediaRepository;
    private final ChannelListsRepository contentRepository;
    private final ProgramStateHelper epgHelper;
    private final StreamPlayer recordingRepository;
    private final RecordingRepository2 assetRepository;
    private final AnalyticsRepository analyticsTracker;
    private final Gson gsonParser;

    /**
     * Holds the call currently attached to stateLiveData, so that the next load or a finished
     * result can detach exactly that source.
     */
    private LiveData<CallState<ApiResponse<StreamDetails>>> streamSource;

    /**
     * Called before each new source is attached and once a call leaves the loading state, so a
     * stale or completed call can no longer push states.
     */
    private void removeStreamSource() {
        stateLiveData.removeSource(streamSource);
    }

    /**
     * Wraps the single programme in a list because the player's catch-up call takes a list; unlike
     * live playback, catch-up and recording loads record a screen view for the channel and
     * programme first.
     */
    private void loadCatchupStream(Channel channel, Epg epg, boolean cookieCheck) {
        removeStreamSource();
        analyticsTracker.trackScreen(channel.getID(), epg.ID());
        streamSource = recordingRepository.playCatchup(channel, java9.util.Lists.of(epg), cookieCheck);
        stateLiveData.addSource(streamSource, streamObserver);
    }

    /**
     * Passes the whole programme list, which can be null or empty when reached from the permission
     * branch of requestStream.
     */
    private void loadLiveStream(Channel channel, List<Epg> currentProgramList, boolean cookieCheck) {
        removeStreamSource();
        streamSource = recordingRepository.playLive(channel, currentProgramList, cookieCheck);
        stateLiveData.addSource(streamSource, streamObserver);
    }

    private void loadRecordingStream(Channel channel, Epg epg, boolean cookieCheck) {
        removeStreamSource();
        analyticsTracker.trackScreen(channel.getID(), epg.ID());
        streamSource = recordingRepository.playRecording(epg, channel, cookieCheck);
        stateLiveData.addSource(streamSource, streamObserver);
    }

    public LiveData<StreamState> getStreamState() {
        return stateLiveData;
    }

    /**
     * LOADING is set synchronously first, so observers see it even when no load follows. For an
     * ASSET that is not in the past, or for group and OTHER types, nothing is started and the
     * state stays LOADING.
     */
    public void requestStream(Channel channel, List<Epg> currentProgramList, boolean cookieCheck) {
        stateLiveData.setValue(new StreamState(StreamStatus.LOADING));
        //Live TV, catch-up or recording
        if (currentProgramList != null && !currentProgramList.isEmpty() && channel != null) {
            // Falls back to the first entry when no programme is found as current.
            Epg current = epgHelper.findCurrentProgram(currentProgramList);
            if (current == null) {
                current = currentProgramList.get(0);
            }
            ChronoStatus status = epgHelper.getChronoStatus(current);
            // Example: a RECORDING whose chrono status is IN_PAST plays as a recording; a LIVE or
            // IN_FUTURE RECORDING plays the channel live with the full list.
            switch (current.objectType()) {
                case ASSET: {
                    if (status == ChronoStatus.IN_PAST) {
                        loadCatchupStream(channel, current, cookieCheck);
                    }
                    break;
                }
                case RECORDING: {
                    if (status == ChronoStatus.IN_PAST) {
                        loadRecordingStream(channel, current, cookieCheck);
                    } else {
                        loadLiveStream(channel, currentProgramList, cookieCheck);
                    }
                    break;
                }
                case GUIDE_PROGRAM: {
                    switch (status) {
                        case LIVE:
                        case IN_FUTURE: {
                            loadLiveStream(channel, currentProgramList, cookieCheck);
                            break;
                        }
                        case IN_PAST: {
                            // A past guide programme that is also a Recording instance is played
                            // from the recording rather than as catch-up.
                            if (current instanceof Recording) {
                                loadRecordingStream(channel, current, cookieCheck);
                            } else {
                                loadCatchupStream(channel, current, cookieCheck);
                            }
                            break;
                        }
                    }
                    break;
                }
                case ASSET_GROUP:
                case RECORDING_GROUP:
                case OTHER: {
                    break;
                }
                // Reached for any object type not named above, which is reported as invalid input
                // instead of leaving LOADING.
                default: {
                    stateLiveData.setValue(new StreamState(StreamStatus.INVALID_INPUT));
                }
            }
        } else {
            // This branch also runs when the list is present but the channel is null, and only
            // here are channel visibility and live permission checked before live playback.
            if (channel == null) {
                stateLiveData.setValue(new StreamState(StreamStatus.NOT_SUBSCRIBED));
            } else if (!channel.visible) {
                stateLiveData.setValue(new StreamState(StreamStatus.STB_ONLY));
            } else if (channel.permissions == null ||
                    channel.permissions.live == null ||
                    !channel.permissions.live.isAllowed) {
                stateLiveData.setValue(new StreamState(StreamStatus.NOT_SUBSCRIBED));
            } else {
                loadLiveStream(channel, currentProgramList, cookieCheck);
            }
        }
    }

    /**
     * A null wrapper is ignored without touching the state; otherwise its channel and single
     * programme go through requestStream.
     */
    public void requestStreamForEpg(ChannelEpg epg, boolean cookieCheck) {
        if (epg != null) {
            requestStream(epg.channel, java9.util.Lists.of(epg.epg), cookieCheck);
        }
    }

    public StreamViewModel(ChannelRepository mediaRepository, ChannelListsRepository contentRepository, ProgramStateHelper epgHelper,
                           StreamPlayer recordingRepository, RecordingRepository2 assetRepository, AnalyticsRepository analyticsTracker, Gson gsonParser) {
        this.mediaRepository = mediaRepository;
        this.contentRepository = contentRepository;
        this.epgHelper = epgHelper;
        this.recordingRepository = recordingRepository;
        this.assetRepository = assetRepository;
        this.analyticsTracker = analyticsTracker;
        this.gsonParser = gsonParser;
    }

    /**
     * Each emission from the current stream call arrives here; states are posted rather than set,
     * so they reach observers asynchronously.
     */
    private final Observer<CallState<ApiResponse<StreamDetails>>> streamObserver = new Observer<CallState<ApiResponse<StreamDetails>>>() {
        @Override
        public void onChanged(CallState<ApiResponse<StreamDetails>> result) {
            if (result == null) {
                return;
            }

            if (result.state == CallState.State.LOADING) {
                stateLiveData.postValue(new StreamState(StreamStatus.LOADING));
            } else {
                // Once the call has finished, its source is detached before the result is
                // inspected. A result without a response therefore ends here and leaves the last
                // posted state, usually LOADING, in place.
                removeStreamSource();

                if (!result.hasResponse()) {
                    return;
                }

                if (result.response.isSuccessful()) {
                    stateLiveData.postValue(new StreamState(StreamStatus.IDLE));
                } else if (result.response.ioError != null) {
                    // Only connection errors are reported, other I/O errors are ignored
                    if (result.response.ioError.type == ApiIOError.Type.CONNECTION_ERROR) {
                        stateLiveData.postValue(new StreamState(StreamStatus.NO_CONNECTION));
                    }
                } else {
                    // HTTP status codes map directly, e.g. 403 becomes MAX_CONCURRENT_STREAMS and
                    // 404 becomes NOT_FOUND. Any code not listed falls to GENERIC_ERROR.
                    switch (result.response.code) {
                        case 403: {
                            stateLiveData.postValue(new StreamState(StreamStatus.MAX_CONCURRENT_STREAMS));
                            break;
                        }
                        case 404: {
                            stateLiveData.postValue(new StreamState(StreamStatus.NOT_FOUND));
                            break;
                        }

                        case 405:
                            // A 405 is told apart by parsing the error body with Gson. Only the
                            // exact message "OUT_OF_HOME" yields OUT_OF_HOME; a missing body, a
                            // missing message or any other text is reported as GEO_BLOCKED.
                            final ApiErrorResponse errorResponse = gsonParser.fromJson(
                                    result.response.errorBody, ApiErrorResponse.class);

                            if (errorResponse != null && errorResponse.getMessage() != null && errorResponse.getMessage().equals("OUT_OF_HOME")) {
                                stateLiveData.postValue(new StreamState(StreamStatus.OUT_OF_HOME));
                            } else {
                                stateLiveData.postValue(new StreamState(StreamStatus.GEO_BLOCKED));
                            }
                            break;

                        default:
                            stateLiveData.postValue(new StreamState(StreamStatus.GENERIC_ERROR));
                            break;
                    }
                }
            }
        }
    };
}
