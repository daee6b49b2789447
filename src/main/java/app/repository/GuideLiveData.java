/*
 * Holds guide programmes per channel ID and polls the now/next endpoint while it has active
 * observers. With no guide yet, activation requests every TV channel ID from ChannelRepository;
 * after that, only channels whose programmes have ended, are about to end or are unknown are
 * requested. Successful responses are merged into the map and schedule the next refresh for when
 * the latest known programme ends, with jitter added. Failures retry after a minute, and going
 * inactive cancels the pending refresh.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import api.GuideApi;

import app.player.clock.Clock;

import config.ApiConfig;

import org.threeten.bp.temporal.ChronoUnit;

import org.threeten.bp.ZonedDateTime;

import executors.ExecutorProvider;

import org.apache.commons.lang3.StringUtils;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.Duration;
import org.threeten.bp.ZoneId;

public class GuideLiveData extends MutableLiveData<Map<String, List<GuideProgram>>> {

  /**
   * One minute serves both as the retry delay and as the floor for the next refresh; WINDOW_MS is
   * the horizon for "ending soon".
   */
  private static final long RETRY_DELAY_MS = TimeUnit.MINUTES.toMillis(1);
  private static final long WINDOW_MS = TimeUnit.MINUTES.toMillis(1);

  private final GuideApi guideApi;
  private final ChannelRepository channelStore;
  private final ApiConfig sessionProvider;
  private final ScheduledExecutorService scheduler;
  private final Clock clock;
  /**
   * At most one refresh is pending, because cancelRefresh runs before every schedule call.
   */
  private ScheduledFuture refreshTask;

  private final Runnable refreshRunnable = this::refresh;

  public GuideLiveData(Clock clock, GuideApi guideApi, ApiConfig sessionProvider, ChannelRepository channelStore, ExecutorProvider schedulerProvider) {
    this.clock = clock;
    this.guideApi = guideApi;
    this.sessionProvider = sessionProvider;
    this.channelStore = channelStore;
    this.scheduler = schedulerProvider.getScheduledExecutor();
  }

  private void cancelRefresh() {
    if (refreshTask != null) {
      // cancel(false) lets a refresh that is already running finish.
      refreshTask.cancel(false);
    }
  }

  /**
   * Failures are retried only while observed; without observers, the next onActive refreshes
   * instead.
   */
  private void onGuideLoaded(ApiResponse<Map<String, List<GuideProgram>>> response, Throwable error) {
    if (response != null && response.isSuccessful()) {
      mergeGuide(response.data);
    } else if (hasActiveObservers()) {
      cancelRefresh();
      refreshTask = scheduler.schedule(refreshRunnable, RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
    }
  }

  private void refresh() {
    Map<String, List<GuideProgram>> guide = getValue();
    String ids;
    // Example: A ended five minutes ago, B has no programmes, C ends in 30 s and D ends in an
    // hour, giving ids "A,B,C". If no channel has ended, nothing is fetched and the check repeats
    // in a minute.
    if (guide != null && !guide.isEmpty()) {
      GuideBuckets buckets = categorizeGuide(guide);
      if (buckets.running.isEmpty()) {
        cancelRefresh();
        refreshTask = scheduler.schedule(refreshRunnable, RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
        return;
      }
      List<String> set = new ArrayList<>(buckets.running);
      set.addAll(buckets.unknown);
      set.addAll(buckets.endingSoon);
      ids = StringUtils.join(set, ",");
    } else {
      ids = StringUtils.join(channelStore.getTvChannelIds(), ",");
    }

    fetchGuide(ids);
  }

  @Override
  protected void onActive() {
    super.onActive();
    refresh();
  }

  @Override
  protected void onInactive() {
    super.onInactive();
    cancelRefresh();
  }

  /**
   * Starting from now minus 10 s sets a floor on the result, and each channel's last programme is
   * taken as its end. Example: at 12:00, ends at 12:30 and 13:00 give 13:00; an empty guide gives
   * 11:59:50.
   */
  public ZonedDateTime findLatestEnd(Map<String, List<GuideProgram>> guide) {
    ZonedDateTime end = ZonedDateTime.ofInstant(clock.now(), ZoneId.systemDefault()).minusSeconds(10);

    for (String key : guide.keySet()) {
      List<GuideProgram> programs = guide.get(key);
      if (programs == null || programs.isEmpty()) {
        continue;
      }

      ZonedDateTime programEnd = programs.get(programs.size() - 1).end;
      if (end.isBefore(programEnd)) {
        end = programEnd;
      }
    }

    return end;
  }

  /** Running: the channels whose known programmes have run out; ending soon: those whose last one ends within the window. */
  public GuideBuckets categorizeGuide(Map<String, List<GuideProgram>> guide) {
    GuideBuckets buckets = new GuideBuckets();
    if (guide == null || guide.isEmpty()) {
      return buckets;
    }
    ZonedDateTime now = ZonedDateTime.ofInstant(clock.now(), ZoneId.systemDefault());
    // Example at 12:00: a last end of 11:58 is running, 12:00:30 is ending soon, and 12:05 is
    // skipped. An end exactly at now is not before now, so it counts as ending soon.
    ZonedDateTime compareTime = now.plus(WINDOW_MS, ChronoUnit.MILLIS);

    for (String key : guide.keySet()) {
      List<GuideProgram> programs = guide.get(key);
      List<String> list;
      if (programs == null || programs.isEmpty()) {
        list = buckets.unknown;
      } else {
        ZonedDateTime programEnd = programs.get(programs.size() - 1).end;
        if (programEnd.isBefore(now)) {
          list = buckets.running;
        } else if (programEnd.isBefore(compareTime)) {
          list = buckets.endingSoon;
        } else {
          continue;
        }
      }

      list.add(key);
    }
    return buckets;
  }

  public static class GuideBuckets {
    public final List<String> running;
    public final List<String> unknown;
    public final List<String> endingSoon;

    public GuideBuckets() {
      running = new ArrayList<>();
      unknown = new ArrayList<>();
      endingSoon = new ArrayList<>();
    }
  }

  public void fetchGuide(String ids) {
    fetchGuidePage(ids, 3);
  }

  public void fetchGuidePage(String ids, int pageSize) {
    guideApi.getNowNext(ids, null, pageSize, false, true, sessionProvider.getBaseUrl())
        .whenComplete((response, error) -> GuideLiveData.this.onGuideLoaded(response, error));
  }

  /**
   * Works on a copy of the current map. Each channel in the response replaces its whole list, and
   * channels absent from the response are kept.
   */
  public void mergeGuide(Map<String, List<GuideProgram>> merge) {
    Map<String, List<GuideProgram>> current = new HashMap<>();
    if (getValue() != null) {
      current.putAll(getValue());
    }

    current.putAll(merge);
    ZonedDateTime end = findLatestEnd(current);

    Duration interval = Duration.between(clock.now(), end);
    cancelRefresh();
    // Refresh once the latest known program has ended, at least after the retry delay, plus up to a minute of jitter
    double safetyMargin = Math.floor(0 + (Math.random() * (60_000 - 0)));
    // Example: a latest end 20 minutes away with 15 s of jitter gives a delay of 20 min 15 s. If
    // everything has ended, the interval is negative and the one-minute floor applies.
    long delay = (long) Math.max(interval.toMillis() + safetyMargin, RETRY_DELAY_MS + safetyMargin);
    if (hasActiveObservers()) {
      refreshTask = scheduler.schedule(refreshRunnable, delay, TimeUnit.MILLISECONDS);
    }
    // postValue may be called from any thread but delivers later, so getValue right after can
    // still return the old map.
    postValue(current);
  }
}
