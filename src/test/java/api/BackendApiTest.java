/*
 * Runs each API class of the app against a local HTTP server, under Robolectric so the app's own
 * client component and HTTP stack can be built. Before each test, start launches a new server and
 * builds the component against its base URL; after each test, stop shuts that server down. Tests
 * that need an account call login first: the login helper saves a successful login into the
 * component, and the later calls in that test are sent as that account. Every call returns a
 * future, which await turns into its ApiResponse so the test can assert on its code and data.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.Await;
import app.di.DeltaComponent;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.ApplicationDetails;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import com.soldetor.ott.android.library.main.model.auth.RefreshRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelType;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.lists.ListChangeRequest;
import com.soldetor.ott.android.library.main.model.lists.ListDefinition;
import com.soldetor.ott.android.library.main.model.lists.ListItem;
import com.soldetor.ott.android.library.main.model.lists.ListItemType;
import com.soldetor.ott.android.library.main.model.lists.Lists;
import com.soldetor.ott.android.library.main.model.lists.TypeList;
import com.soldetor.ott.android.library.main.model.play.Position;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java9.util.concurrent.CompletableFuture;

import nl.soldetor.delta.model.SearchAsset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import server.BackendServer;

/** Each API area through the app's own API classes and HTTP stack, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {

    /**
     * A new server per test, so no test sees another test's recordings, lists or positions through
     * it.
     */
    private BackendServer server;
    private DeltaComponent clients;
    private AuthApi auth;

    @Before
    public void start() {
        server = BackendServer.start(0);
        // Every API class below is built from this component's client and request factory, so all
        // their requests go to this test's server.
        clients = new DeltaComponent.Builder().application(RuntimeEnvironment.getApplication()).setBaseUrl(server.baseUrl()).build();
        auth = clients.authApi;
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Blocks until the call completes, so assertions can be made in line.
     */
    private static <T> ApiResponse<T> await(CompletableFuture<ApiResponse<T>> call) throws Exception {
        return Await.future(call);
    }

    private ApiResponse<LoginResponse> login(String email, String password) throws Exception {
        ApiResponse<LoginResponse> response = await(auth.loginWithCredentials(false, false,
                new LoginRequest(email, password, new ApplicationDetails()), "nl"));
        // Only a successful login replaces the saved one; a failed attempt leaves the component as
        // it was, which is why the user-info call below still gets 401.
        if (response.isSuccessful()) {
            clients.loginDataSource.saveLogin(response.data);
        }
        return response;
    }

    @Test
    public void loginChecksThePasswordAndTheAccount() throws Exception {
        assertEquals(401, login("anna@example.com", "wrong").code);
        // Correct credentials can still be refused: this account gets 403, not the 401 of a wrong
        // password.
        assertEquals(403, login("bert@example.com", "bert123").code);
        // No login has been saved yet, so the authenticated call is rejected.
        assertEquals(401, await(auth.getUserInfo("nl")).code);

        assertEquals(200, login("anna@example.com", "anna123").code);
        assertEquals("Anna", await(auth.getUserInfo("nl")).data.firstName);
    }

    @Test
    public void refreshRenewsTheTokensOnce() throws Exception {
        LoginResponse first = login("anna@example.com", "anna123").data;
        // Uses the blocking refresh call, so no await is needed here.
        ApiResponse<LoginResponse> renewed = auth.refreshSessionBlocking("nl", false,
                new RefreshRequest(first.refreshToken, new ApplicationDetails()));

        assertTrue(renewed.isSuccessful());
        // The renewed token must differ from the first one.
        assertFalse(first.token.equals(renewed.data.token));
        // Sending the same refresh token a second time must fail with 401: a refresh token works
        // only once.
        assertEquals(401, auth.refreshSessionBlocking("nl", false,
                new RefreshRequest(first.refreshToken, new ApplicationDetails())).code);
    }

    @Test
    public void channelsForGuestsAndTheUsersSubscription() throws Exception {
        ChannelsApi channels = new ChannelsApi(clients.client, clients.requestFactory);
        // The full channel list needs no login and must hold both TV and radio channels.
        List<Channel> all = await(channels.listChannels("nl")).data;
        assertTrue(all.stream().anyMatch(c -> c.type == ChannelType.TV));
        assertTrue(all.stream().anyMatch(c -> c.type == ChannelType.RADIO));
        assertEquals(401, await(channels.listSubscribedChannels("nl")).code);

        login("dirk@example.com", "dirk123");
        // Logged in, the call succeeds, but this account's subscription holds no channels.
        assertTrue(await(channels.listSubscribedChannels("nl")).data.isEmpty());
    }

    @Test
    public void guideByDayHoldsThatDaysProgrammesInOrder() throws Exception {
        // Midnight at the start of tomorrow in the Amsterdam zone; the guide is asked from that
        // instant to the next midnight, both sent as epoch seconds in strings.
        ZonedDateTime day = ZonedDateTime.now(ZoneId.of("Europe/Amsterdam")).plusDays(1).toLocalDate().atStartOfDay(ZoneId.of("Europe/Amsterdam"));
        Map<String, List<GuideProgram>> guide = await(new GuideApi(clients.client, clients.requestFactory).getChannelGuide(
                "tv1,tv2", "" + day.toEpochSecond(), "" + day.plusDays(1).toEpochSecond(), false, "nl")).data;

        // Two channel ids were asked, comma-separated, so the map holds two entries.
        assertEquals(2, guide.size());
        List<GuideProgram> tv1 = guide.get("tv1");
        assertFalse(tv1.isEmpty());
        for (int i = 0; i < tv1.size(); i++) {
            // A programme counts for the day when it overlaps the window at all, so one starting
            // before midnight but ending after it is still valid.
            assertTrue(tv1.get(i).end.isAfter(day) && tv1.get(i).start.isBefore(day.plusDays(1)));
            // Consecutive programmes must meet exactly, each starting at the previous end: no gaps
            // and no overlaps.
            if (i > 0) assertEquals(tv1.get(i - 1).end, tv1.get(i).start);
        }
    }

    @Test
    public void liveStreamByTheUsersRights() throws Exception {
        PlayApi play = new PlayApi(clients.client, clients.requestFactory);
        login("anna@example.com", "anna123");
        assertNotNull(await(play.getLiveStream("tv1", "dash", "nl")).data.URL);
        // An unknown channel id gives 404 even for a logged-in account.
        assertEquals(404, await(play.getLiveStream("nope", "dash", "nl")).code);

        login("dirk@example.com", "dirk123");
        assertEquals(403, await(play.getLiveStream("tv1", "dash", "nl")).code);
        login("carla@example.com", "carla123");
        ApiResponse<?> outOfHome = await(play.getLiveStream("tv1", "dash", "nl"));
        assertEquals(405, outOfHome.code);
        // A 405 is told apart by the error body, which must name OUT_OF_HOME.
        assertTrue(outOfHome.errorBody.contains("OUT_OF_HOME"));
    }

    @Test
    public void aScheduledRecordingIsListedUntilDeleted() throws Exception {
        login("anna@example.com", "anna123");
        // Asks up to six programmes from now, skips the first (the one on air) and takes the first
        // later one whose recording isn't disabled; get throws and fails the test if none is left.
        GuideProgram next = await(new GuideApi(clients.client, clients.requestFactory)
                .getNowNext("tv1", null, 6, false, true, "nl")).data.get("tv1").stream().skip(1)
                .filter(p -> p.restrictions == null || !Boolean.TRUE.equals(p.restrictions.recordingDisabled)).findFirst().get();
        RecordingsService recordings = new RecordingsService(clients.client, clients.requestFactory);

        Recording scheduled = await(recordings.scheduleRecording("nl", "tv1", next.ID, false)).data;
        Set<String> ids = await(recordings.getRecordingIds()).data;
        // The scheduled recording must appear in the set of recording ids at once.
        assertTrue(ids.contains(scheduled.recordingID));

        assertTrue(await(recordings.deleteRecording(scheduled.recordingID)).isSuccessful());
        assertFalse(await(recordings.getRecordingIds()).data.contains(scheduled.recordingID));
    }

    @Test
    public void listsAreCreatedChangedAndDeleted() throws Exception {
        login("anna@example.com", "anna123");
        ListsApi lists = new ListsApi(clients.client, clients.requestFactory);
        Lists created = await(lists.createList("nl", new ListDefinition("Sport", TypeList.CHANNELS, new ArrayList<>()))).data;
        // The new list, made empty, must be among the account's lists.
        assertTrue(await(lists.getLists("nl")).data.stream().anyMatch(l -> l.getID().equals(created.getID())));

        ArrayList<ListItem> items = new ArrayList<>(Arrays.asList(new ListItem(ListItemType.CHANNEL, "tv2", null, null, null, null)));
        // The update sends the whole list again, name and type included, now with one channel
        // item.
        assertTrue(await(lists.updateList("nl", created.getID(), new ListChangeRequest("Sport", TypeList.CHANNELS, new ArrayList<>(), items))).isSuccessful());
        // The first item read back must be the channel just added.
        assertEquals("tv2", await(lists.getListContents("nl", created.getID(), true)).data.getItems().get(0).getChannelID());

        assertTrue(await(lists.deleteList("nl", created.getID())).isSuccessful());
        assertFalse(await(lists.getLists("nl")).data.stream().anyMatch(l -> l.getID().equals(created.getID())));
    }

    @Test
    public void searchMatchesTitles() throws Exception {
        List<SearchAsset> found = await(new SearchService(clients.client, clients.requestFactory)
                .searchAssets("nl", "journaal", true, null, null)).data;

        assertFalse(found.isEmpty());
        for (SearchAsset asset : found) {
            // Matching ignores case, so every title must contain the query once lowered.
            assertTrue(asset.getTitle().toLowerCase().contains("journaal"));
        }
    }

    @Test
    public void aPositionIsKeptPerProgramme() throws Exception {
        login("anna@example.com", "anna123");
        // The first of the now/next entries is the programme on air, whose id keys the position.
        String now = await(new GuideApi(clients.client, clients.requestFactory)
                .getNowNext("tv1", null, 1, false, true, "nl")).data.get("tv1").get(0).ID;
        PositionApi positions = new PositionApi(clients.client, clients.requestFactory);
        await(positions.setCatchupPosition("tv1", now, 754));

        ApiResponse<Position> read = await(positions.getCatchupPosition("tv1", now));
        // The position comes back as a floating value, so it is compared within 0.001.
        assertEquals(754, read.data.position, 0.001);
        // The catch-up position list holds only the one set in this test.
        assertEquals(1, await(positions.getCatchupPositions()).data.size());
    }
}
