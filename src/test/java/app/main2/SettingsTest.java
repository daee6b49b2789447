/*
 * Robolectric tests that drive the settings fragment and the screens it opens inside a bare
 * FragmentActivity. They check the texts shown, the action strings handed to the host, the
 * EventBus events posted and the values stored in the app's dependency graph. Each test instance
 * registers itself on the default EventBus in setUp, so its @Subscribe methods collect posted
 * events into one list in delivery order, and the assertions read that list by index. graph()
 * reaches the shared repositories and preferences, and logIn() signs a user in before the steps
 * that need one.
 */
package app.main2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.AppBackend;
import app.Await;
import app.Launcher;
import app.di.DeltaComponent;
import app.preferences.AudioPreferenceFragment;
import app.preferences.MainOptionsFragment;
import app.quality.StreamQualityFragment;
import app.ui.MobileDataFragment;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.ConnectivityStatus;
import nl.soldetor.delta.model.NetworkStreamingStatus;
import nl.soldetor.delta.model.VersionConfig;
import nl.soldetor.delta.model.event.OnOpenLoginEvent;
import nl.soldetor.delta.model.event.OpenAudioPreferenceEvent;
import nl.soldetor.delta.model.event.OpenHelpEvent;
import nl.soldetor.delta.model.event.OpenMainPostLogoutEvent;
import nl.soldetor.delta.model.event.OpenPrivacyEvent;
import nl.soldetor.delta.model.event.OpenStoreEvent;
import nl.soldetor.delta.model.event.OpenTermsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import update.UpdateNotificationFragment;
import web.WebFragment;

import static org.robolectric.Shadows.shadowOf;

/** The settings screen and the screens it opens, in an activity of the app, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * As a JUnit class rule it is applied once around all tests of the class rather than per test;
     * the login, config and version requests below go to it.
     */
    @ClassRule
    public static final AppBackend BACKEND = new AppBackend();

    /** Stands in for the settings host (app.main2.MainFragment): takes the settings' actions. */
    public static class Host extends Fragment implements ActionHandler {
        /**
         * Kept in the order handleAction received them; the rows test compares the whole list, so
         * both order and duplicates matter.
         */
        final List<String> actions = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout view = new FrameLayout(inflater.getContext());
            // The id lets showSettings add the settings fragment into this container through the
            // host's child fragment manager, the same id the last test looks the real host's child
            // up by.
            view.setId(R.id.options_holder);
            return view;
        }

        @Override
        public void handleAction(String action) {
            actions.add(action);
        }
    }

    /**
     * Events in delivery order; an extra event posted earlier in a test shifts every index the
     * assertions read.
     */
    private final List<Object> posted = new ArrayList<>();
    private FragmentActivity activity;

    /**
     * EventBus picks the subscriber by parameter type, so an event type without an overload here
     * is never recorded. The default POSTING thread mode delivers synchronously, so an event is in
     * the list as soon as the click that posts it returns.
     */
    @Subscribe
    public void on(OnOpenLoginEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void on(nl.soldetor.delta.model.event.OnLoginRequiredEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void on(OpenMainPostLogoutEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void on(OpenAudioPreferenceEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void on(OpenHelpEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void on(OpenTermsEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void on(OpenPrivacyEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void on(OpenStoreEvent event) {
        posted.add(event);
    }

    /**
     * Reads the application's component directly, so tests share the same login, preference and
     * config state the fragments use.
     */
    private static DeltaComponent graph() {
        return (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    @Before
    public void setUp() {
        // Registered before the activity is built, so events posted while it is created are also
        // recorded.
        EventBus.getDefault().register(this);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        activity = controller.get();
        // Set after create but before start and resume, so views inflated later by added fragments
        // get Material Components attributes, which those widgets require.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        // With the activity resumed and visible, commitNow moves added fragments straight to
        // resumed and their views exist.
        controller.start().resume().visible();
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so without this, earlier test instances would keep
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow runs the transaction synchronously, so getView() is non-null as soon as show
        // returns; each added fragment stacks over the earlier ones in the content container.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private SettingsFragment showSettings(Host host) {
        show(host);
        SettingsFragment settings = SettingsFragment.newInstance();
        // Added as a child of the Host, so the settings fragment's parent is the Host whose
        // handleAction records the row actions.
        host.getChildFragmentManager().beginTransaction().add(R.id.options_holder, settings).commitNow();
        return settings;
    }

    private static String text(Fragment fragment, int id) {
        // Throws if the fragment has no view yet or the id is missing from it, and throws
        // ClassCastException if the view is not a TextView.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private void logIn() {
        graph().authRepository.login("anna@example.com", "anna123");
        // Takes the login response once the LiveData holds a value that passes isSuccessful, then
        // saves it so later reads see a logged-in user.
        ApiResponse<LoginResponse> login = Await.live(graph().authRepository.getLoginResponse(), ApiResponse::isSuccessful);
        graph().loginDataSource.saveLogin(login.data);
    }

    /** Lays a list out, as a frame would. */
    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView has no child rows until it is measured and laid out; an exact 1080 by
        // 1920 area fits every row, so getChildCount equals the item count (6 qualities, 3 audio
        // tracks).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private boolean isShown(Fragment fragment) {
        // Here "shown" means still added to a fragment manager, not visible; the close and pick
        // paths remove the fragment, which is what the tests wait for.
        return fragment.isAdded();
    }

    @Test
    public void showsTheVersionAndTheUserAndSignsOutOrLogsIn() {
        Host host = new Host();
        SettingsFragment settings = showSettings(host);
        assertEquals("Versie 2.18.1", text(settings, R.id.app_version_text));
        // The logged-in text is filled asynchronously, so it is awaited rather than asserted at
        // once.
        Await.until(() -> text(settings, R.id.logged_in_text).equals("Je bent niet ingelogd"));
        assertEquals("Inloggen", text(settings, R.id.sign_out_button));
        settings.getView().findViewById(R.id.sign_out_button).performClick();
        // As a guest the button reads as log-in and posts OnOpenLoginEvent, the first event at
        // index 0.
        assertTrue(posted.get(0) instanceof OnOpenLoginEvent);

        logIn();
        // A new host and settings are shown after login so the new state is read on creation; the
        // first pair stays added underneath.
        SettingsFragment loggedIn = showSettings(new Host());
        Await.until(() -> text(loggedIn, R.id.logged_in_text).equals("Ingelogd als Anna"));
        assertEquals("Uitloggen", text(loggedIn, R.id.sign_out_button));
        loggedIn.getView().findViewById(R.id.sign_out_button).performClick();
        // Signing out removes access, posts OpenMainPostLogoutEvent as the second event, and
        // clears the user details.
        assertFalse(graph().accessChecker.hasAccess());
        assertTrue(posted.get(1) instanceof OpenMainPostLogoutEvent);
        assertNull(graph().authRepository.getUserDetails().getValue());
    }

    @Test
    public void theRowsOpenTheirScreensAndHelpTermsAndPrivacyTheirPages() {
        Host host = new Host();
        SettingsFragment settings = showSettings(host);
        // The click order fixes the expected list order, so each id pairs with the string at the
        // same position, for example back_button with "close".
        for (int id : new int[] {R.id.stream_quality_layout, R.id.audio_layout, R.id.pair_device_text, R.id.manage_favorites_lists, R.id.back_button}) {
            settings.getView().findViewById(id).performClick();
        }
        assertEquals(List.of("stream_quality", "audio_preference", "pair_device", "favorite_list", "close"), host.actions);

        // These three rows post events instead of host actions, so host.actions keeps its five
        // entries.
        settings.getView().findViewById(R.id.go_to_help_text).performClick();
        settings.getView().findViewById(R.id.go_to_terms_text).performClick();
        settings.getView().findViewById(R.id.go_to_privacy_text).performClick();
        assertTrue(posted.get(0) instanceof OpenHelpEvent);
        assertTrue(posted.get(1) instanceof OpenTermsEvent);
        assertTrue(posted.get(2) instanceof OpenPrivacyEvent);

        // The config must be fetched first, otherwise the help, terms and privacy URLs are not yet
        // set in the store.
        Await.live(graph().configStore.fetchDeltaConfig(), ApiResponse::isSuccessful);
        WebFragment help = show(WebFragment.newInstance(graph().configStore.getHelpUrl()));
        WebView page = help.getView().findViewById(R.id.webView);
        // Robolectric's WebView shadow records the last requested URL instead of loading a page.
        assertEquals("https://help.tv.example/", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://tv.example/terms", graph().configStore.getTermsUrl());
        assertEquals("https://tv.example/privacy", graph().configStore.getPrivacyUrl());
        help.getView().findViewById(R.id.back_button).performClick();
        Await.until(() -> !isShown(help));
    }

    @Test
    public void theStreamQualityPickedIsKeptAndShown() {
        SettingsFragment settings = showSettings(new Host());
        // With nothing stored, the quality reads "Automatisch", the row at position 0 that carries
        // the check below.
        assertEquals("Automatisch", text(settings, R.id.stream_quality));

        StreamQualityFragment quality = show(StreamQualityFragment.newInstance());
        RecyclerView list = laidOut(quality.getView().findViewById(R.id.stream_quality_recycler_view));
        assertEquals(6, list.getChildCount());
        View low = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("Laag", ((TextView) low.findViewById(R.id.stream_quality_text)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_icon).getVisibility());
        // Position 4 is "Laag"; picking it should store 4, close the quality screen, and update
        // the settings text.
        low.performClick();

        Await.until(() -> text(settings, R.id.stream_quality).equals("Laag"));
        assertFalse(isShown(quality));
        // The stored int equals the adapter position picked, so the default 0 from getInt matches
        // "Automatisch".
        assertEquals(4, graph().preferences.getInt("STREAM_QUALITY", 0));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-large-land")
    public void onATabletTheQualityIsTappedInTheSecondPaneBesideTheSettingsAndItsEmptyPartsKeepTheirTaps() throws Exception {
        // The large landscape qualifiers give the tablet layout, where the settings and the picked
        // screen sit side by side in one activity launched as the app.
        ActivityController<Activity> controller = Launcher.start(Launcher.intent());
        Activity tablet = controller.get();
        Await.until(() -> Launcher.onHome(tablet));
        ((Toolbar) tablet.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.settings, 0);
        Await.until(() -> tablet.findViewById(R.id.stream_quality_layout) != null);
        Launcher.tap(tablet, tablet.findViewById(R.id.stream_quality_layout));

        // No manual layout is needed here because the launched activity lays its views out; the
        // wait covers both the list appearing and its six rows binding.
        Await.until(() -> tablet.findViewById(R.id.stream_quality_recycler_view) != null
                && ((RecyclerView) tablet.findViewById(R.id.stream_quality_recycler_view)).getChildCount() == 6);
        View low = ((RecyclerView) tablet.findViewById(R.id.stream_quality_recycler_view)).findViewHolderForAdapterPosition(4).itemView;
        assertEquals("Laag", ((TextView) low.findViewById(R.id.stream_quality_text)).getText().toString());
        Launcher.tap(tablet, low);

        // Polled, since the pick is stored asynchronously.
        Await.until(() -> graph().preferences.getInt("STREAM_QUALITY", 0) == 4);
        assertEquals("Laag", ((TextView) tablet.findViewById(R.id.stream_quality)).getText().toString());

        Launcher.tap(tablet, tablet.findViewById(R.id.audio_layout));
        // The audio screen is open once its second-language button exists.
        Await.until(() -> tablet.findViewById(R.id.second_option_button) != null);
        Launcher.tap(tablet, 640, 600); // below the audio screen's two rows, over a programme of the home screen
        // Idling the main looper runs any work the tap posted before the checks.
        shadowOf(tablet.getMainLooper()).idle();
        // The tap on the empty area must neither leave a dialog background open nor hide the
        // settings pane.
        assertNull(tablet.findViewById(R.id.dialog_background));
        assertTrue(tablet.findViewById(R.id.stream_quality_layout).isShown());
        Launcher.close(controller);
    }

    @Test
    public void videoOnlyOnWifiIsKeptAndOnMobileDataTheWarningShows() {
        SettingsFragment settings = showSettings(new Host());
        settings.getView().findViewById(R.id.video_only_wifi_text).performClick();
        // One click turns only-Wi-Fi on in both the LiveData and the VIDEO_ONLY_WIFI preference.
        assertTrue(graph().streamSettingsStore.getOnlyWifi().getValue());
        assertTrue(graph().preferences.getBoolean("VIDEO_ONLY_WIFI", false));

        // With only-Wi-Fi on, mobile connectivity makes the derived status STREAMING_DISALLOWED;
        // Await.live waits for that value to arrive.
        graph().connectivityStatus.setValue(ConnectivityStatus.MOBILE);
        assertEquals(NetworkStreamingStatus.STREAMING_DISALLOWED,
                Await.live(graph().networkStreamingStatus, status -> status == NetworkStreamingStatus.STREAMING_DISALLOWED));

        MobileDataFragment warning = show(MobileDataFragment.newInstance());
        assertEquals("Let op", text(warning, R.id.tv_error_title));
        assertEquals(activity.getString(R.string.mobile_data_message), text(warning, R.id.tv_error_description));
        warning.getView().findViewById(R.id.dismiss).performClick();
        Await.until(() -> !isShown(warning));
    }

    @Test
    public void theFirstAndSecondAudioLanguageAreKept() {
        // The config supplies the audio languages, so it is fetched before the options screen is
        // shown.
        Await.live(graph().configStore.fetchDeltaConfig(), ApiResponse::isSuccessful);
        MainOptionsFragment options = show(MainOptionsFragment.newInstance());
        assertEquals("Nederlands", text(options, R.id.title));
        assertEquals("English", text(options, R.id.subtitle));
        options.getView().findViewById(R.id.second_option_button).performClick();
        // The second-language button posts its preference id, 1, which the list screen below is
        // then opened with.
        assertEquals(1, ((OpenAudioPreferenceEvent) posted.get(0)).getPreferenceId());

        AudioPreferenceFragment languages = show(AudioPreferenceFragment.newInstance(1));
        assertEquals("Tweede audiotaal", text(languages, R.id.audio_preference_selection_title));
        RecyclerView list = laidOut(languages.getView().findViewById(R.id.audio_track_recycler_view));
        // Three tracks; the loop checks that only English, the current second language, shows its
        // check, and keeps the German row. If no row reads "Deutsch", german stays null and the
        // click throws.
        assertEquals(3, list.getChildCount());
        View german = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean isGerman = ((TextView) row.findViewById(R.id.audio_track_name)).getText().toString().equals("Deutsch");
            german = isGerman ? row : german;
            assertEquals(((TextView) row.findViewById(R.id.audio_track_name)).getText().toString().equals("English") ? View.VISIBLE : View.GONE,
                    row.findViewById(R.id.check_button).getVisibility());
        }
        german.performClick();

        // Picking German changes only the second language; it is stored as "deu" both in the
        // config store and under its preference key.
        Await.until(() -> text(options, R.id.subtitle).equals("Deutsch"));
        assertEquals("Nederlands", text(options, R.id.title));
        assertEquals("deu", graph().configStore.getSecondAudioTrack());
        assertEquals("deu", graph().preferences.getString("SECOND_AUDIO_TRACK_PREFERENCES", null));
    }

    @Test
    public void aBlockedVersionShowsTheUpdateScreenThatCantBeClosed() {
        // Blocking is set on the fetched object itself, which the update fragment is then built
        // from.
        VersionConfig version = Await.live(graph().configStore.fetchVersionConfig(), ApiResponse::isSuccessful).data;
        assertFalse(version.isBlocked());
        version.setBlocked(true);

        UpdateNotificationFragment update = show(UpdateNotificationFragment.newInstance(version));
        assertEquals("New version", text(update, R.id.update_title));
        assertEquals("A new version of the app is available.", text(update, R.id.update_message));
        // A blocked version hides the close button and takes back presses, so the update screen
        // stays until the store is opened.
        assertEquals(View.GONE, update.getView().findViewById(R.id.close_button).getVisibility());
        assertTrue(update.handlesBackPress());
        assertTrue(isShown(update));
        update.getView().findViewById(R.id.update_button).performClick();
        assertTrue(posted.get(0) instanceof OpenStoreEvent);

        // The same object unblocked shows a closable notice, which a close click removes.
        version.setBlocked(false);
        UpdateNotificationFragment notice = show(UpdateNotificationFragment.newInstance(version));
        notice.getView().findViewById(R.id.close_button).performClick();
        Await.until(() -> !isShown(notice));
    }

    @Test
    public void theSettingsHostShowsTheSettingsOpensPairingAndAsksAGuestToLogIn() {
        MainFragment host = show(MainFragment.newInstance());
        // The real host adds the settings fragment asynchronously, so its child is awaited before
        // use.
        Await.until(() -> host.getChildFragmentManager().findFragmentById(R.id.options_holder) instanceof SettingsFragment);
        SettingsFragment settings = (SettingsFragment) host.getChildFragmentManager().findFragmentById(R.id.options_holder);

        // As a guest, pairing posts OnOpenLoginEvent and favorite lists post OnLoginRequiredEvent,
        // in click order.
        settings.getView().findViewById(R.id.pair_device_text).performClick();
        settings.getView().findViewById(R.id.manage_favorites_lists).performClick();
        assertTrue(posted.get(0) instanceof OnOpenLoginEvent);
        assertTrue(posted.get(1) instanceof nl.soldetor.delta.model.event.OnLoginRequiredEvent);

        logIn();
        settings.getView().findViewById(R.id.pair_device_text).performClick();
        // Once logged in, pairing adds the pair screen in the host's child manager under the
        // "pair_device" tag and posts no event, so the count stays 2.
        Await.until(() -> host.getChildFragmentManager().findFragmentByTag("pair_device") instanceof app.pairing.PairDeviceFragment);
        assertEquals(2, posted.size());
        // Removes the host synchronously before the test ends.
        activity.getSupportFragmentManager().beginTransaction().remove(host).commitNow();
    }
}
