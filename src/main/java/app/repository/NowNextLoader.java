/*
 * Loads the current and upcoming guide programs for a list of channels and joins them with the
 * channels into ChannelNowNext lists that refresh themselves. getNowNextLimited maps each channel
 * list through buildNowNext, which trims the list and zips it with the LiveData from
 * guideLiveData. That mediator calls loadGuide when it becomes active. fetchGuide calls the guide
 * API, and onGuideLoaded posts the map, detaches the request, and schedules the next reload. The
 * timer goes to the network executor in reloadAsync, then to the main executor in runReload, then
 * back to loadGuide. One PendingRefresh per guide LiveData holds the current timer, and onInactive
 * cancels it.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import api.ChannelsApi;
import api.GuideApi;

import app.livedata.ZipLiveData;
import app.livedata.transform.LiveDataTransformations;

import config.ApiConfig;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import executors.ExecutorProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import nl.soldetor.delta.model.ChannelNowNext;

import org.apache.commons.lang3.StringUtils;

import org.threeten.bp.Clock;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

public class NowNextLoader {

    /**
     * Lower bound for the reload delay, and the delay used when no guide data arrived.
     */
    private static final long minRefreshMillis = TimeUnit.MINUTES.toMillis(1);
    private static final long defaultRefreshMillis = TimeUnit.MINUTES.toMillis(1);
    private final Clock clock;
    private final GuideApi guideApi;
    private final ApiConfig apiConfig;
    private final ExecutorProvider executors;

    public NowNextLoader(Clock clock, GuideApi guideApi, ApiConfig apiConfig, ChannelsApi channelsApi, ExecutorProvider executors) {
        this.clock = clock;
        this.guideApi = guideApi;
        this.apiConfig = apiConfig;
        this.executors = executors;
    }

    /**
     * Starts from ten seconds after now and lowers the value to any earlier end of a channel's
     * first program. The result is therefore never later than now plus ten seconds: at 12:00:00, a
     * program ending 12:00:05 gives 12:00:05, while programs that all end later give 12:00:10.
     */
    private ZonedDateTime earliestProgramEnd(Map<String, List<GuideProgram>> data) {
        // Start from shortly after the current time
        ZonedDateTime earliest = ZonedDateTime.ofInstant(clock.instant(), ZoneId.systemDefault())
                .plusSeconds(10);

        for (String channelId : data.keySet()) {
            List<GuideProgram> guidePrograms = data.get(channelId);

            // Channels missing from the map or with no programs do not affect the result.
            if (guidePrograms == null || guidePrograms.isEmpty()) {
                continue;
            }

            // The first entry of each list is taken as the program airing now.
            GuideProgram now = guidePrograms.get(0);
            if (earliest.isAfter(now.end)) {
                earliest = now.end;
            }
        }
        return earliest;
    }

    /**
     * The response is posted even when an exception occurred, so observers still receive a value
     * and onGuideLoaded still schedules the next reload.
     */
    private static void postResponse(MutableLiveData<ApiResponse<Map<String, List<GuideProgram>>>> result, ApiResponse<Map<String, List<GuideProgram>>> response, Throwable exception) {
        if (exception != null) {
            Logger.log("EXCEPTION %s", exception);
        }
        result.postValue(response);
    }

    /**
     * Reload the guide. Runs on the io executor when the refresh timer fires, and hands the load to the main thread.
     */
    private void runReload(PendingRefresh pending, MediatorLiveData<Map<String, List<GuideProgram>>> result, List<Channel> channels, Duration range, int limit) {
        // loadGuide calls MediatorLiveData.addSource, which must run on the main thread, so the
        // reload cannot stay on the io thread.
        executors.getMainExecutor().execute(() -> loadGuide(pending, result, channels, range, limit));
    }

    private void reloadAsync(PendingRefresh pending, MediatorLiveData<Map<String, List<GuideProgram>>> result, List<Channel> channels, Duration range, int limit) {
        try {
            // If submitting the task throws, the error is only logged and no later reload is
            // scheduled for this LiveData.
            executors.getNetworkExecutor().execute(() -> runReload(pending, result, channels, range, limit));
        } catch (Exception e) {
            Logger.log("EXCEPTION %s", e);
        }
    }

    private void onGuideLoaded(MediatorLiveData<Map<String, List<GuideProgram>>> result, LiveData<ApiResponse<Map<String, List<GuideProgram>>>> guide, PendingRefresh pending, List<Channel> channels, Duration range, int limit, ApiResponse<Map<String, List<GuideProgram>>> apiResponse) {
        // A null response posts null data, and computeRefreshDelay then falls back to the
        // one-minute minimum.
        Map<String, List<GuideProgram>> data = apiResponse == null ? null : apiResponse.data;
        result.postValue(data);
        // Each request LiveData is observed for a single result; the next reload attaches a new
        // one.
        result.removeSource(guide);

        // Cancelling the old timer without interrupting keeps at most one pending reload for each
        // PendingRefresh.
        if (pending.refreshTask != null) {
            pending.refreshTask.cancel(false);
        }

        long timeUntilRefresh = computeRefreshDelay(data);
        pending.refreshTask = executors.getScheduledExecutor().schedule(() -> reloadAsync(pending, result, channels, range, limit), timeUntilRefresh, TimeUnit.MILLISECONDS);
    }

    /**
     * Keeps the order of channels and gives each channel its program list, or null when there is
     * no guide or no entry for its ID.
     */
    private static List combineChannelsWithPrograms(List<Channel> channels, Map<String, List<GuideProgram>> guide) {
        List<ChannelNowNext> out = new ArrayList<>();
        for (Channel channel : channels) {
            List<GuideProgram> epg = guide == null ? null : guide.get(channel.ID);
            out.add(new ChannelNowNext(channel, epg));
        }
        return out;
    }

    /**
     * Join the channels from the API with the schedule from the guide, allowing us to see what's on right now.
     * <p>
     * The result is returned automatically when both sources have responded, and refreshed periodically.
     */
    private LiveData<List<ChannelNowNext>> buildNowNext(int max, Duration range, int optimalItemCount, List<Channel> channels) {
        MutableLiveData<List<Channel>> channelsLive = new MutableLiveData<>();
        // Only the first max channels are used, so max 3 with 10 channels loads the guide for 3.
        // The copy detaches the list from the source list's subList view.
        ArrayList<Channel> limitedChannels = new ArrayList<>(channels.size() > max ? channels.subList(0, max) : channels);
        channelsLive.setValue(limitedChannels);

        LiveData<Map<String, List<GuideProgram>>> guideReload = guideLiveData(limitedChannels, range, optimalItemCount);
        // combineChannelsWithPrograms builds the output from the trimmed channel list and the
        // latest guide map.
        return new ZipLiveData<>(false, channelsLive, guideReload, NowNextLoader::combineChannelsWithPrograms);
    }

    private long computeRefreshDelay(Map<String, List<GuideProgram>> guide) {
        if (guide == null) {
            return minRefreshMillis;
        }

        ZonedDateTime earliest = earliestProgramEnd(guide);

        // Refresh when the program ends, but no more than once a minute
        return Math.max(clock.instant().until(earliest, ChronoUnit.MILLIS), minRefreshMillis);
    }

    /**
     * Load the guide.
     * <p>
     * Once loaded, a timer will be started that will reload the data once the data becomes outdated.
     */
    private void loadGuide(PendingRefresh pending, MediatorLiveData<Map<String, List<GuideProgram>>> result, List<Channel> channels, Duration range, int optimalItemCount) {
        // The requested window ends range after the current instant; Duration.ZERO asks up to now.
        LiveData<ApiResponse<Map<String, List<GuideProgram>>>> guide = fetchGuide(channels, clock.instant().plus(range), optimalItemCount);
        result.addSource(guide, (apiResponse) -> onGuideLoaded(result, guide, pending, channels, range, optimalItemCount, apiResponse));
    }

    public LiveData<ApiResponse<Map<String, List<GuideProgram>>>> fetchGuide(List<Channel> channels, Instant range, int optimalProgramCount) {
        MutableLiveData<ApiResponse<Map<String, List<GuideProgram>>>> out = new MutableLiveData<>();

        Set<String> ids = new HashSet<>();
        // Channel IDs are sent only for lists of fewer than 20 channels; 25 channels send null, so
        // the request names no channels. The set drops duplicate IDs and does not keep their
        // order.
        if (channels != null && channels.size() < 20) {
            for (Channel channel : channels) {
                ids.add(channel.ID);
            }
        }

        String includeIds = ids.isEmpty() ? null : StringUtils.join(ids, ",");
        // The end instant is truncated to the minute and sent as epoch seconds in a string, so
        // 12:34:56.789 is sent as the seconds value of 12:34:00.
        guideApi.getNowNext(includeIds, "" + (range.truncatedTo(ChronoUnit.MINUTES).toEpochMilli() / 1000), optimalProgramCount, true, true, apiConfig.getBaseUrl())
                .whenComplete((response, throwable) -> postResponse(out, response, throwable));
        return out;
    }

    /**
     * Load guide from the API, and reload it periodically as needed as the channels start/end in the background.
     */
    public LiveData<Map<String, List<GuideProgram>>> guideLiveData(List<Channel> channels, Duration range, int limit) {
        // Created once per returned LiveData and shared by every load, timer and onInactive call
        // of that instance.
        PendingRefresh pending = new PendingRefresh();
        return new MediatorLiveData<Map<String, List<GuideProgram>>>() {
            @Override
            protected void onActive() {
                super.onActive();
                // Every activation starts a new load, so observers get fresh data after returning
                // from the background.
                loadGuide(pending, this, channels, range, limit);
            }

            @Override
            protected void onInactive() {
                super.onInactive();
                if (pending.refreshTask != null) {
                    // Interrupting the timer stops reloads while nothing observes this LiveData.
                    pending.refreshTask.cancel(true);
                }
            }
        };
    }


    /**
     * Convenience call for getNowNextLimited(source, Integer.MAX_VALUE, Duration.ZERO, 3)
     */
    public LiveData<List<ChannelNowNext>> getNowNext(LiveData<List<Channel>> source) {
        // Uses no channel limit, a window ending now, and three programs per channel.
        return getNowNextLimited(source, Integer.MAX_VALUE, Duration.ZERO, 3);
    }

    /**
     * Join the channels they are currently playing content on, allowing you to put the current program in the channel list.
     * <p>
     * Only loads guide for first few channels.
     */
    public LiveData<List<ChannelNowNext>> getNowNextLimited(LiveData<List<Channel>> allChannels, int max, Duration range, int optimalItemCount) {
        // Each channel list emitted by allChannels builds a new zipped guide pipeline through
        // buildNowNext.
        return LiveDataTransformations.switchMap(allChannels,
                channels -> buildNowNext(max, range, optimalItemCount, channels));
    }


    public LiveData<List<ChannelNowNext>> getNowNextDefault(LiveData<List<Channel>> source) {
        // Uses no channel limit, a window ending four hours ahead, and 32 programs per channel.
        return getNowNextLimited(source, Integer.MAX_VALUE, Duration.ofHours(4), 32);
    }

    /**
     * Mutable holder so the lambdas and the LiveData callbacks can share and replace the same
     * timer.
     */
    private static class PendingRefresh {
        ScheduledFuture refreshTask;

    }
}
