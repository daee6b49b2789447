/*
 * Tests the full-screen overlay fragment that the player fragment shows: the programme title and
 * live badge, play, pause and seek buttons limited by the stream's restrictions, zapping through
 * the channel picker, the settings, share and minimize controls, and the record button's add and
 * delete round trip. The setup logs in, loads the cache, asks for recording ids, saves the config,
 * hosts a PlayerFragment and registers Posted on the default bus. It then plays tv1 and switches
 * to full screen, returning once the overlay is resumed. Every channel played is added to played,
 * and the teardown unregisters, closes the player, destroys the activity and stops each of those
 * sessions on the back-end.
 */
package app.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;
import nl.soldetor.delta.api.model.SessionRequest;
import nl.soldetor.delta.model.CacheResult;
import app.player.PlayerFragment;
import app.player.PlayerScreen;

import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.PlayerProgress;
import nl.soldetor.delta.model.event.DeleteRecordingPlayerEvent;
import nl.soldetor.delta.model.event.OpenSettingsDialogOnPlayerEvent;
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

/** The player's full-screen overlay: what plays and the controls it may have, zapping, settings and sharing, recording. */
@RunWith(RobolectricTestRunner.class)
public class PlayerOverlayTest {

    /**
     * JUnit applies a class rule once around the whole class, so sessions left open by one test
     * would still count in the next; the teardown stops them for that reason.
     */
    @ClassRule
    public static final AppBackend backend = new AppBackend();

    /** What the overlay posts. */
    public static class Posted {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(OpenSettingsDialogOnPlayerEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(RecordDialogOnPlayerEvent event) {
            events.add(event);
        }
    }

    /**
     * JUnit creates a new test instance for each test, so each test starts with an empty event
     * list and an empty played list.
     */
    private final Posted posted = new Posted();
    private DeltaComponent app;
    private PlayerOverlayFragment overlay;
    /**
     * Channel ids in the order they were played; a channel played twice appears twice.
     */
    private final List<String> played = new ArrayList<>();

    /**
     * Kept so the teardown can drive the activity through pause, stop and destroy.
     */
    private ActivityController<FragmentActivity> activityController;

    @Before
    public void start() {
        app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        app.loginDataSource.saveLogin(Await.future(app.authApi.loginWithCredentials(false, false,
                new LoginRequest("anna@example.com", "anna123", app.applicationDetails), "nl")).data);
        // Loading is started here and finished by waiting for the cache result to report done.
        app.cacheLoader.load();
        Await.live(app.cacheLoader.getResult(), CacheResult::done);
        app.recordingRepository2.fetchRecordingIdsLive();
        // The predicate r -> true takes the first response whatever its outcome and stores its
        // data as the config.
        app.configStore.saveDeltaConfig(Await.live(app.configStore.fetchDeltaConfig(), r -> true).data);
        activityController = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = activityController.get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        PlayerFragment player = PlayerFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();
        // Registered before playback, so every settings or record event the overlay posts during a
        // test is captured.
        EventBus.getDefault().register(posted);

        play("tv1");
        app.fullScreenController.showFullScreen();
        // The overlay is swapped in asynchronously after the switch to full screen, and the tests
        // only click it once it is resumed.
        Await.until(() -> player.getChildFragmentManager().findFragmentById(R.id.overlay_holder) instanceof PlayerOverlayFragment);
        overlay = (PlayerOverlayFragment) player.getChildFragmentManager().findFragmentById(R.id.overlay_holder);
        Await.until(overlay::isResumed);
    }

    @After
    public void closePlayer() {
        // Unregistering first keeps events posted during shutdown out of the list.
        EventBus.getDefault().unregister(posted);
        app.fullScreenController.close();
        activityController.pause().stop().destroy(); // its overlays leave the event bus
        for (String channelId : played) { // the stand-in allows two streams at a time
            // The predicate r -> true ignores each stop's answer, so a channel that was played
            // twice is simply stopped twice.
            Await.live(app.streamRepository.stopSession(new SessionRequest(SessionRequest.StreamType.LIVE, channelId, null, null, null, null)), r -> true);
        }
    }

    /**
     * The id is added before the request, so the teardown stops the session even when the wait
     * below fails.
     */
    private PlayInfo play(String channelId) {
        played.add(channelId);
        app.guideLiveData.fetchGuide(channelId);
        // Waits until the guide map holds this channel and then copies its programmes, so later
        // guide updates don't change the list handed to the request.
        List<Epg> programs = new ArrayList<>(Await.live(app.guideLiveData, g -> g != null && g.containsKey(channelId)).get(channelId));
        app.streamViewModel.get().requestStream(channel(channelId), programs, false);
        // Matching the channel id matters because an earlier channel's play info may still be set
        // when zapping.
        Await.until(() -> app.fullScreenController.getPlayInfo() != null && channelId.equals(app.fullScreenController.getPlayInfo().channel.ID));
        return app.fullScreenController.getPlayInfo();
    }

    /**
     * Fetches the whole list on every call; an unknown id returns null.
     */
    private Channel channel(String id) {
        for (Channel c : Await.future(app.channelsApi.listChannels("nl")).data) if (c.ID.equals(id)) return c;
        return null;
    }

    private View view(int id) {
        // requireView throws IllegalStateException if the overlay has no view.
        return overlay.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void fullScreenShowsTheProgrammePlayingAndTheControlsItsRestrictionsAllow() {
        PlayInfo playInfo = app.fullScreenController.getPlayInfo();
        // The programme on air is looked up in the play info's guide at the app clock's current
        // time.
        Epg now = playInfo.getEpg(app.clock.epochMillis());
        Await.until(() -> text(R.id.overlay_landscape_program_title).contains(now.title()));
        assertTrue(text(R.id.overlay_landscape_program_title).contains("Nederland 1"));
        // The live badge is visible for a live stream.
        assertEquals(View.VISIBLE, view(R.id.overlay_landscape_live).getVisibility());

        // Live: pausing is allowed on this channel, jumping forward is not.
        assertTrue(view(R.id.overlay_landscape_play_pause_button).isEnabled());
        assertFalse(view(R.id.overlay_landscape_ff_button).isEnabled());
        // Two taps pause and resume, and the controller's playing flag follows each tap.
        view(R.id.overlay_landscape_play_pause_button).performClick();
        assertFalse(app.playerController.get().isPlaying());
        view(R.id.overlay_landscape_play_pause_button).performClick();
        assertTrue(app.playerController.get().isPlaying());
    }

    @Test
    public void seekingGoesBackWhereTheStreamAllowsItAndNeverPastTheLiveEdge() {
        com.google.android.exoplayer2.ExoPlayer exo = app.playerController.get().getPlayer();
        // Stopping first keeps the position from moving. The progress data is then set to 30,000
        // ms out of 30,000 ms, which places the stream exactly at its live edge.
        app.playerController.get().stop();
        PlayerProgress atLiveEdge = new PlayerProgress();
        atLiveEdge.currentPosition = 30_000;
        atLiveEdge.duration = 30_000;
        app.fullScreenController.getProgressData().setValue(atLiveEdge);

        exo.seekTo(30_000);
        // At the edge, fast forward leaves the position at 30,000 ms. Rewind steps back 10 s:
        // 30,000 − 10,000 = 20,000 ms.
        view(R.id.overlay_landscape_ff_button).performClick();
        assertEquals(30_000, exo.getCurrentPosition());
        view(R.id.overlay_landscape_fb_button).performClick();
        assertEquals(20_000, exo.getCurrentPosition());

        // A channel without catch-up can't be seeked back.
        play("tv5");
        // Same setup on tv5: the rewind is ignored and the position stays at 30,000 ms.
        com.google.android.exoplayer2.ExoPlayer tv5 = app.playerController.get().getPlayer();
        app.playerController.get().stop();
        app.fullScreenController.getProgressData().setValue(atLiveEdge);
        tv5.seekTo(30_000);
        view(R.id.overlay_landscape_fb_button).performClick();
        assertEquals(30_000, tv5.getCurrentPosition());
    }

    @Test
    public void zappingWithTheChannelPickerPlaysTheChosenChannel() {
        // Kept so the test can check that zapping gave a different stream URL.
        String tv1Stream = app.fullScreenController.getPlayInfo().streamDetails.URL.toString();
        app.guideLiveData.fetchGuide("tv2");
        // The picker can only find tv2 once the TV channel list has loaded; tv2's guide is
        // requested as well.
        Await.live(app.channelListsRepository.getTvChannels(), c -> c != null && !c.isEmpty());
        Channel tv2 = channel("tv2");
        // Selecting tv2's position in the picker, with true as the second argument, makes the
        // watch button appear.
        overlay.channelPickerAdapter.setSelectedPosition(overlay.channelPickerAdapter.indexOf(tv2), true);

        Await.until(() -> view(R.id.overlay_landscape_watch_button).getVisibility() == View.VISIBLE);
        view(R.id.overlay_landscape_watch_button).performClick();
        // Added after the click, so the teardown also stops tv2's session.
        played.add("tv2");
        Await.until(() -> "tv2".equals(app.fullScreenController.getPlayInfo().channel.ID));
        assertFalse(tv1Stream.equals(app.fullScreenController.getPlayInfo().streamDetails.URL.toString()));
        // Zapping keeps the player in full-screen mode.
        assertEquals(PlayerScreen.FULL_SCREEN_VIDEO, app.fullScreenController.getMode());
    }

    @Test
    public void settingsShareAndMinimizeDoWhatTheirButtonsSay() {
        view(R.id.overlay_landscape_settings_button).performClick();
        // The settings button posts its dialog event instead of opening a dialog, and that event
        // is the first one recorded.
        assertTrue(posted.events.get(0) instanceof OpenSettingsDialogOnPlayerEvent);

        Toolbar toolbar = (Toolbar) view(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_item_share));
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_share, 0);
        // The share action starts a chooser, which Robolectric records instead of opening. The
        // wrapped share intent's text includes tv1's id as a path segment.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/tv1/"));

        view(R.id.overlay_landscape_minimize_button).performClick();
        // Minimize goes back to the details view, not picture-in-picture.
        assertEquals(PlayerScreen.DETAILS_VIEW, app.fullScreenController.getMode());
    }

    @Test
    public void theRecordButtonOpensTheRecordDialogAndItsAnswerRecordsOrDeletes() {
        play("tv2"); // (each of its programmes may be recorded)
        // Id of the programme on air on tv2 at the app clock's current time, read before any
        // recording is made.
        String programId = app.fullScreenController.getPlayInfo().getEpg(app.clock.epochMillis()).ID();
        Await.until(() -> view(R.id.overlay_landscape_record_button).getVisibility() == View.VISIBLE);
        // Labels are compared as literal text, so this check depends on the resources the test's
        // locale resolves to.
        assertEquals("Opnemen", text(R.id.overlay_landscape_record_button));

        // The tap only posts a dialog request that asks to add a recording. The test answers as
        // the dialog would, by posting a sticky episode answer with false, and the repository then
        // records the programme and the label changes.
        view(R.id.overlay_landscape_record_button).performClick();
        RecordDialogOnPlayerEvent ask = (RecordDialogOnPlayerEvent) posted.events.get(0);
        assertTrue(ask.isAddRecord());
        EventBus.getDefault().postSticky(new RecordThisEpisodePlayerEvent(false));
        Await.until(() -> app.recordingRepository2.isRecording(programId));
        Await.until(() -> "Opname verwijderen".equals(text(R.id.overlay_landscape_record_button)));

        // The second tap asks to delete and carries the delete options. Answering SINGLE with
        // those options removes the recording, and the label goes back.
        view(R.id.overlay_landscape_record_button).performClick();
        Await.until(() -> posted.events.size() == 2);
        RecordDialogOnPlayerEvent delete = (RecordDialogOnPlayerEvent) posted.events.get(1);
        assertNotNull(delete.deleteOptions);
        EventBus.getDefault().postSticky(new DeleteRecordingPlayerEvent(DeleteRecordingPlayerEvent.Delete.SINGLE, delete.deleteOptions));
        Await.until(() -> !app.recordingRepository2.isRecording(programId));
        Await.until(() -> "Opnemen".equals(text(R.id.overlay_landscape_record_button)));
    }
}
