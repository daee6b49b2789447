/*
 * Tests radio playback: playing a radio channel starts RadioPlaybackService with the channel's
 * play info, the mini player shows the service's state and sends it play, pause and stop commands,
 * and stopping ends the stream session on the back-end. Robolectric only records services that are
 * started or stopped and runs none of them. Each test therefore takes the recorded intent, builds
 * the service with Robolectric.buildService and calls onStartCommand and onDestroy itself. Other
 * tests check that the notification's tap reopens the app on the Radio tab, and that a station
 * started during video playback hides the video player and ends its session.
 */
package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.AppBackend;
import app.Await;
import app.Launcher;
import app.di.DeltaComponent;
import app.player.PlayerScreen;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import java.util.ArrayList;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.api.model.SessionRequest;
import nl.soldetor.delta.model.CacheResult;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.event.OpenRadioChannelEvent;
import nl.soldetor.delta.player.audio.AudioPlayer.PlayState;
import nl.soldetor.delta.player.audio.RadioPlaybackService;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Radio: a user's tap asks the channel's stream and starts the radio service; the mini player's play, pause and stop, which ends its session. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    /**
     * JUnit applies a class rule once around the whole class, so session state on the back-end
     * carries over between these tests.
     */
    @ClassRule
    public static final AppBackend backend = new AppBackend();

    private DeltaComponent app;
    /**
     * Robolectric's shadow of the application, which records the service intents the app starts
     * and stops.
     */
    private ShadowApplication system;

    @Before
    public void start() {
        app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // Sticky events outlive a test in the shared bus; clearing them keeps the final null check
        // on the radio-channel event meaningful.
        EventBus.getDefault().removeAllStickyEvents();
        system = shadowOf(app.application);
        app.configStore.saveDeltaConfig(Await.live(app.configStore.fetchDeltaConfig(), r -> true).data);
        app.loginDataSource.saveLogin(Await.future(app.authApi.loginWithCredentials(false, false,
                new LoginRequest("anna@example.com", "anna123", app.applicationDetails), "nl")).data);
        // The cache is loaded and awaited before the tests look channels up by id in the channel
        // repository.
        app.cacheLoader.load();
        Await.live(app.cacheLoader.getResult(), CacheResult::done);
    }

    private PlayState state() {
        // Throws NullPointerException once the service state is cleared, as it is after onDestroy,
        // so it is only called while the service is running.
        return app.radioServiceState.getValue().getPlayState();
    }

    @Test
    public void aTapPlaysTheStreamInTheRadioServiceAndTheMiniPlayerPausesResumesAndStopsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        RadioFragment mini = RadioFragment.newInstance();
        // The mini player is hosted alone; commitNow gives it a view that the assertions can read
        // at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mini).commitNow();

        Channel radio1 = app.channelRepository.getChannelById("radio1");
        app.streamPlayer.get().playLive(radio1, null, false);
        // peek waits without consuming; get then takes the intent, so the next get returns the
        // next command.
        Await.until(() -> system.peekNextStartedService() != null);
        Intent play = system.getNextStartedService();
        assertEquals(RadioPlaybackService.class.getName(), play.getComponent().getClassName());
        // The service intent carries the play info under "PLAY_INFO", with a DASH manifest URL for
        // radio1.
        PlayInfo asked = play.getParcelableExtra("PLAY_INFO");
        assertEquals("radio1", asked.channel.ID);
        assertTrue(asked.streamDetails.URL.toString().endsWith("/manifest.mpd"));

        // The commands are handed to the service as the system would, without running the main looper in between:
        // the stand-in's stream has no media, and the player's error about it would come in on the main looper.
        RadioPlaybackService service = Robolectric.buildService(RadioPlaybackService.class, play).create().get();
        // The start ids 1, 2 and 3 rise with each command, as they would from the system.
        service.onStartCommand(play, 0, 1);
        assertEquals(PlayState.STATE_LOADING, state());
        assertEquals("radio1", app.radioServiceState.getValue().getPlayInfo().channel.ID);
        // Starting the stream puts the service in the foreground with a notification.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(View.VISIBLE, mini.getView().getVisibility());
        assertEquals(radio1.getName(), ((TextView) mini.getView().findViewById(R.id.radio_text)).getText().toString());

        // Each tap on the player button starts the service with a new command, which the test
        // hands over: the first tap pauses and the second resumes into buffering.
        mini.getView().findViewById(R.id.player_button).performClick();
        service.onStartCommand(system.getNextStartedService(), 0, 2);
        assertEquals(PlayState.STATE_PAUSED, state());

        mini.getView().findViewById(R.id.player_button).performClick();
        service.onStartCommand(system.getNextStartedService(), 0, 3);
        assertEquals(PlayState.STATE_BUFFERING, state());

        // Close stops the service. onDestroy is then called by hand, which clears the service
        // state and hides the mini player.
        mini.getView().findViewById(R.id.close_button).performClick();
        assertEquals(RadioPlaybackService.class.getName(), system.getNextStoppedService().getComponent().getClassName());
        service.onDestroy();
        assertNull(app.radioServiceState.getValue());
        assertEquals(View.GONE, mini.getView().getVisibility());
        // the stop ends the radio's stream session on the back-end
        SessionRequest session = new SessionRequest(SessionRequest.StreamType.LIVE, "radio1", null, null, null, null);
        // Each poll sends a new update for radio1's session; a 404 shows the stop ended it.
        Await.until(() -> Await.live(app.streamRepository.updateSession(session), r -> true).code == 404);
    }

    /** Taps the first station on the Live tv tab's Radio tab and hands the play command to the service, as the system would. */
    private RadioPlaybackService tapStation(FragmentActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_bar)).setSelectedItemId(R.id.tab_live);
        // The Live tab's views are created asynchronously, so each step waits for the view it
        // needs, and tab 1 is the Radio tab. The service is returned after its first command, and
        // the caller must call onDestroy itself.
        Await.until(() -> activity.findViewById(R.id.tab_layout) != null);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Await.until(() -> activity.findViewById(R.id.live_radio_recycler_view) != null
                && ((RecyclerView) activity.findViewById(R.id.live_radio_recycler_view)).getChildCount() > 0);
        ((RecyclerView) activity.findViewById(R.id.live_radio_recycler_view)).getChildAt(0).performClick();
        Await.until(() -> system.peekNextStartedService() != null);
        Intent play = system.getNextStartedService();
        RadioPlaybackService service = Robolectric.buildService(RadioPlaybackService.class, play).create().get();
        service.onStartCommand(play, 0, 1);
        return service;
    }

    @Test
    public void aStationTappedInTheRadioTabShowsTheMiniPlayerOnHomeAndItsNotificationOpensTheApp() throws Exception {
        // Starts the app's launcher activity and waits until the home screen shows.
        ActivityController<Activity> controller = Launcher.start(Launcher.intent());
        FragmentActivity activity = (FragmentActivity) controller.get();
        Await.until(() -> Launcher.onHome(activity));
        RadioPlaybackService service = tapStation(activity);
        // The station that was tapped is read from the service state, which stays set until
        // onDestroy.
        Channel radio = app.radioServiceState.getValue().getPlayInfo().channel;

        View mini = activity.findViewById(R.id.radio_controller);
        assertTrue(mini.findViewById(R.id.radio_text).isShown());
        assertEquals(radio.getName(), ((TextView) mini.findViewById(R.id.radio_text)).getText().toString());
        // Close only records a stop; the service is not destroyed yet, so its last notification
        // can still be read below.
        mini.findViewById(R.id.close_button).performClick();
        assertEquals(RadioPlaybackService.class.getName(), system.getNextStoppedService().getComponent().getClassName());

        // the notification's tap opens the app on the channel playing: the Live tv tab's Radio tab, from another tab
        Intent open = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        // The notification's PendingIntent targets the launched activity's class and carries the
        // playing channel.
        assertEquals(controller.get().getClass().getName(), open.getComponent().getClassName());
        assertEquals(radio.ID, ((Channel) open.getParcelableExtra("EXTRA_OPEN_RADIO_CHANNEL")).ID);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_bar)).setSelectedItemId(R.id.tab_guide);
        // Switching to the guide removes the tab layout, which proves the app left the Live tab
        // before the intent arrives.
        Await.until(() -> activity.findViewById(R.id.tab_layout) == null);
        // Delivers the notification intent to the running activity, which must open tab 1, the
        // Radio tab, and leave no sticky radio-channel event behind.
        controller.newIntent(open);
        Await.until(() -> activity.findViewById(R.id.tab_layout) != null
                && ((TabLayout) activity.findViewById(R.id.tab_layout)).getSelectedTabPosition() == 1);
        assertNull(EventBus.getDefault().getStickyEvent(OpenRadioChannelEvent.class));
        // The service is destroyed before the activity closes, which also clears the radio service
        // state.
        service.onDestroy();
        Launcher.close(controller);
    }

    @Test
    public void aStationStartedWhileAVideoPlaysClosesTheVideoPlayerAndEndsItsSession() throws Exception {
        ActivityController<Activity> controller = Launcher.start(Launcher.intent());
        FragmentActivity activity = (FragmentActivity) controller.get();
        Await.until(() -> Launcher.onHome(activity));
        // Starts a video stream first and waits until the player is on screen with play info.
        app.streamViewModel.get().requestStream(app.channelRepository.getChannelById("tv1"), new ArrayList<>(), false);
        Await.until(() -> app.fullScreenController.getCurrentScreen() != PlayerScreen.HIDDEN && app.fullScreenController.getPlayInfo() != null);

        // Starting a station hides the video player.
        RadioPlaybackService service = tapStation(activity);
        assertEquals(PlayerScreen.HIDDEN, app.fullScreenController.getCurrentScreen());
        ((BottomNavigationView) activity.findViewById(R.id.bottom_bar)).setSelectedItemId(R.id.tab_home);
        Await.until(() -> activity.findViewById(R.id.radio_controller).findViewById(R.id.radio_text).isShown());
        SessionRequest video = new SessionRequest(SessionRequest.StreamType.LIVE, "tv1", null, null, null, null);
        // Polls a new update for tv1's session until the back-end answers 404, showing the video
        // session was ended when the radio started.
        Await.until(() -> Await.live(app.streamRepository.updateSession(video), r -> true).code == 404);
        service.onDestroy();
        Launcher.close(controller);
    }
}
