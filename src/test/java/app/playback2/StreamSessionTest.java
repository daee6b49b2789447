/*
 * Tests live playback's stream session against the back-end run by the AppBackend class rule: a
 * keep-alive update after a minute of playback, a stop of the old session when another channel
 * starts, and error answers that open the play-error screen or show only a message. Each test logs
 * in one account through the auth API and drives the player with its public play methods. Await
 * then waits for the asynchronous answers. The setup clears sticky EventBus events, so nextError
 * and the message checks only see events posted during the current test, and saves a freshly
 * fetched config before any playback starts.
 */
package app.playback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;
import app.playerror.PlayErrorFragment;
import app.repository.StreamRepository;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.api.model.SessionRequest;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OpenPlayerErrorEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The stream session: kept alive while playing, stopped for the next stream, and the errors that open the play-error screen. */
@RunWith(RobolectricTestRunner.class)
public class StreamSessionTest {

    /**
     * JUnit applies a class rule once around the whole class, so all three tests talk to the same
     * back-end instance and share its session state.
     */
    @ClassRule
    public static final AppBackend backend = new AppBackend();

    /**
     * The application's dependency component, read again in every setup; its members are the same
     * API clients, stores and controllers the app itself uses.
     */
    private DeltaComponent app;

    @Before
    public void start() {
        // The cast throws ClassCastException unless Robolectric's application is a
        // DeltaApplication whose component is a DeltaComponent.
        app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // Sticky events stay in the default bus between tests in the same process; without this, a
        // sticky error or message event left by an earlier test would satisfy the waits below at
        // once.
        EventBus.getDefault().removeAllStickyEvents();
        // The predicate r -> true accepts the first response whatever its outcome, and its data is
        // stored as the config.
        app.configStore.saveDeltaConfig(Await.live(app.configStore.fetchDeltaConfig(), r -> true).data);
    }

    /**
     * Blocks on the credentials login and stores the returned data, so later API calls run as that
     * account; the accounts in the tests are chosen for the different answers the back-end gives
     * them.
     */
    private void login(String email, String password) {
        app.loginDataSource.saveLogin(Await.future(app.authApi.loginWithCredentials(false, false,
                new LoginRequest(email, password, app.applicationDetails), "nl")).data);
    }

    /**
     * Fetches the whole channel list again on every call; an unknown id fails the test here with
     * an AssertionError naming the id, instead of later with a null channel.
     */
    private Channel channel(String id) {
        for (Channel channel : Await.future(app.channelsApi.listChannels("nl")).data) if (channel.ID.equals(id)) return channel;
        throw new AssertionError(id);
    }

    @Test
    public void theSessionIsKeptAliveAtTheConfiguredIntervalAndStoppedForTheNextStreamAndWhenPlaybackStops() {
        login("anna@example.com", "anna123");
        // Synchronized, so the observers' adds and the test's reads of the log go through one
        // lock.
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        // Each override calls the real request and attaches an observer that logs "update" or
        // "stop", the channel and the response code, so the log shows both the order of calls and
        // the back-end's answers.
        StreamRepository sessions = new StreamRepository(app.playApi, app.apiConfig) {
            @Override
            public MutableLiveData<ApiResponse<Void>> stopSession(SessionRequest request) {
                return note(sent, "stop " + request.channelID, super.stopSession(request));
            }

            @Override
            public LiveData<ApiResponse<Void>> updateSession(SessionRequest request) {
                return note(sent, "update " + request.channelID, super.updateSession(request));
            }
        };
        // Built through the factory so that it uses the logging repository; every other argument
        // is the app's shared instance, and the argument order has to match the factory's
        // newInstance signature.
        StreamPlayer player = PlaybackManager_Factory.newInstance(app.authRepository, sessions, app.gson, ProcessLifecycleOwner.get(), app.programStateHelper, app.application, app.channelRepository, app.configStore,
                app.recordingRepository2, app.streamSettingsStore, app.fullScreenController, app.clock, app.radioServiceState,
                app.chromeCastHandler.get(), app.connectivityStatus, app.resourceProvider);

        player.playLive(channel("tv1"), null, false);
        // Waiting for play info first means the stream request has been answered before the clock
        // is advanced, so the keep-alive delay counts from a running stream.
        Await.until(() -> app.fullScreenController.getPlayInfo() != null);
        // 59 seconds of main-looper time send nothing, and one more second sends the first update:
        // the keep-alive fires at 60 seconds.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertTrue(sent.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Await.until(() -> sent.contains("update tv1 204"));

        // Playing tv2 must stop tv1's session on the way, so tv1's stop is the last entry once
        // tv2's play info is in place.
        player.playLive(channel("tv2"), null, false);
        Await.until(() -> "tv2".equals(app.fullScreenController.getPlayInfo().channel.ID));
        assertEquals("stop tv1 204", sent.get(sent.size() - 1));
        SessionRequest tv1 = new SessionRequest(SessionRequest.StreamType.LIVE, "tv1", null, null, null, null);
        // Sent through the app's own repository, so it is not logged; the 404 shows that the
        // back-end no longer knows tv1's session.
        assertEquals(404, Await.live(app.streamRepository.updateSession(tv1), r -> true).code);

        // Two minutes of idle time would cover two more keep-alive intervals, and the empty wait
        // gives pending work one more pass. The exact equality then requires that neither tv1 nor
        // tv2 logged anything through this repository after tv1's stop.
        app.fullScreenController.stop();
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        Await.until(() -> true);
        assertEquals(List.of("update tv1 204", "stop tv1 204"), sent);
    }

    /**
     * Generic so that each override returns the subtype it declares. observeForever is never
     * removed, so the observer logs every value the LiveData emits for the rest of its life, and
     * it is called at once if a value is already set.
     */
    private static <T extends LiveData<ApiResponse<Void>>> T note(List<String> sent, String what, T answer) {
        answer.observeForever(response -> sent.add(what + " " + response.code));
        return answer;
    }

    /**
     * Hosts the fragment in a new activity with a Material theme, since Material widgets refuse
     * other themes. commitNow creates the fragment's view before the method returns.
     */
    private PlayErrorFragment showError(OpenPlayerErrorEvent event) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        PlayErrorFragment fragment = PlayErrorFragment.newInstance(event.getPlayInfo(), event.getErrorCode());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "tag_error_player").commitNow();
        return fragment;
    }

    /**
     * Throws if the fragment has no view or the id is not a TextView.
     */
    private static String text(PlayErrorFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Removing the event after reading it makes the next call wait for a new post; otherwise it
     * would return the same sticky event again.
     */
    private OpenPlayerErrorEvent nextError() {
        Await.until(() -> EventBus.getDefault().getStickyEvent(OpenPlayerErrorEvent.class) != null);
        return EventBus.getDefault().removeStickyEvent(OpenPlayerErrorEvent.class);
    }

    @Test
    public void tooManyStreamsOpensThePlayErrorScreenWhoseTryAgainAsksAgain() {
        login("eva@example.com", "eva123");
        app.streamPlayer.get().playLive(channel("tv1"), null, false);
        OpenPlayerErrorEvent error = nextError();
        assertEquals(403, error.getErrorCode());
        // A refused stream leaves the full-screen controller without play info.
        assertNull(app.fullScreenController.getPlayInfo());

        PlayErrorFragment fragment = showError(error);
        assertEquals(app.resourceProvider.getString(R.string.max_concurrent_streams_error_title), text(fragment, R.id.error_title));
        assertEquals(app.resourceProvider.getString(R.string.max_concurrent_streams), text(fragment, R.id.error_message));

        // Try again repeats the request for the same channel. It is answered 403 again, and
        // because the first event was removed, nextError only returns on the new post.
        fragment.getView().findViewById(R.id.try_again_button).performClick();
        OpenPlayerErrorEvent again = nextError();
        assertEquals(403, again.getErrorCode());
        assertEquals("tv1", again.getPlayInfo().channel.ID);
    }

    @Test
    public void outOfHomeOpensThePlayErrorScreenAndAMissingRecordingOnlyAMessage() {
        login("carla@example.com", "carla123");
        app.streamPlayer.get().playLive(channel("tv1"), null, false);
        // nextError removes this error event, so the assertNull at the end is only about the
        // recording request.
        PlayErrorFragment fragment = showError(nextError());
        assertEquals(app.resourceProvider.getString(R.string.out_of_home_error_title), text(fragment, R.id.error_title));
        assertTrue(text(fragment, R.id.error_message).contains("ExampleNet"));

        // A recording with an unknown id is answered with the sticky "program not available"
        // message event and no play-error event.
        Recording gone = new Recording();
        gone.recordingID = "no-such-recording";
        app.streamPlayer.get().playRecording(gone, channel("tv1"), false);
        Await.until(() -> EventBus.getDefault().getStickyEvent(OnShowMessageEvent.class) != null);
        assertEquals(R.string.program_not_available, EventBus.getDefault().getStickyEvent(OnShowMessageEvent.class).getMessageResource());
        assertNull(EventBus.getDefault().getStickyEvent(OpenPlayerErrorEvent.class));
    }
}
