/*
 * Robolectric tests that drive playback through the app's dependency graph. Each test starts with
 * a login and a loaded config and ends with the full-screen controller closed. play finds a
 * channel by ID, requests its stream with an empty programme list, and waits until both the play
 * info and the ExoPlayer instance exist. The tests then compare what ExoPlayer and its track
 * selector hold against that play info and the stream settings. The last test attaches a player
 * fragment and follows it through details, full screen, the small player and closing.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;
import app.player3.ControlsFragment;

import audiotrack.AudioTrackDialog;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import java.util.ArrayList;


import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.api.model.SessionRequest;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.event.OnCloseVideoPlayerEvent;
import nl.soldetor.delta.model.event.PlayerCoveringScreenEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The player: a stream asked for reaches ExoPlayer with its DRM details, and the player's screens switch as asked. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * A ClassRule is set up once before the first test and torn down after the last, so every test
     * in the class shares this instance.
     */
    @ClassRule
    public static final AppBackend backend = new AppBackend();

    private DeltaComponent app;

    @Before
    public void start() {
        app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // The login is awaited and saved before any test body runs, so each stream request made by
        // play comes after it.
        app.loginDataSource.saveLogin(Await.future(app.authApi.loginWithCredentials(false, false,
                new LoginRequest("anna@example.com", "anna123", app.applicationDetails), "nl")).data);
        // The details overlay shows in details mode and reads the config's stream properties, loaded at start.
        Await.live(app.configStore.fetchDeltaConfig(), ApiResponse::isSuccessful);
    }

    @After
    public void closePlayer() {
        // Closing after each test keeps one test's player from carrying into the next, where it
        // could satisfy play's wait on getPlayInfo at once.
        app.fullScreenController.close();
    }

    private PlayInfo play(String channelId) {
        app.playerController.get();
        Channel channel = null;
        // An ID that is not listed leaves channel null; if IDs repeat, the last match wins.
        for (Channel c : Await.future(app.channelsApi.listChannels("nl")).data) if (c.ID.equals(channelId)) channel = c;
        app.streamViewModel.get().requestStream(channel, new ArrayList<Epg>(), false);
        // The wait covers both values because the tests read the play info and the player right
        // after play returns.
        Await.until(() -> app.fullScreenController.getPlayInfo() != null && app.playerController.get().getPlayer() != null);
        return app.fullScreenController.getPlayInfo();
    }

    @Test
    public void theStreamAskedForReachesExoPlayerWithItsDrmDetails() {
        PlayInfo playInfo = play("tv1");

        // The media item's URI must equal the stream URL from the play info, which shows the URL
        // reaches ExoPlayer as given.
        assertEquals(playInfo.streamDetails.URL.toString(),
                app.playerController.get().getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        // The licence URL and the token in the asset configuration must match the drmDetails
        // entries under the keys laUrl and token.
        assertEquals(playInfo.streamDetails.drmDetails.get("laUrl"), app.playerController.get().getAssetConfiguration().getLicenseUrl().toString());
        assertEquals(playInfo.streamDetails.drmDetails.get("token"), app.playerController.get().getAssetConfiguration().getToken());
        assertTrue(playInfo.streamDetails.drmDetails.get("laUrl").startsWith("https://127.0.0.1:"));
        assertTrue("live: no seeking forward", !playInfo.streamDetails.restrictions.allowSeekForward);

        // ExoPlayer reads the manifest: three video sizes and audio in two languages.
        Await.until(() -> app.exoPlayerManager.getAudioTrackGroups() != null);
        // One track group is expected per audio language, so two groups; the video sizes are not
        // asserted.
        assertEquals(2, app.exoPlayerManager.getAudioTrackGroups().length);

        // The player's state reaches the player screen (the device here decodes nothing: it buffers or fails).
        com.google.android.exoplayer2.ExoPlayer exo = app.playerController.get().getPlayer();
        // The expected state is worked out from ExoPlayer on every poll: a player error means
        // ERROR, STATE_READY means PLAYING, and anything else means BUFFERING_PLAYING. The wait
        // ends when the controller's state equals it.
        Await.until(() -> app.fullScreenController.stateLiveData.getValue() == (exo.getPlayerError() != null ? PlayerState.ERROR
                : exo.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY ? PlayerState.PLAYING : PlayerState.BUFFERING_PLAYING));
    }

    @Test
    public void anOnDemandStreamWithoutDrmGetsAPlayerWithVideo() {
        // The player is built directly, with null and true, without any stream being requested;
        // only its renderers are checked.
        com.google.android.exoplayer2.ExoPlayer vod = app.exoPlayerManager.createPlayer(null, RuntimeEnvironment.getApplication(), true);
        boolean video = false;
        // The OR runs over every renderer, so a single video renderer at any index makes the
        // result true.
        for (int i = 0; i < vod.getRendererCount(); i++) video |= vod.getRendererType(i) == C.TRACK_TYPE_VIDEO;
        // The player is released before the assertion, so it is closed even when the check fails.
        vod.release();
        assertTrue(video);
    }

    @Test
    public void theChosenQualityAndAudioTrackReachTheTrackSelection() {
        play("tv1");
        Await.until(() -> app.exoPlayerManager.getAudioTrackGroups() != null);
        DefaultTrackSelector selector = (DefaultTrackSelector) app.playerController.get().getPlayer().getTrackSelector();

        // Quality 2 must cap the selector's maximum video height at 720, and quality 0 must lift
        // the cap to Integer.MAX_VALUE. The waits give the setting time to reach the selector.
        app.streamSettingsStore.setQuality(2);
        Await.until(() -> selector.getParameters().maxVideoHeight == 720);
        app.streamSettingsStore.setQuality(0);
        Await.until(() -> selector.getParameters().maxVideoHeight == Integer.MAX_VALUE);

        // The settings' first language ("nld", the config's code) selects the Dutch track ("nl") at the start,
        // and "English" picked in the player's audio dialog the English track at once.
        Await.until(() -> "nl".equals(chosenAudio(selector)));
        // A bare activity hosts the dialog, and a Material theme is set on it before the fragment
        // is added.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AudioTrackDialog.newInstance()).commitNow();
        RecyclerView languages = activity.findViewById(R.id.select_stream_quality_recyclerview);
        // Waiting for more than one row makes index 1 valid; the English entry is expected second.
        Await.until(() -> languages.getChildCount() > 1);
        assertEquals("English", ((TextView) languages.getChildAt(1).findViewById(R.id.audio_track_text)).getText().toString());
        languages.getChildAt(1).performClick();
        Await.until(() -> "en".equals(chosenAudio(selector)));
        // The store keeps the three-letter code per channel, here "eng", while the selected
        // track's own language is "en".
        assertEquals("eng", app.streamSettingsStore.getAudioTrack("tv1"));
    }

    /** The language of the audio track the selection is set to, or null for none. */
    private static String chosenAudio(DefaultTrackSelector selector) {
        // The mapped info is null before any selection has happened, and the loop condition then
        // returns null.
        MappingTrackSelector.MappedTrackInfo info = selector.getCurrentMappedTrackInfo();
        for (int i = 0; info != null && i < info.getRendererCount(); i++) {
            TrackGroupArray groups = info.getTrackGroups(i);
            // Only an audio renderer with a selection override counts, so a renderer playing its
            // default choice without an override gives null.
            if (info.getRendererType(i) == C.TRACK_TYPE_AUDIO && selector.getParameters().getSelectionOverride(i, groups) != null) {
                // The language is read from the first format of the overridden group only.
                return groups.get(selector.getParameters().getSelectionOverride(i, groups).groupIndex).getFormat(0).language;
            }
        }
        return null;
    }

    @Test
    public void thePlayerSwitchesBetweenDetailsFullScreenPictureInPictureAndHidden() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        PlayerFragment player = PlayerFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();

        play("tv1");
        // A freshly requested stream opens in details mode.
        assertEquals(PlayerScreen.DETAILS_VIEW, app.fullScreenController.getMode());

        app.fullScreenController.showFullScreen();
        // Full screen is confirmed through the sticky covering event on the default bus, not
        // through the controller's mode.
        Await.until(() -> {
            PlayerCoveringScreenEvent covering = EventBus.getDefault().getStickyEvent(PlayerCoveringScreenEvent.class);
            return covering != null && covering.isCovering();
        });

        // Back makes the player small; the small player's overlay comes in.
        assertTrue(player.handlesBackPress());
        assertEquals(PlayerScreen.PIP, app.fullScreenController.getMode());
        Await.until(() -> player.getChildFragmentManager().findFragmentById(R.id.overlay_holder) instanceof ControlsFragment);

        // Closing the player ends its stream session on the back-end.
        EventBus.getDefault().postSticky(new OnCloseVideoPlayerEvent());
        Await.until(() -> app.playerController.get().getPlayer() == null);
        SessionRequest tv1 = new SessionRequest(SessionRequest.StreamType.LIVE, "tv1", null, null, null, null);
        // Each poll asks the back-end to update the LIVE session for tv1. The wait ends when the
        // answer is 404, taken to mean the session has ended.
        Await.until(() -> Await.live(app.streamRepository.updateSession(tv1), r -> true).code == 404);
        assertNull(app.fullScreenController.getPlayInfo());
        assertNull(player.getChildFragmentManager().findFragmentById(R.id.overlay_holder));
        // The fragment's view remains after closing; only the overlay child fragment is removed.
        assertNotNull(player.getView());
    }
}
