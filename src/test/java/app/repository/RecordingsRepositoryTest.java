/*
 * Schedules and deletes recordings through RecordingViewModel and reads the outcome back from
 * RecordingRepository2, both taken from one component built per test against a local
 * BackendServer. Each test first saves a login so that calls carry that account's token. It then
 * picks a real programme from tomorrow's guide, so the schedule request targets something the
 * server lists. Results come from LiveData through Await.live, as the first emitted value or the
 * first one matching a predicate where the repository updates asynchronously.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.Await;
import app.di.DeltaComponent;
import app.ui2.AssetFilter;
import app.ui2.ContentType;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import java.util.Collections;
import java.util.List;

import nl.soldetor.delta.model.RecordingStorage;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Scheduling and deleting recordings through RecordingViewModel, as RecordingRepository2 then shows them. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsRepositoryTest {

    private BackendServer server;
    private DeltaComponent app;
    private RecordingRepository2 recordings;
    private RecordingViewModel actions;

    @Before
    public void start() {
        server = BackendServer.start(0);
        app = new DeltaComponent.Builder().application(RuntimeEnvironment.getApplication()).setBaseUrl(server.baseUrl()).build();
        recordings = app.recordingRepository2;
        actions = app.recordingViewModel;
    }

    @After
    public void stop() {
        server.stop();
    }

    private void login(String email, String password) {
        // Logs in straight through authApi and stores the returned login data, without the login
        // screens. Await.future blocks until the call completes.
        app.loginDataSource.saveLogin(Await.future(app.authApi.loginWithCredentials(false, false,
                new LoginRequest(email, password, app.applicationDetails), "nl")).data);
    }

    /** Tomorrow morning's first programme of that title on the channel (none cut short at midnight). */
    private GuideProgram tomorrow(String channel, String title) {
        // Epoch seconds for 01:00 tomorrow in that zone. The 12-hour window starts after midnight,
        // so a programme found in it is not cut short at the day boundary.
        long start = LocalDate.now(ZoneId.of("Europe/Amsterdam")).plusDays(1).atTime(1, 0).atZone(ZoneId.of("Europe/Amsterdam")).toEpochSecond();
        List<GuideProgram> programs = Await.future(app.guideApi.getChannelGuide(channel, String.valueOf(start),
                String.valueOf(start + 12 * 3600), false, "nl")).data.get(channel);
        // Returns the first match in guide order. An unknown title fails the test with the title
        // as its message.
        for (GuideProgram program : programs) if (title.equals(program.title)) return program;
        throw new AssertionError(title);
    }

    /**
     * Waits for the first value the LiveData emits, whatever it is.
     */
    private <T> ApiResponse<T> answer(androidx.lifecycle.LiveData<ApiResponse<T>> data) {
        return Await.live(data, r -> true);
    }

    @Test
    public void aScheduledProgrammeIsListedAndRecordedUntilDeleted() {
        login("anna@example.com", "anna123");
        GuideProgram program = tomorrow("tv1", "Tuinmanieren");

        // The server answers the schedule with a recording whose recordingID equals the programme
        // id.
        assertEquals(program.ID, answer(actions.getRecording(program.ID, "tv1", false)).data.recordingID);
        // Waits for the recorded flag to become true. isRecording then reports the same state
        // synchronously.
        assertTrue(Await.live(recordings.observeRecorded(program.ID), recorded -> recorded));
        assertTrue(recordings.isRecording(program.ID));
        List<Recording> scheduled = answer(recordings.observeRecordingList(ContentType.NOW_LATER, AssetFilter.NEWEST)).data;
        assertEquals(program.ID, scheduled.get(0).recordingID);
        assertEquals(3600, answer(actions.loadStorage()).data.scheduled);
        // Scheduling the same programme again gives 409, which ErrorMapper maps to
        // ALREADY_RECORDED. The view model also publishes that failed response on
        // getRecordingUpdates.
        assertEquals(409, answer(actions.getRecording(program.ID, "tv1", false)).code);
        assertEquals(409, actions.getRecordingUpdates().getValue().code);

        assertTrue(answer(actions.deleteEpisode(program.ID)).isSuccessful());
        assertTrue(actions.getDeleteResponses().getValue().isSuccessful());
        // The predicate waits for recorded to become false, so assertFalse on the returned value
        // confirms the flag flipped.
        assertFalse(Await.live(recordings.observeRecorded(program.ID), recorded -> !recorded));
        // Asks for a refresh, then waits for a storage value whose scheduled count is back to 0.
        // In that value left reads 50 * 3600.
        actions.requestRefresh();
        RecordingStorage storage = Await.live(recordings.getStorageResponses(), r -> r.data.scheduled == 0).data;
        assertEquals(50 * 3600, storage.left);
        assertTrue(answer(recordings.observeRecordingList(ContentType.ALL, AssetFilter.NEWEST)).data.isEmpty());
    }

    @Test
    public void aSeriesRecordsItsFutureEpisodesAsOneGroup() {
        login("anna@example.com", "anna123");
        GuideProgram episode = tomorrow("tv1", "Journaal");

        // true asks for the whole series rather than the single episode.
        assertTrue(answer(actions.getRecording(episode.ID, "tv1", true)).isSuccessful());
        // The series comes back as one Recording whose recordings list holds its episodes. More
        // than one entry shows that further episodes were scheduled.
        Recording group = answer(recordings.observeRecordingGroup(episode.seriesID, ContentType.NOW_LATER, AssetFilter.OLDEST)).data;
        assertTrue(group.recordings.size() > 1);
        // Waits until the id set holds one id per episode in the group, so the ids and the group
        // agree before the group is deleted.
        assertTrue(Await.live(recordings.observeRecordingIds(), ids -> ids.size() == group.recordings.size()).contains(episode.ID));

        // Deleting the group runs as a batch. The value waited for is the first BatchResult whose
        // isComplete is true.
        RecordingViewModel.BatchResult batch = Await.live(actions.deleteRecordings(Collections.singletonList(group)), RecordingViewModel.BatchResult::isComplete);
        assertTrue(batch.isAllSuccessful());
        assertTrue(Await.live(recordings.observeRecordingIds(), ids -> ids.isEmpty()).isEmpty());
    }

    @Test
    public void aFullStorageIsRefused() {
        login("eva@example.com", "eva123");
        GuideProgram film = tomorrow("tv2", "De Avond Film");

        // This account gets 415, which ErrorMapper maps to INSUFFICIENT_STORAGE. Nothing is left
        // scheduled, and storage still reports zero.
        ApiResponse<Recording> refused = answer(actions.getRecording(film.ID, "tv2", false));
        assertEquals(415, refused.code);
        assertFalse(recordings.isRecording(film.ID));
        assertEquals(0, answer(recordings.getStorageResponses()).data.scheduled);
    }
}
