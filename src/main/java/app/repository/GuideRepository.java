/*
 * Loads each channel's programmes for one selected local day and keeps them in guideCache, keyed
 * by channel id. setDay normalises the day and clears the map when it changes. fetchGuide serves a
 * kept entry of the same day by re-posting the map; otherwise it asks the API for that day's
 * window. onGuideLoaded drops answers for a day no longer selected, stores successful ones and
 * posts every accepted answer to guideResponses. Programme details are wrapped with their channel
 * id, and the recommended list is passed through as it comes.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.GuideApi;

import app.api.ApiResponseCopier;
import app.player.clock.Clock;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import config.ApiConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

/** The programme guide: each channel's programmes of the day chosen (kept per channel), a programme's details, the recommended programmes and the now/next guide. */
public class GuideRepository {
    private final GuideApi api;
    private final ApiConfig settings;
    private final Clock time;
    private final GuideLiveData cache;
    private final MutableLiveData<ApiResponse<Map<String, List<GuideProgram>>>> guideResponses = new MutableLiveData<>();
    private final MutableLiveData<ConcurrentHashMap<String, GuideCacheEntry>> guideCache = new MutableLiveData<>(new ConcurrentHashMap<>());
    private ZonedDateTime selectedDay;

    public GuideRepository(GuideApi api, ApiConfig settings, Clock time, GuideLiveData cache) {
        this.api = api;
        this.settings = settings;
        this.time = time;
        this.cache = cache;
    }

    /** The day whose programmes {@link #fetchGuide} loads from now on (until set, today's); another day drops the programmes kept. */
    public void setDay(ZonedDateTime date) {
        // Converts to the system zone and cuts to midnight, so any two times on the same local day
        // compare equal. For example, 09:00 and 14:30 of one day both become 00:00 of that day,
        // and the kept programmes are not cleared.
        ZonedDateTime day = date.withZoneSameInstant(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS);
        if (!day.equals(selectedDay)) {
            selectedDay = day;
            // Dropping all entries when the day changes means no channel keeps programmes of
            // another day.
            guideCache.setValue(new ConcurrentHashMap<>());
        }
    }

    public void fetchGuide(String channelId) {
        // Without a call to setDay, the day is today's local midnight taken from the Clock.
        ZonedDateTime day = selectedDay != null ? selectedDay : ZonedDateTime.ofInstant(time.now(), ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS);
        GuideCacheEntry cached = guideCache.getValue().get(channelId);
        if (cached != null && cached.day.isEqual(day)) {
            // A hit makes no network call. Re-posting the same map still notifies observers, so
            // they redraw from the kept entry.
            guideCache.postValue(guideCache.getValue());
            return;
        }
        // The window runs from the day's midnight to the next midnight, in epoch seconds: 86400
        // seconds apart on a normal day. plusDays keeps local time, so the window is 23 or 25
        // hours on a clock-change day.
        api.getChannelGuide(channelId, String.valueOf(day.toEpochSecond()), String.valueOf(day.plusDays(1).toEpochSecond()), false, settings.getBaseUrl())
                .whenComplete((response, error) -> onGuideLoaded(channelId, day, response));
    }

    private void onGuideLoaded(String channelId, ZonedDateTime day, ApiResponse<Map<String, List<GuideProgram>>> response) {
        // An answer for a day that is no longer selected is ignored entirely, and guideResponses
        // is not updated either. While no day has been set, every answer is accepted.
        if (selectedDay != null && !selectedDay.isEqual(day)) {
            return;
        }
        // The entry is kept only for a successful answer that holds this channel's key.
        // guideResponses still receives a failed answer, so observers can see it.
        if (response.isSuccessful() && response.data != null && response.data.get(channelId) != null) {
            ConcurrentHashMap<String, GuideCacheEntry> entries = guideCache.getValue();
            entries.put(channelId, new GuideCacheEntry(day, response.data.get(channelId)));
            // The same map is mutated and set again so that observers of guideCache are notified.
            guideCache.setValue(entries);
        }
        guideResponses.setValue(response);
    }

    public LiveData<ApiResponse<ChannelProgram>> getChannelProgram(String channelId, String programId) {
        MutableLiveData<ApiResponse<ChannelProgram>> out = new MutableLiveData<>();
        // Each call gets its own LiveData, which receives exactly one value when the call
        // completes.
        api.getProgramDetails(channelId, programId, settings.getBaseUrl()).whenComplete((response, error) -> out.setValue(toChannelProgram(channelId, response)));
        return out;
    }

    private static ApiResponse<ChannelProgram> toChannelProgram(String channelId, ApiResponse<GuideProgram> response) {
        // The copier carries the response's status over. The data is wrapped with the channel id
        // only when there is data; otherwise it stays unset.
        ApiResponse<ChannelProgram> out = ApiResponseCopier.copy(response);
        if (response.data != null) {
            out.data = new ChannelProgram();
            out.data.channelID = channelId;
            out.data.program = response.data;
        }
        return out;
    }

    public LiveData<ApiResponse<List<ChannelProgram>>> getChannelPrograms() {
        MutableLiveData<ApiResponse<List<ChannelProgram>>> out = new MutableLiveData<>();
        api.getRecommended(true, settings.getBaseUrl()).whenComplete((response, error) -> out.setValue(response));
        return out;
    }

    public LiveData<Map<String, List<GuideProgram>>> getProgramsByChannel() {
        return cache;
    }

    public LiveData<ApiResponse<Map<String, List<GuideProgram>>>> getGuideResponses() {
        return guideResponses;
    }

    public LiveData<ConcurrentHashMap<String, GuideCacheEntry>> getGuideCache() {
        return guideCache;
    }

    /** One channel's programmes of one day. */
    public static class GuideCacheEntry {
        /**
         * The local midnight of the day the programmes belong to; fetchGuide compares it with the
         * day it wants.
         */
        public final ZonedDateTime day;
        public final List<GuideProgram> programs;

        public GuideCacheEntry(ZonedDateTime day, List<GuideProgram> programs) {
            this.day = day;
            this.programs = programs;
        }
    }
}
