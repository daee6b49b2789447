package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;

import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.api.model.SessionRequest;
import nl.soldetor.delta.model.CacheResult;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.player.audio.AudioPlayer.PlayState;
import nl.soldetor.delta.player.audio.RadioPlaybackService;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Radio: a user's tap asks the channel's stream and starts the radio service; the mini player's play, pause and stop, which ends its session. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    @ClassRule
    public static final AppBackend backend = new AppBackend();

    private DeltaComponent app;
    private ShadowApplication system;

    @Before
    public void start() {
        app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        system = shadowOf(app.application);
        app.configStore.saveDeltaConfig(Await.live(app.configStore.fetchDeltaConfig(), r -> true).data);
        app.loginDataSource.saveLogin(Await.future(app.authApi.loginWithCredentials(false, false,
                new LoginRequest("anna@example.com", "anna123", app.applicationDetails), "nl")).data);
        app.cacheLoader.load();
        Await.live(app.cacheLoader.getResult(), CacheResult::done);
    }

    private PlayState state() {
        return app.radioServiceState.getValue().getPlayState();
    }

    @Test
    public void aTapPlaysTheStreamInTheRadioServiceAndTheMiniPlayerPausesResumesAndStopsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        RadioFragment mini = RadioFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mini).commitNow();

        Channel radio1 = app.channelRepository.getChannelById("radio1");
        app.streamPlayer.get().playLive(radio1, null, false);
        Await.until(() -> system.peekNextStartedService() != null);
        Intent play = system.getNextStartedService();
        assertEquals(RadioPlaybackService.class.getName(), play.getComponent().getClassName());
        PlayInfo asked = play.getParcelableExtra("PLAY_INFO");
        assertEquals("radio1", asked.channel.ID);
        assertTrue(asked.streamDetails.URL.toString().endsWith("/manifest.mpd"));

        // The commands are handed to the service as the system would, without running the main looper in between:
        // the stand-in's stream has no media, and the player's error about it would come in on the main looper.
        RadioPlaybackService service = Robolectric.buildService(RadioPlaybackService.class, play).create().get();
        service.onStartCommand(play, 0, 1);
        assertEquals(PlayState.STATE_LOADING, state());
        assertEquals("radio1", app.radioServiceState.getValue().getPlayInfo().channel.ID);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(View.VISIBLE, mini.getView().getVisibility());
        assertEquals(radio1.getName(), ((TextView) mini.getView().findViewById(R.id.radio_text)).getText().toString());

        mini.getView().findViewById(R.id.player_button).performClick();
        service.onStartCommand(system.getNextStartedService(), 0, 2);
        assertEquals(PlayState.STATE_PAUSED, state());

        mini.getView().findViewById(R.id.player_button).performClick();
        service.onStartCommand(system.getNextStartedService(), 0, 3);
        assertEquals(PlayState.STATE_BUFFERING, state());

        mini.getView().findViewById(R.id.close_button).performClick();
        assertEquals(RadioPlaybackService.class.getName(), system.getNextStoppedService().getComponent().getClassName());
        service.onDestroy();
        assertNull(app.radioServiceState.getValue());
        assertEquals(View.GONE, mini.getView().getVisibility());
        // the stop ends the radio's stream session on the back-end
        SessionRequest session = new SessionRequest(SessionRequest.StreamType.LIVE, "radio1", null, null, null, null);
        Await.until(() -> Await.live(app.streamRepository.updateSession(session), r -> true).code == 404);
    }
}
