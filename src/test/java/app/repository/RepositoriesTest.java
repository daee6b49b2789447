/*
 * Builds the full DeltaComponent against a fresh BackendServer for each test. Through it the test
 * drives the session loader, the login store and the channel, stream, recording and list
 * repositories. Logins go through authApi and are saved in loginDataSource, so the graph's later
 * requests carry that user's token. Teardown clears sticky events because the default EventBus is
 * process-wide, and a LogoutEvent left over from one test would satisfy another test's wait. One
 * test builds its own ChannelRepository on an Analytics2 that holds back the all-channels list, to
 * control the order in which answers arrive.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import api.ChannelsApi;

import app.Await;
import app.api.Analytics2;
import app.di.DeltaComponent;
import app.request.RequestBuilder;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.lists.Lists;
import com.soldetor.ott.android.library.main.model.lists.TypeList;
import com.soldetor.ott.android.library.main.model.play.StreamDetails;


import java.util.ArrayList;
import java.util.List;

import java9.util.concurrent.CompletableFuture;

import nl.soldetor.delta.model.CacheResult;
import nl.soldetor.delta.model.event.LogoutEvent;
import nl.soldetor.delta.model.event.OnErrorRefreshTokenEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

import tracking.Tracker;

/** The repositories and stores as the object graph joins them, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    private BackendServer server;
    private DeltaComponent app;

    @Before
    public void start() {
        server = BackendServer.start(0);
        app = graph();
    }

    @After
    public void stop() {
        server.stop();
        // Sticky events outlive the test on the default bus, so they are removed here.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Each call builds a new graph; the last test uses this to see what a choice leaves behind
     * beyond one graph instance.
     */
    private DeltaComponent graph() {
        return new DeltaComponent.Builder().application(RuntimeEnvironment.getApplication()).setBaseUrl(server.baseUrl()).build();
    }

    /**
     * Blocks until the login answer comes, then stores it so the graph's later requests use this
     * user's tokens; a second call replaces the first user.
     */
    private void login(String email, String password) throws Exception {
        ApiResponse<LoginResponse> response = Await.future(app.authApi.loginWithCredentials(false, false,
                new LoginRequest(email, password, app.applicationDetails), "nl"));
        app.loginDataSource.saveLogin(response.data);
    }

    /**
     * load only starts the work; the result is awaited until it reports done.
     */
    private CacheResult loadSession() throws InterruptedException {
        app.cacheLoader.load();
        return Await.live(app.cacheLoader.getResult(), CacheResult::done);
    }

    @Test
    public void guestThenUserSessionLoadsThenLogoutResetsTheStores() throws Exception {
        // Without a login the session counts as a valid guest session with no token, and access
        // stays restricted.
        CacheResult guest = loadSession();
        assertFalse(guest.hasToken);
        assertTrue(guest.validGuestSession());
        assertTrue(app.accessChecker.isRestricted());

        login("anna@example.com", "anna123");
        CacheResult user = loadSession();
        assertTrue(user.validUserSession());
        assertTrue(app.accessChecker.hasAccess());
        assertTrue(app.channelRepository.isSubscribed("tv1"));

        // Logout must reset each store at once: access restricted again, refresh token gone, no
        // subscriptions and no recording ids.
        app.logoutHandler.logout();
        assertTrue(app.accessChecker.isRestricted());
        assertNull(app.loginDataSource.getRefreshToken());
        assertFalse(app.channelRepository.isSubscribed("tv1"));
        assertTrue(Await.live(app.recordingRepository2.observeRecordingIds(), ids -> true).isEmpty());
    }

    @Test
    public void subscribedChannelsThatAnswerBeforeAllChannelsAreMergedOnceTheyCome() throws Exception {
        login("anna@example.com", "anna123");
        // A gate for the all-channels answer: requests whose path contains "list" are delivered
        // only after the test completes it.
        CompletableFuture<Void> listHeld = new CompletableFuture<>();
        List<CompletableFuture<?>> sent = new ArrayList<>();
        Analytics2 listLast = new Analytics2() {
            @Override
            public <T> CompletableFuture<ApiResponse<T>> send(RequestBuilder<T> request) {
                // Every request is still sent at once through the real client; sent keeps those
                // real answers.
                CompletableFuture<ApiResponse<T>> answer = app.client.send(request);
                sent.add(answer);
                // thenCompose holds the answer back until listHeld completes, even though the
                // underlying request may already have finished.
                return request.getPath().contains("list") ? listHeld.thenCompose(held -> answer) : answer;
            }
        };
        // A separate repository is built so that only it sees the delayed list, while the graph's
        // own repository is left untouched.
        ChannelRepository channels = ConfigRepositoryFactory.newInstance(new ChannelsApi(listLast, app.requestFactory), app.apiConfig,
                app.favoriteChannelsStore, app.gson, app.preferences, listLast, new Tracker());
        channels.fetchAllChannels();
        LiveData<ApiResponse<List<Channel>>> subscribed = channels.fetchSubscribedChannels();
        // Waiting on the real answers means the subscribed-channels answer has come in while the
        // list is still held back.
        Await.until(() -> sent.stream().allMatch(CompletableFuture::isDone));

        // Releasing the list must let the subscribed answer succeed and tv1 count as subscribed,
        // so the early answer was merged once the list came.
        listHeld.complete(null);
        assertTrue(Await.live(subscribed, r -> true).isSuccessful());
        assertTrue(channels.isSubscribed("tv1"));
    }

    @Test
    public void subscribedChannelsAnswerBeforeAnyAllChannelsList() throws Exception {
        login("anna@example.com", "anna123");
        // No all-channels fetch comes first here, and the subscribed answer must still succeed.
        assertTrue(Await.live(app.channelRepository.fetchSubscribedChannels(), r -> true).isSuccessful());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        login("anna@example.com", "anna123");
        // Only the token is spoiled; the real refresh token is kept, so the repository can refresh
        // it.
        LoginResponse expired = new LoginResponse();
        expired.token = "expired";
        expired.refreshToken = app.loginDataSource.getRefreshToken();
        app.loginDataSource.saveLogin(expired);

        Await.live(app.channelRepository.fetchAllChannels(), r -> true);
        ApiResponse<?> subscribed = Await.live(app.channelRepository.fetchSubscribedChannels(), r -> true);
        assertTrue(subscribed.isSuccessful());
        // A successful call and a token that is no longer "expired" show that the refresh ran and
        // the call was retried with the new token.
        assertFalse("expired".equals(app.loginDataSource.getToken()));
    }

    @Test
    public void aRefreshThatIsRefusedLogsOut() throws Exception {
        // Here the refresh token is unknown as well, so the refresh is refused.
        LoginResponse stale = new LoginResponse();
        stale.token = "expired";
        stale.refreshToken = "unknown";
        app.loginDataSource.saveLogin(stale);

        LiveData<ApiResponse<List<Channel>>> subscribed = app.channelRepository.fetchSubscribedChannels();
        // Both events are sticky, so they can be read after posting; the wait needs both because
        // the LogoutEvent is checked next.
        Await.until(() -> EventBus.getDefault().getStickyEvent(LogoutEvent.class) != null
                && EventBus.getDefault().getStickyEvent(OnErrorRefreshTokenEvent.class) != null);
        assertFalse(EventBus.getDefault().getStickyEvent(LogoutEvent.class).isStartMain());
        // The LiveData still receives a response, one that is unsuccessful, rather than none.
        assertFalse(Await.live(subscribed, r -> true).isSuccessful());
    }

    @Test
    public void streamsByTheUsersRights() throws Exception {
        login("anna@example.com", "anna123");
        // The first user's rights give a stream URL for tv1; after the second user logs in, the
        // same call answers 403.
        ApiResponse<StreamDetails> live = Await.live(app.streamRepository.getStartOverStream("tv1", false, false, false), r -> true);
        assertNotNull(live.data.URL);

        login("dirk@example.com", "dirk123");
        assertEquals(403, Await.live(app.streamRepository.getStartOverStream("tv1", false, false, false), r -> true).code);
    }

    @Test
    public void scheduledRecordingIdsAreObserved() throws Exception {
        login("anna@example.com", "anna123");
        // Skips the first listed programme and takes the next one whose restrictions are absent or
        // do not disable recording. get throws if no such programme exists.
        String next = Await.future(app.guideApi.getNowNext("tv2", null, 6, false, true, "nl")).data.get("tv2").stream().skip(1)
                .filter(p -> p.restrictions == null || !Boolean.TRUE.equals(p.restrictions.recordingDisabled)).findFirst().get().ID;
        String id = Await.future(app.recordingsService.scheduleRecording("nl", "tv2", next, false)).data.recordingID;

        // The ids are fetched explicitly, then awaited until the scheduled recording's id appears.
        app.recordingRepository2.fetchRecordingIdsLive();
        assertTrue(Await.live(app.recordingRepository2.observeRecordingIds(), ids -> ids.contains(id)).contains(id));
        assertTrue(app.recordingRepository2.isRecording(id));
    }

    @Test
    public void theChosenFavouriteListIsKept() {
        // Each later check uses a new graph, so the chosen list must come back from storage rather
        // than from this instance.
        app.channelListsRepository.setSelectedTvList(new Lists("7", "Sport", TypeList.CHANNELS, null));

        assertEquals("Sport", graph().channelListsRepository.getSelectedTvList().getName());
        graph().channelListsRepository.resetTvList();
        // After a reset, a fresh graph reads the list with ID "0".
        assertEquals("0", graph().channelListsRepository.getSelectedTvList().getID());
    }
}
