/*
 * Drives the app from its launcher activity through Launcher, with the AppBackend class rule
 * answering its API calls, and asserts on what each user path shows. Helpers start the activity
 * and wait for the home screen, log in through the API or on screen, wait for a tagged child
 * fragment of the main screen to resume, select bottom tabs, and look up channels and the
 * programme on now. Await polls each condition, and the Robolectric main looper is idled where
 * posted work must run first. State outside a test instance, namely the default EventBus's sticky
 * events and the live-data observers added by played, is cleared or left as each test notes. Tests
 * that need a logged-in user call login before start, so the app begins with a saved token.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import app.channels2.ChannelFragment;
import app.favorites2.FavoritesListsFragment;
import app.player.PlayerFragment;
import app.ui3.MainTabsFragment;
import app.catchup.ui.CatchupTabsFragment;
import app.guide.ChannelGuideFragment;
import app.recordings2.RecordingsFragment2;
import com.google.android.material.tabs.TabLayout;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import errorscreen.ErrorFragment;
import java.util.ArrayList;
import nl.soldetor.delta.model.ChannelEpg;
import search.SearchFragment;
import android.view.View;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppBackend;
import app.Await;
import app.Launcher;
import app.di.DeltaComponent;
import app.programdetails.ProgramDetailsFragment;
import app.reminder.ReminderDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import home.HomeFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.Reminder;
import nl.soldetor.delta.model.event.OnBackFromBackgroundEvent;
import nl.soldetor.delta.model.event.OnGoToBackgroundEvent;
import nl.soldetor.delta.model.event.OpenRadioChannelEvent;
import nl.soldetor.delta.reminder.ReminderBroadcastReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The jobs of the start, from the launcher activity against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-port-mdpi")
public class MainActivityTest {

    /**
     * A class rule must be static; one AppBackend serves every test in the class.
     */
    @ClassRule
    public static final AppBackend backend = new AppBackend();

    /**
     * The application's graph. Tests call its APIs, data sources, navigator and view models
     * directly, beside the UI.
     */
    protected final DeltaComponent app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    /**
     * Null until start runs; close uses it to shut down only what was started.
     */
    protected ActivityController<Activity> controller;
    protected FragmentActivity activity;

    @Before
    public void noEventsLeft() {
        // Sticky events stay on the default bus from test to test in the one process, so they are
        // cleared before, and again after, each test. A lookup such as the radio channel's sticky
        // event would otherwise see an earlier test's event.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void close() {
        // Tests that fail before start leave controller null.
        if (controller != null) Launcher.close(controller);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Starts the launcher activity with the intent and waits for the home screen; returns the main screen. */
    protected main.MainFragment start(Intent intent) throws Exception {
        controller = Launcher.start(intent);
        activity = (FragmentActivity) controller.get();
        Await.until(() -> Launcher.onHome(activity));
        // The main screen is the activity's fragment tagged "main"; this returns null if the tag
        // is absent.
        return (main.MainFragment) activity.getSupportFragmentManager().findFragmentByTag("main");
    }

    protected void login(String email, String password) {
        // Logs in through the API, not the screen. It blocks on the future and saves the
        // response's data, so the next start finds a saved login.
        app.loginDataSource.saveLogin(Await.future(app.authApi.loginWithCredentials(false, false,
                new LoginRequest(email, password, app.applicationDetails), "nl")).data);
    }

    /** Logs in on the login screen that shows, as a user types and taps. */
    protected void logInOnScreen(String email, String password) {
        ((TextView) activity.findViewById(R.id.email_field)).setText(email);
        ((TextView) activity.findViewById(R.id.password_field)).setText(password);
        // The fields must hold the text before the click, since the button's action reads them.
        activity.findViewById(R.id.login_button).performClick();
    }

    /** The fragment with the tag, once the main screen shows it. */
    protected static Fragment shown(main.MainFragment main, String tag) {
        // Both lookups are repeated on each poll, because the tagged fragment may be added or
        // replaced while waiting. It must also be resumed, not just added.
        Await.until(() -> main.getChildFragmentManager().findFragmentByTag(tag) != null
                && main.getChildFragmentManager().findFragmentByTag(tag).isResumed());
        return main.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The snackbar's text, once one shows. */
    protected String snackbar() {
        // Waits until any view with Material's snackbar_text id is in the window, then reads it.
        Await.until(() -> activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /** Selects the home screen's bottom tab; returns the tab's screen once shown. */
    protected Fragment tab(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_bar)).setSelectedItemId(id);
        // The bottom tabs live under the HomeFragment among the main screen's children; get()
        // throws if there is none.
        Fragment home = ((main.MainFragment) activity.getSupportFragmentManager().findFragmentByTag("main")).getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        // The tab's screen is the home screen's child tagged "tag_home_tab". The wait also needs
        // its view, since callers read views from it at once.
        Await.until(() -> home.getChildFragmentManager().findFragmentByTag("tag_home_tab") != null
                && home.getChildFragmentManager().findFragmentByTag("tag_home_tab").getView() != null);
        return home.getChildFragmentManager().findFragmentByTag("tag_home_tab");
    }

    protected Channel channel(String id) {
        // Looks the channel up by ID in the "nl" channel list; get() throws if no channel has that
        // ID.
        return Await.future(app.channelsApi.listChannels("nl")).data.stream().filter(c -> c.ID.equals(id)).findFirst().get();
    }

    /** What the player plays from now on, each as it starts. */
    protected List<nl.soldetor.delta.model.PlayInfo> played() {
        List<nl.soldetor.delta.model.PlayInfo> played = new ArrayList<>();
        // The observer is never removed, so the list goes on growing for the rest of the test, and
        // null values are skipped. It must be taken before the action that starts playback.
        app.fullScreenController.getPlayInfoData().observeForever(playInfo -> { if (playInfo != null) played.add(playInfo); });
        return played;
    }

    /** The player, once it plays the channel with its details overlay. */
    private PlayerFragment playing(main.MainFragment main, String channel) {
        // Asks the stream view model for the channel directly, with an empty list and false,
        // rather than tapping through the UI.
        app.streamViewModel.get().requestStream(channel(channel), new ArrayList<>(), false);
        PlayerFragment player = (PlayerFragment) shown(main, "tag_player");
        // The portrait overlay is app.factory.PlayerFragment; the rotation test shows the
        // landscape one is app.player2.PlayerOverlayFragment.
        Await.until(() -> player.getChildFragmentManager().findFragmentById(R.id.overlay_holder) instanceof app.factory.PlayerFragment);
        return player;
    }

    protected GuideProgram onNow(String channel) {
        // Unix seconds. The guide window runs from six hours before to three hours after, so at
        // now = 36000 it asks from 14400 to 46800.
        long now = System.currentTimeMillis() / 1000;
        List<GuideProgram> guide = Await.future(app.guideApi.getChannelGuide(channel, String.valueOf(now - 6 * 3600), String.valueOf(now + 3 * 3600), true, "nl")).data.get(channel);
        // The programme whose span contains now, with the start included and the end left out. If
        // none covers now the test fails.
        for (GuideProgram program : guide) if (program.start.toEpochSecond() <= now && program.end.toEpochSecond() > now) return program;
        throw new AssertionError("nothing on now");
    }

    @Test
    public void aGuestLogsInFromTheMenuComesBackAsTheUserAndSignsOut() throws Exception {
        start(Launcher.intent());
        // The toolbar of the live tab carries the login and sign-out items.
        Toolbar toolbar = tab(R.id.tab_live).getView().findViewById(R.id.toolbar);
        Await.until(() -> toolbar.getMenu().findItem(R.id.login) != null);
        toolbar.getMenu().performIdentifierAction(R.id.login, 0);
        Await.until(() -> activity.findViewById(R.id.login_button) != null);
        logInOnScreen("anna@example.com", "anna123");

        // The login screen, tagged "login", must be gone before the snackbar is read.
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("login") == null);
        assertEquals("Je bent ingelogd", snackbar());
        Await.until(() -> toolbar.getMenu().findItem(R.id.sign_out) != null);
        assertTrue(app.loginDataSource.hasToken());

        toolbar.getMenu().performIdentifierAction(R.id.sign_out, 0);
        // Signing out goes back to the home screen. The wait also needs the "splash" fragment
        // gone, so that the snackbar read next belongs to the finished sign-out.
        Await.until(() -> Launcher.onHome(activity) && activity.getSupportFragmentManager().findFragmentByTag("splash") == null);
        assertEquals("Je bent uitgelogd", snackbar());
        assertTrue(!app.loginDataSource.hasToken());
    }

    @Test
    public void theHomeToolbarShowsTheGuestMenuAndOnceLoggedInTheUsersMenu() throws Exception {
        main.MainFragment main = start(Launcher.intent());
        // Here the toolbar is the one inside toolbar_layout on the home screen.
        Toolbar toolbar = activity.findViewById(R.id.toolbar_layout).findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.search, 0);
        Fragment search = shown(main, "tag_search");
        assertTrue(search instanceof SearchFragment);
        // the system's back closes it, as its own back button does, and the app goes on
        activity.onBackPressed();
        Await.until(() -> !search.isAdded());
        assertFalse(activity.isFinishing());
        toolbar.getMenu().performIdentifierAction(R.id.login, 0);
        Await.until(() -> activity.findViewById(R.id.login_button) != null);
        logInOnScreen("anna@example.com", "anna123");
        // Both changes are waited for together: sign-out appears and login goes.
        Await.until(() -> toolbar.getMenu().findItem(R.id.sign_out) != null && toolbar.getMenu().findItem(R.id.login) == null);
        assertTrue(toolbar.getMenu().findItem(R.id.media_route_menu_item) != null);
    }

    @Test
    public void theLinksAndNotificationsItIsOpenedWith() throws Exception {
        // the link the app shares opens the programme's details; a programme the guide doesn't know says so
        GuideProgram program = onNow("tv1");
        // Builds the same share link the app builds, from the program_share_url string with the
        // channel ID and the programme's ID.
        String link = RuntimeEnvironment.getApplication().getString(R.string.program_share_url, "tv1", program.ID);
        main.MainFragment main = start(Launcher.intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(link)));
        ProgramDetailsFragment details = (ProgramDetailsFragment) shown(main, "tag_details_program");
        Await.until(() -> program.title.equals(((TextView) details.getView().findViewById(R.id.program_details_title)).getText().toString()));
        // newIntent hands the link to the running activity, not a new one. An ID the guide does
        // not have gives the "not found" snackbar.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.example/programma/tv1/unknown")));
        assertEquals("Dit programma is niet gevonden", snackbar());

        // a QR pairing link opens the pairing of that code
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.example/pair?code=123456")));
        // The return value is not needed; the wait itself asserts that the pairing screen resumed.
        shown(main, "tag_qr_pair_device");

        // the radio channel the radio's notification names is passed on to the screens
        controller.newIntent(new Intent().putExtra("EXTRA_OPEN_RADIO_CHANNEL", channel("radio1")));
        // The channel passed in the extra arrives as a sticky OpenRadioChannelEvent carrying that
        // channel.
        assertEquals("radio1", EventBus.getDefault().getStickyEvent(OpenRadioChannelEvent.class).getChannel().ID);
    }

    @Test
    public void aReminderNotificationWatchesItsProgramme() throws Exception {
        login("anna@example.com", "anna123");
        GuideProgram program = onNow("tv1");
        // (the stand-in's stream is a minute long: it may have played to its end, closing the player, by the time it is looked at)
        List<nl.soldetor.delta.model.PlayInfo> played = played();
        // The "Reminder" action with the Reminder extra and the Notification flag, as a reminder
        // notification opens the app.
        start(Launcher.intent().setAction("Reminder").putExtra("Reminder", new Reminder(channel("tv1"), program)).putExtra("Notification", true));
        Await.until(() -> !played.isEmpty());
        // The first PlayInfo recorded is taken as the one the reminder started.
        assertEquals("tv1", played.get(0).getChannelID());
    }

    public static class Moves {
        int away, back;

        @Subscribe
        public void on(OnGoToBackgroundEvent event) {
            away++;
        }

        @Subscribe
        public void on(OnBackFromBackgroundEvent event) {
            back++;
        }
    }

    @Test
    public void backClosesTheScreenOnTopLeavingAndComingBackArePostedAndBackThenClosesTheApp() throws Exception {
        main.MainFragment main = start(Launcher.intent());
        // Opens the details through the navigator rather than the UI.
        app.navigator.openProgramDetails(new ChannelEpg(channel("tv1"), onNow("tv1")));
        Fragment details = shown(main, "tag_details_program");
        activity.onBackPressed();
        Await.until(() -> !details.isAdded());
        assertTrue(Launcher.onHome(activity));

        // Going to the background and back posts their events, which the player takes.
        Moves moves = new Moves();
        EventBus.getDefault().register(moves);
        try {
            // Idling a second of main-looper time lets the lifecycle work posted by pause and stop
            // run before the counts are read.
            controller.pause().stop();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // (the activities of earlier tests still observe the one process lifecycle: an event may come more than once)
            assertTrue(moves.away > 0 && moves.back == 0);
            controller.start().resume();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue(moves.back > 0);
            // the player, started again, took both
            assertNull(EventBus.getDefault().getStickyEvent(OnGoToBackgroundEvent.class));
            assertNull(EventBus.getDefault().getStickyEvent(OnBackFromBackgroundEvent.class));
        } finally {
            // Unregistered in finally, so a failed assertion does not leave the counter on the
            // default bus for later tests.
            EventBus.getDefault().unregister(moves);
        }
        // With only the home screen left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTokenThatCanNoLongerBeRefreshedShowsItsErrorScreenWhichLeadsToANewLogin() throws Exception {
        login("anna@example.com", "anna123");
        start(Launcher.intent());
        // A saved login whose token and refresh token the back end will not accept. It replaces
        // Anna's login after start.
        LoginResponse expired = new LoginResponse();
        expired.token = "expired";
        expired.refreshToken = "unknown";
        app.loginDataSource.saveLogin(expired);
        // Any request that needs the token sets off the failed refresh; here it is the subscribed
        // channels fetch.
        app.channelRepository.fetchSubscribedChannels();
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("prelogin") instanceof ErrorFragment
                && activity.findViewById(R.id.go_to_login_button) != null);
        // On this error the try-again button is hidden, leaving only the way to a new login.
        assertEquals(View.GONE, activity.findViewById(R.id.try_again_button).getVisibility());

        activity.findViewById(R.id.go_to_login_button).performClick();
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("login") != null
                && activity.findViewById(R.id.login_button) != null);
        // Three seconds of main-looper time pass, and the login screen must still be there, so no
        // work queued from the failure removes it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("login") != null);

        logInOnScreen("carla@example.com", "carla123");
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("login") == null);
        // The cache now holds the new user's details, Carla's, not Anna's.
        assertEquals("Carla", app.cacheLoader.getResult().getValue().userDetails.data.firstName);
    }

    @Test
    public void aNetworkChangeBroadcastReachesTheReceiverItRegisters() throws Exception {
        start(Launcher.intent());
        // With no active network, the connectivity broadcast must set the app's status to
        // NOT_CONNECTED.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        Await.until(() -> app.connectivityStatus.getValue() == nl.soldetor.delta.model.ConnectivityStatus.NOT_CONNECTED);
    }

    @Test
    public void eachScreenOpensFromTheStart() throws Exception {
        login("anna@example.com", "anna123");
        main.MainFragment main = start(Launcher.intent());
        assertTrue(tab(R.id.tab_catchup) instanceof CatchupTabsFragment);
        Fragment recorder = tab(R.id.tab_recordings);
        assertTrue(recorder instanceof RecordingsFragment2);
        // back in the recordings' select mode ends it, the app running
        recorder.getView().findViewById(R.id.delete_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, recorder.getView().findViewById(R.id.recordings_selected_layout).getVisibility());
        activity.onBackPressed();
        // Back hides the bar (INVISIBLE, not GONE) and does not finish the activity.
        assertEquals(View.INVISIBLE, recorder.getView().findViewById(R.id.recordings_selected_layout).getVisibility());
        assertFalse(activity.isFinishing());
        // the guide's grid and channel strip start in their middle, so that either way round there are channels
        Fragment guide = tab(R.id.tab_guide);
        assertTrue(guide instanceof ChannelGuideFragment);
        RecyclerView grid = guide.getView().findViewById(R.id.guide);
        Await.until(() -> grid.getChildCount() > 0);
        // A first visible position above 0 means the grid did not start at its first row.
        assertTrue(((LinearLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        Fragment live = tab(R.id.tab_live);
        assertTrue(live instanceof MainTabsFragment);
        ((TabLayout) live.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        Await.until(() -> live.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChannelFragment && f.isResumed()));
        Toolbar toolbar = live.getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.favorites, 0);
        assertTrue(shown(main, "tag_select_favorite_list") instanceof FavoritesListsFragment);
        toolbar.getMenu().performIdentifierAction(R.id.search, 0);
        assertTrue(shown(main, "tag_search") instanceof SearchFragment);
        toolbar.getMenu().performIdentifierAction(R.id.settings, 0);
        // Settings is app.main2.MainFragment, a different class from the main screen,
        // main.MainFragment.
        assertTrue(shown(main, "tag_settings") instanceof app.main2.MainFragment);

        app.navigator.openProgramDetails(new ChannelEpg(channel("tv1"), onNow("tv1")));
        Fragment details = shown(main, "tag_details_program");
        // The watch button must be shown before it is clicked, and played is called before the
        // click so the new PlayInfo is recorded.
        Await.until(() -> details.getView().findViewById(R.id.program_details_watch_button).isShown());
        List<nl.soldetor.delta.model.PlayInfo> played = played();
        details.getView().findViewById(R.id.program_details_watch_button).performClick();
        Await.until(() -> !played.isEmpty());
        assertTrue(shown(main, "tag_player") instanceof PlayerFragment);
        assertEquals("tv1", played.get(0).getChannelID());
    }

    @Test
    public void turningThePhoneWhileAChannelPlaysShowsTheLandscapeOverlayAndTurningBackThePortraitPlayer() throws Exception {
        login("anna@example.com", "anna123");
        PlayerFragment player = playing(start(Launcher.intent()), "tv1");
        // Read again on each poll, because the overlay fragment is swapped on each turn.
        java.util.function.Supplier<Fragment> overlay = () -> player.getChildFragmentManager().findFragmentById(R.id.overlay_holder);

        // setQualifiers changes the resources' configuration, and configurationChange hands it to
        // the activity. The same instance afterwards means the activity was not recreated.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertTrue("the activity takes the turn itself", controller.get() == activity);
        Await.until(() -> overlay.get() instanceof app.player2.PlayerOverlayFragment);

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        // Back in portrait the overlay is again app.factory.PlayerFragment.
        Await.until(() -> overlay.get() instanceof app.factory.PlayerFragment);
    }

    @Test
    public void aReminderAlarmWhileTheHomeScreenShowsOpensItsDialog() throws Exception {
        login("anna@example.com", "anna123");
        main.MainFragment main = start(Launcher.intent());
        GuideProgram program = onNow("tv1");
        Intent alarm = new Intent().putExtra("Reminder", new Reminder(channel("tv1"), program));
        android.app.Application context = RuntimeEnvironment.getApplication();

        // on the home screen: the app is opened on the reminder, which shows its dialog
        new ReminderBroadcastReceiver().onReceive(context, alarm);
        // The receiver starts the activity itself. The intent it starts has no Notification extra,
        // unlike the notification's intent in aReminderNotificationWatchesItsProgramme.
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertFalse(opened.hasExtra("Notification"));
        // The receiver's intent is handed to the running activity, which shows the reminder dialog
        // on the main screen.
        controller.newIntent(opened);
        assertTrue(shown(main, "tag_show_reminder") instanceof ReminderDialog);
    }

    @Test
    public void aReminderAlarmWhileAChannelPlaysShowsThePlayersCountdown() throws Exception {
        login("anna@example.com", "anna123");
        main.MainFragment main = start(Launcher.intent());
        PlayerFragment player = playing(main, "tv1");
        long now = System.currentTimeMillis() / 1000;
        // The next programme is the first one in the next three hours that starts after now; get()
        // throws if none does.
        GuideProgram next = Await.future(app.guideApi.getChannelGuide("tv1", String.valueOf(now), String.valueOf(now + 3 * 3600), true, "nl"))
                .data.get("tv1").stream().filter(p -> p.start.toEpochSecond() > now).findFirst().get();

        new ReminderBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("Reminder", new Reminder(channel("tv1"), next)));
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // While a channel plays, the reminder shows as the player's own reminder_dialog view, and
        // no dialog is added to the main screen.
        Await.until(() -> player.getView().findViewById(R.id.reminder_dialog).getVisibility() == View.VISIBLE);
        assertNull(main.getChildFragmentManager().findFragmentByTag("tag_show_reminder"));
    }
}
