/*
 * Shows ChannelFragment in a FragmentActivity after a full cache load from the test back end, then
 * taps the second radio row and checks the outcome. A guest's tap posts OnLoginRequiredEvent. A
 * subscribed user's tap starts RadioPlaybackService with a PLAY_INFO extra. A user without the
 * channel gets a sticky not-subscribed message. The test listens on the default EventBus for the
 * login request and reads started services from Robolectric's application shadow.
 */
package app.channels2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

import java.util.List;
import java.util.stream.Collectors;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.CacheResult;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.event.OnLoginRequiredEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.player.audio.RadioPlaybackService;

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

/** The radio list: the radio channels; a guest's tap asks to log in, a user's tap plays the channel in the radio service. */
@RunWith(RobolectricTestRunner.class)
public class RadioListTest {

    @ClassRule
    public static final AppBackend backend = new AppBackend();

    /**
     * Read for each test instance, from the application Robolectric creates for that test.
     */
    private final DeltaComponent app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    private OnLoginRequiredEvent loginAsked;

    @Subscribe
    public void onLoginRequired(OnLoginRequiredEvent event) {
        loginAsked = event;
    }

    @Before
    public void start() {
        // Clears sticky messages left by an earlier test, so the message check reads only this
        // test's message.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private void logIn(String email, String password) {
        app.authRepository.login(email, password);
        // Any response ends the wait, whatever its outcome, and its data is stored as the login.
        ApiResponse<LoginResponse> login = Await.live(app.authRepository.getLoginResponse(), r -> true);
        app.loginDataSource.saveLogin(login.data);
    }

    private RecyclerView show() {
        app.cacheLoader.load();
        Await.live(app.cacheLoader.getResult(), CacheResult::done);
        // setup() brings the activity to resumed first. commitNow then attaches the fragment
        // synchronously.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ChannelFragment.newInstance()).commitNow();
        RecyclerView list = activity.findViewById(R.id.live_radio_recycler_view);
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out at a fixed tall size creates view holders, so
        // findViewHolderForAdapterPosition can find both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static List<String> ids(RecyclerView list) {
        return ((ChannelAdapter) list.getAdapter()).getItems().stream().map(c -> c.ID).collect(Collectors.toList());
    }

    private Intent nextStartedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void aGuestSeesTheRadioChannelsAndATapAsksToLogIn() {
        RecyclerView list = show();
        assertEquals(List.of("radio1", "radio2"), ids(list));

        // Position 1 is radio2, the second id in the list checked above.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotNull(loginAsked);
        assertNull(nextStartedService());
    }

    @Test
    public void aUsersTapAsksTheLiveStreamAndPlaysItInTheRadioService() {
        logIn("anna@example.com", "anna123");
        RecyclerView list = show();
        assertEquals(List.of("radio1", "radio2"), ids(list));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The service starts only later, after the tap's work has run on the main looper, hence
        // the wait.
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = nextStartedService();
        assertEquals(RadioPlaybackService.class.getName(), started.getComponent().getClassName());
        // PLAY_INFO carries the tapped channel and the stream details, including a URL from the
        // back end.
        PlayInfo playInfo = started.getParcelableExtra("PLAY_INFO");
        assertEquals("radio2", playInfo.channel.ID);
        assertNotNull(playInfo.streamDetails.URL);
        assertNull(loginAsked);
    }

    @Test
    public void aUserWithoutTheChannelIsToldItIsNotSubscribedAndNothingPlays() {
        logIn("carla@example.com", "carla123");  // subscribed to radio1, not radio2
        RecyclerView list = show();

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // With a condition that is already true, until just idles the main looper once, so posted
        // work runs before the checks.
        Await.until(() -> true);
        assertEquals(R.string.channel_not_subscribed, EventBus.getDefault().getStickyEvent(OnShowMessageEvent.class).getMessageResource());
        assertNull(nextStartedService());
    }
}
