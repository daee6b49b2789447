/*
 * Drives the player's details overlay in a Robolectric FragmentActivity, with data served by
 * AppBackend. Before each test, start() logs in, loads the configuration and both channel lists,
 * and adds a PlayerFragment. play() then requests a live stream the way a channel tap does, and
 * waits until fullScreenController has play info and the overlay holder holds the details
 * PlayerFragment. Tests read the overlay's views by id and poll them with Await.until, because the
 * views fill in asynchronously. closePlayer() closes the player, tears down the activity and stops
 * a live session for each channel recorded in played.
 */
package app.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;
import app.player.PlayerScreen;
import app.player3.ControlsFragment;
import app.ui2.TimeFormatter;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.api.model.SessionRequest;
import nl.soldetor.delta.model.event.RecordDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.RecordThisEpisodePlayerEvent;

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

/** The programme's details under the video (the details overlay), in the player's details mode. */
@RunWith(RobolectricTestRunner.class)
public class DetailsOverlayTest {

    /**
     * A class rule, so one back end serves every test in the class.
     */
    @ClassRule
    public static final AppBackend backend = new AppBackend();

    private DeltaComponent delta;
    private app.player.PlayerFragment player;
    /**
     * Channel ids passed to play(), in order and with repeats; closePlayer() sends a stop for each
     * one.
     */
    private final List<String> played = new ArrayList<>();

    private ActivityController<FragmentActivity> activityController;

    @Before
    public void start() {
        delta = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // Logging in and saving the login comes first, so the fetches below run as the logged-in
        // user.
        delta.loginDataSource.saveLogin(Await.future(delta.authApi.loginWithCredentials(false, false,
                new LoginRequest("anna@example.com", "anna123", delta.applicationDetails), "nl")).data);
        // Each fetch is awaited until it reports success, so the player starts with the
        // configuration and both channel lists already loaded.
        Await.live(delta.configStore.fetchDeltaConfig(), ApiResponse::isSuccessful);
        Await.live(delta.channelRepository.fetchAllChannels(), ApiResponse::isSuccessful);
        Await.live(delta.channelRepository.fetchSubscribedChannels(), ApiResponse::isSuccessful);
        activityController = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = activityController.get();
        // The theme is set before the fragment is added, so the player's views inflate under a
        // Material Components theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        player = app.player.PlayerFragment.newInstance();
        // commitNow adds the player synchronously, so its child fragment manager and overlay
        // holder exist by the time start() returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();
    }

    @After
    public void closePlayer() {
        // The controller is closed before the activity is paused, stopped and destroyed.
        delta.fullScreenController.close();
        activityController.pause().stop().destroy(); // its overlays leave the event bus
        for (String channelId : played) { // the stand-in allows two streams at a time
            // The predicate accepts any response, so a failed stop does not fail the teardown; the
            // request sets only the live type and the channel id.
            Await.live(delta.streamRepository.stopSession(new SessionRequest(SessionRequest.StreamType.LIVE, channelId, null, null, null, null)), r -> true);
        }
    }

    private Channel channel(String id) {
        // Fetches the server's channel list on every call; an unknown id fails the test with an
        // AssertionError that carries the id.
        for (Channel c : Await.future(delta.channelsApi.listChannels("nl")).data) if (c.ID.equals(id)) return c;
        throw new AssertionError(id);
    }

    /** The channel's programme on now, from the guide. */
    private GuideProgram onNow(String channelId) {
        // fetchGuide returns before the guide arrives; the wait below ends only once the guide map
        // holds an entry for this channel.
        delta.guideLiveData.fetchGuide(channelId);
        List<GuideProgram> programs = Await.live(delta.guideLiveData, g -> g.get(channelId) != null).get(channelId);
        // From that channel's list, the helper picks the programme running at this moment.
        return delta.programStateHelper.findCurrentProgram(programs);
    }

    /** Plays the channel live, as a tap on a channel does, and gives the details overlay that comes in. */
    private PlayerFragment play(String channelId) {
        // The id is recorded before anything can fail, so closePlayer() still stops this session.
        played.add(channelId);
        // Called for its side effect: it makes sure guideLiveData holds this channel's programmes,
        // which the next line reads.
        onNow(channelId);
        delta.streamViewModel.get().requestStream(channel(channelId), new ArrayList<Epg>(delta.guideLiveData.getValue().get(channelId)), false);
        // Both conditions are needed: play info means the stream has started, and the instanceof
        // check waits for the details overlay in particular, not just any overlay in the holder.
        Await.until(() -> delta.fullScreenController.getPlayInfo() != null && overlay() instanceof PlayerFragment);
        return (PlayerFragment) overlay();
    }

    private Fragment overlay() {
        // Looked up anew on each call, because the holder's fragment changes with the player's
        // mode.
        return player.getChildFragmentManager().findFragmentById(R.id.overlay_holder);
    }

    private static String text(Fragment overlay, int id) {
        CharSequence text = ((TextView) overlay.getView().findViewById(id)).getText();
        // Returns null when the TextView holds no text, which is why callers write
        // expected.equals(text(...)) rather than the other way round.
        return text == null ? null : text.toString();
    }

    private static int visibility(Fragment overlay, int id) {
        return overlay.getView().findViewById(id).getVisibility();
    }

    @Test
    public void showsTheProgrammePlayingAndTheButtonsItsChannelAllows() {
        GuideProgram now = onNow("tv2"); // (each of its programmes may be recorded and restarted)
        PlayerFragment overlay = play("tv2");
        // The title is awaited because the overlay binds the programme asynchronously; the start
        // and end times are then checked once.
        Await.until(() -> now.title().equals(text(overlay, R.id.overlay_program_title)));
        assertEquals(TimeFormatter.formatTime(now.start()), text(overlay, R.id.overlay_details_start_time));
        assertEquals(TimeFormatter.formatTime(now.end()), text(overlay, R.id.overlay_details_end_time));
        // The overlay's channel list must come to select tv2, the channel being played.
        Await.until(() -> overlay.channelListAdapter.getSelectedChannel() != null && "tv2".equals(overlay.channelListAdapter.getSelectedChannel().ID));
        // An allowed channel hides the blocked indicator as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, visibility(overlay, R.id.overlay_channel_blocked));
        Await.until(() -> visibility(overlay, R.id.overlay_details_record_button) == View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(overlay, R.id.overlay_details_restart_button));

        // SBS 6 may not be recorded: no record button, no restart.
        delta.fullScreenController.close();
        // Closing first ends the tv2 playback, so the fragment returned here is the overlay for
        // tv4.
        PlayerFragment other = play("tv4");
        // onNow is evaluated again on every poll, so the title is compared with tv4's current
        // programme even if that changes during the wait.
        Await.until(() -> onNow("tv4").title().equals(text(other, R.id.overlay_program_title)));
        // GONE, unlike the INVISIBLE blocked indicator, so the absent buttons take no space in the
        // layout.
        assertEquals(View.GONE, visibility(other, R.id.overlay_details_record_button));
        assertEquals(View.GONE, visibility(other, R.id.overlay_details_restart_button));
    }

    @Test
    public void aChannelChosenInItsListShowsThatChannelsProgramme() {
        PlayerFragment overlay = play("tv1");
        GuideProgram onTv2 = onNow("tv2");
        // Waits until the list has a selection, so the next line acts on a filled adapter.
        Await.until(() -> overlay.channelListAdapter.getSelectedChannel() != null);

        // Sets tv2's position directly on the adapter, in place of a tap on its row; indexOf finds
        // the row through a freshly fetched Channel.
        overlay.channelListAdapter.setSelectedPosition(overlay.channelListAdapter.indexOf(channel("tv2")), true);

        Await.until(() -> onTv2.title().equals(text(overlay, R.id.overlay_program_title)));
        assertEquals("tv2", overlay.channelListAdapter.getSelectedChannel().ID);
    }

    /**
     * EventBus subscriber that keeps the last RecordDialogOnPlayerEvent delivered while it is
     * registered.
     */
    public static class Seen {
        RecordDialogOnPlayerEvent recordDialog;

        @Subscribe
        public void on(RecordDialogOnPlayerEvent event) {
            recordDialog = event;
        }
    }

    @Test
    public void recordAndShareOpenTheirDialogsAndTheEpisodeChosenIsRecorded() {
        GuideProgram now = onNow("tv2");
        PlayerFragment overlay = play("tv2");
        Await.until(() -> visibility(overlay, R.id.overlay_details_record_button) == View.VISIBLE);
        Seen seen = new Seen();
        // Registered only around the click and unregistered in finally, so a failing assertion
        // does not leave it on the default bus for later tests.
        EventBus.getDefault().register(seen);
        try {
            overlay.getView().findViewById(R.id.overlay_details_record_button).performClick();
            // Checked right after the click with no wait; the default POSTING mode delivers the
            // event on the thread that posts it.
            assertNotNull(seen.recordDialog);
            assertTrue(seen.recordDialog.addRecord);
            // isSeries must match whether the programme has a series id.
            assertEquals(now.seriesID() != null, seen.recordDialog.isSeries);
        } finally {
            EventBus.getDefault().unregister(seen);
        }

        // The dialog's answer (this episode) schedules it; the button shows it recorded.
        assertFalse(overlay.getView().findViewById(R.id.overlay_details_record_button).isActivated());
        // Posted sticky, so a subscriber that registers after the post still receives the answer.
        EventBus.getDefault().postSticky(new RecordThisEpisodePlayerEvent(false));
        Await.until(() -> overlay.getView().findViewById(R.id.overlay_details_record_button).isActivated());
        // Checked only once the button is activated, so the repository has the programme scheduled
        // by then.
        assertTrue(delta.recordingRepository2.isRecording(now.ID()));

        Toolbar toolbar = overlay.getView().findViewById(R.id.toolbar);
        // Runs the share item's action through the toolbar menu, as a tap on that item would.
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_share, 0);
        // Robolectric's shadow application returns the next intent the app started, which must be
        // the chooser.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The text in the intent wrapped by the chooser must begin with the programme's title.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith(now.title()));
    }

    @Test
    public void detailsPictureInPictureAndFullScreenEachPutTheirOverlayInTheHolder() {
        play("tv1");
        // play() leaves the player in details mode.
        assertEquals(PlayerScreen.DETAILS_VIEW, delta.fullScreenController.getMode());

        // The minimize button makes the player small.
        overlay().getView().findViewById(R.id.overlay_details_minimize_button).performClick();
        // The mode changes as soon as the button is clicked; the overlay swap in the holder is
        // awaited next.
        assertEquals(PlayerScreen.PIP, delta.fullScreenController.getMode());
        Await.until(() -> overlay() instanceof ControlsFragment);

        delta.fullScreenController.showDetails();
        Await.until(() -> overlay() instanceof PlayerFragment);

        delta.fullScreenController.showFullScreen();
        // Full screen is only checked to have removed the details overlay, whatever it puts in its
        // place.
        Await.until(() -> !(overlay() instanceof PlayerFragment));

        delta.fullScreenController.exitFullScreen();
        Await.until(() -> overlay() instanceof PlayerFragment);
    }
}
