/*
 * Checks GuideRepository and GuideLiveData against a BackendServer that each test starts and
 * stops. The repository comes from a DeltaComponent built on that server's base URL. Results
 * arrive through LiveData, so every check waits with Await.live or Await.until until a predicate
 * holds instead of reading values at once. The last test builds its own GuideLiveData with a
 * recording scheduled executor and a settable clock. This lets it see when the now/next guide is
 * asked for again.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.Await;
import app.di.DeltaComponent;
import app.player.clock.Clock;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import executors.ExecutorProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

import server.BackendServer;

/** The guide repository against the back-end stand-in: a channel's day, a programme's details, the recommended programmes. */
@RunWith(RobolectricTestRunner.class)
public class GuideRepositoryTest {

    private BackendServer server;
    private DeltaComponent app;
    private GuideRepository guide;

    @Before
    public void start() {
        // The server is started first because the graph below is built on its base URL.
        server = BackendServer.start(0);
        app = new DeltaComponent.Builder().application(RuntimeEnvironment.getApplication()).setBaseUrl(server.baseUrl()).build();
        guide = app.guideRepository;
    }

    @After
    public void stop() {
        // Each test gets its own server, so the one started for this test is stopped here.
        server.stop();
    }

    @Test
    public void aChannelsDayIsLoadedAndCached() {
        // fetchGuide returns nothing; the day shows up later in the getGuideCache map under the
        // channel id, which the next line waits for.
        guide.fetchGuide("tv1");
        GuideRepository.GuideCacheEntry day = Await.live(guide.getGuideCache(), c -> c.containsKey("tv1")).get("tv1");
        // A predicate that is always true takes the first response delivered.
        assertTrue(Await.live(guide.getGuideResponses(), r -> true).isSuccessful());
        // Midnight at the start of today in the system zone; each programme must overlap the day
        // from here to the next midnight. For example, a programme from 23:30 yesterday to 00:30
        // today passes, because its end is after midnight.
        ZonedDateTime midnight = ZonedDateTime.now(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS);
        assertFalse(day.programs.isEmpty());
        for (GuideProgram p : day.programs) {
            assertEquals("tv1", p.channelID);
            assertTrue(p.end.isAfter(midnight) && p.start.isBefore(midnight.plusDays(1)));
        }

        guide.fetchGuide("tv1");
        // Read straight away without waiting: the entry for the channel must be the identical
        // object after a second fetch.
        assertSame(day, guide.getGuideCache().getValue().get("tv1"));
    }

    @Test
    public void aProgrammesDetailsAreFound() {
        // The first listed programme supplies a channel and programme id pair that is known to
        // exist.
        GuideProgram listed = Await.live(guide.getChannelPrograms(), r -> true).data.get(0).program;
        ApiResponse<ChannelProgram> found = Await.live(guide.getChannelProgram(listed.channelID, listed.ID), r -> true);
        assertEquals(listed.channelID, found.data.channelID);
        assertEquals(listed.ID, found.data.program.ID);
        assertFalse(found.data.program.description == null);

        // An unknown programme id still delivers a response, carrying code 404, so Await.live
        // returns instead of waiting forever.
        assertEquals(404, Await.live(guide.getChannelProgram(listed.channelID, "none"), r -> true).code);
    }

    @Test
    public void theNowNextGuideComesByChannel() {
        // The map is keyed by channel; any non-empty map is accepted, and the first channel's list
        // is checked.
        List<GuideProgram> now = Await.live(guide.getProgramsByChannel(), m -> !m.isEmpty()).values().iterator().next();
        assertFalse(now.isEmpty());
    }

    @Test
    public void theNowNextGuideIsAskedAgainOnceItHasRunOutAndNotWhileUnwatched() {
        // Every task handed to schedule is recorded here and still passed on to the real pool, so
        // the test can see whether a refresh was scheduled.
        List<Runnable> scheduled = new ArrayList<>();
        ScheduledThreadPoolExecutor timer = new ScheduledThreadPoolExecutor(1) {
            @Override
            public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
                scheduled.add(task);
                return super.schedule(task, delay, unit);
            }
        };
        // Only the scheduled executor is replaced; network and main work use the graph's own
        // executors.
        ExecutorProvider executors = new ExecutorProvider() {
            public Executor getNetworkExecutor() { return app.executors.getNetworkExecutor(); }
            public Executor getMainExecutor() { return app.executors.getMainExecutor(); }
            public ScheduledExecutorService getScheduledExecutor() { return timer; }
        };
        // The clock reads this reference, so moving it forward simulates time passing without
        // waiting.
        AtomicReference<Instant> now = new AtomicReference<>(Instant.now());
        Clock clock = new Clock() {
            public Instant now() { return now.get(); }
            public LiveData<Instant> liveNow() { return null; }
            public long epochMillis() { return now.get().toEpochMilli(); }
        };
        // GuideLiveData is given the channel repository, so its channels are loaded first.
        Await.live(app.channelRepository.fetchAllChannels(), r -> true);
        GuideLiveData nowNext = new GuideLiveData(clock, app.guideApi, app.apiConfig, app.channelRepository, executors);

        // left while its first answer is on its way: no refresh is scheduled
        Observer<Map<String, List<GuideProgram>>> watcher = m -> { };
        nowNext.observeForever(watcher);
        nowNext.removeObserver(watcher);
        // The first answer still arrives after the only observer was removed; the following check
        // expects no refresh to have been scheduled.
        Await.until(() -> nowNext.getValue() != null);
        assertTrue(scheduled.isEmpty());

        // watched again once every programme it knows has ended: the channels are asked again
        now.set(now.get().plus(1, ChronoUnit.DAYS));
        List<Map<String, List<GuideProgram>>> seen = new ArrayList<>();
        nowNext.observeForever(seen::add);
        // Two values are needed. LiveData hands its current value to a new observer first, so only
        // a second value shows that the channels were asked again.
        Await.until(() -> seen.size() >= 2);
        // Stops the timer's thread so it does not outlive the test.
        timer.shutdownNow();
    }
}
