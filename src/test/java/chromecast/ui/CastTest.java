/*
 * Tests the app's casting paths, with mocked Cast framework objects standing where a device would
 * be. start() fetches and saves the config, logs in through the auth API, loads the cache, takes
 * the ChromeCastHandler and subscribes to the bus. connect() then plants a mocked CastContext into
 * that handler by reflection. The app thus sees a connected session whose RemoteMediaClient is the
 * receiver mock. Play calls on the stream player end in receiver.load(), which loaded() captures.
 * receiverPlays() then feeds a status back through the handler's LiveData, which the controls and
 * the audio dialog read.
 */
package chromecast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.AppBackend;
import app.Await;
import app.audio.AudioTrackDialogFragment;
import app.di.DeltaComponent;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import nl.soldetor.delta.model.ChronoStatus;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.CacheResult;
import nl.soldetor.delta.model.PlayerProgress;
import nl.soldetor.delta.model.event.OpenCCExpandedControlsEvent;
import nl.soldetor.delta.player.chromecast.CastOptionsProvider;
import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Casting: the cast button, the media the app loads on the receiver, and the mini and expanded controls.
 * No Cast device can be had here: a connected session with its remote media client is stood in by mocks,
 * which record what the app asks the receiver to do.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    @ClassRule
    public static final AppBackend backend = new AppBackend();

    private DeltaComponent app;
    private ChromeCastHandler handler;
    /**
     * Recreated by each connect() and reset by forget(); every verify in these tests runs against
     * it.
     */
    private RemoteMediaClient receiver;
    /**
     * Every OpenCCExpandedControlsEvent since registration, in order. Tests read the last one, or
     * clear the list before the step they count.
     */
    private final List<OpenCCExpandedControlsEvent> opened = new ArrayList<>();

    @Subscribe
    public void onOpened(OpenCCExpandedControlsEvent event) {
        opened.add(event);
    }

    @Before
    public void start() {
        app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // The config is saved first because the receiver id, the cast menu and the catch-up
        // pre-buffer are all read from it later.
        app.configStore.saveDeltaConfig(Await.live(app.configStore.fetchDeltaConfig(), r -> true).data);
        // Logs in directly through the API and stores the response, so a user token exists before
        // the cache loads and before anything is cast.
        app.loginDataSource.saveLogin(Await.future(app.authApi.loginWithCredentials(false, false,
                new LoginRequest("anna@example.com", "anna123", app.applicationDetails), "nl")).data);
        app.cacheLoader.load();
        Await.live(app.cacheLoader.getResult(), CacheResult::done);
        handler = app.chromeCastHandler.get();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /** A connected Cast session, as the framework would give it with a device. */
    private void connect() throws Exception {
        // Only the chain the app walks is stubbed: context to a CONNECTED state and the session
        // manager, manager to the current session, session to the receiver. setActiveMediaTracks
        // returns a mock PendingResult, since an unstubbed mock would return null.
        receiver = mock(RemoteMediaClient.class);
        CastSession session = mock(CastSession.class);
        SessionManager sessions = mock(SessionManager.class);
        CastContext context = mock(CastContext.class);
        when(context.getCastState()).thenReturn(CastState.CONNECTED);
        when(context.getSessionManager()).thenReturn(sessions);
        when(sessions.getCurrentCastSession()).thenReturn(session);
        when(session.getRemoteMediaClient()).thenReturn(receiver);
        when(receiver.setActiveMediaTracks(any())).thenReturn(mock(PendingResult.class));
        // castContext is a private field of ChromeCastHandler, so reflection swaps it. Renaming
        // the field would make this throw NoSuchFieldException.
        Field field = ChromeCastHandler.class.getDeclaredField("castContext");
        field.setAccessible(true);
        field.set(handler, context);
    }

    private Channel tv1() {
        // Looks tv1 up in the backend's channel list and fails the test with AssertionError if it
        // is absent.
        for (Channel channel : Await.future(app.channelsApi.listChannels("nl")).data) if (channel.ID.equals("tv1")) return channel;
        throw new AssertionError("tv1");
    }

    private GuideProgram program(ChronoStatus status) {
        // Requests tv1's guide from six hours back to three hours ahead, in epoch seconds. The
        // loop keeps the last programme whose status matches, and returns null if none does. A
        // programme titled Sportzomer is skipped unless LIVE is asked for.
        long now = System.currentTimeMillis() / 1000;
        GuideProgram found = null;
        for (GuideProgram program : Await.future(app.guideApi.getChannelGuide("tv1", String.valueOf(now - 6 * 3600),
                String.valueOf(now + 3 * 3600), true, "nl")).data.get("tv1"))
            if (app.programStateHelper.getChronoStatus(program) == status && (status == ChronoStatus.LIVE || !program.title.equals("Sportzomer"))) found = program;
        return found;
    }

    /** The media the app loads on the receiver next. */
    private MediaInfo loaded() {
        ArgumentCaptor<MediaLoadRequestData> request = ArgumentCaptor.forClass(MediaLoadRequestData.class);
        // Polls until load() has been called at least once. Mockito's verification failure is
        // treated as not yet.
        Await.until(() -> {
            try {
                verify(receiver, atLeastOnce()).load(request.capture());
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        // The captor keeps its values after the reset, so getValue() still gives the last request.
        // The next loaded() then waits for a new load rather than seeing this one.
        forget();
        // Every load the app sends here must autoplay.
        assertTrue(request.getValue().getAutoplay());
        return request.getValue().getMediaInfo();
    }

    /** Forgets what the receiver was asked so far. */
    private void forget() {
        // reset also drops stubs, so the setActiveMediaTracks stub is put back.
        reset(receiver);
        when(receiver.setActiveMediaTracks(any())).thenReturn(mock(PendingResult.class));
    }

    /** The media's status as the receiver reports it back, with the rights it grants. */
    private void receiverPlays(MediaInfo media, boolean seekForward, boolean seekBackwards, MediaTrack... tracks) throws Exception {
        // Starts from the loaded media's custom data. The type is upper-cased into streamType,
        // except live_startover, which maps to START_OVER_LIVE; catchup, for example, gives
        // CATCHUP. The rights are written as strings. The fixed title and subtitle are what the
        // mini controller test reads back.
        JSONObject data = media.getCustomData();
        data.put("streamType", data.getString("type").equals("live_startover") ? "START_OVER_LIVE" : data.getString("type").toUpperCase());
        data.put("allowPause", "true");
        data.put("allowRestart", "true");
        data.put("allowSeekForward", String.valueOf(seekForward));
        data.put("allowSeekBackwards", String.valueOf(seekBackwards));
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        metadata.putString(MediaMetadata.KEY_TITLE, "Journaal");
        metadata.putString(MediaMetadata.KEY_SUBTITLE, "NPO 1");
        // The status keeps the loaded content id and type and carries the given tracks. It is
        // pushed straight into the handler's media LiveData, cast to MutableLiveData so it can be
        // set.
        MediaInfo status = new MediaInfo.Builder(media.getContentId()).setContentType(media.getContentType())
                .setMetadata(metadata).setCustomData(data).setMediaTracks(new ArrayList<>(List.of(tracks))).build();
        ((MutableLiveData<MediaInfo>) handler.getMediaInfoLiveData()).setValue(status);
        // the controls on screen follow what the receiver plays
        handler.getStreamInfoLiveData().observeForever(info -> { });
    }

    /**
     * The receiver id comes from the saved config, and CastOptionsProvider reports that same id.
     * Each of the three menus puts the media route item, with a MediaRouteActionProvider, into the
     * toolbar.
     */
    @Test
    public void theCastButtonIsInTheToolbarsOfAUserAndTheReceiverIdComesFromTheConfig() {
        assertEquals("CC1AD845", app.configStore.getChromecastId());
        assertEquals("CC1AD845", new CastOptionsProvider().getCastOptions(app.application).getReceiverApplicationId());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        Toolbar toolbar = new Toolbar(activity);
        for (Runnable show : new Runnable[] {() -> app.menuController.get().showCatchupMenu(toolbar),
                () -> app.menuController.get().showPlayerMenu(toolbar), () -> app.menuController.get().showCastMenu(toolbar)}) {
            show.run();
            MenuItem cast = toolbar.getMenu().findItem(R.id.media_route_menu_item);
            assertNotNull(cast);
            assertTrue(androidx.core.view.MenuItemCompat.getActionProvider(cast) instanceof MediaRouteActionProvider);
        }

        // After logging out by saving a null login, the same toolbar gets no cast item. So the
        // item depends on the login at the time the menu is shown.
        app.loginDataSource.saveLogin(null);
        app.menuController.get().showCatchupMenu(toolbar);
        assertNull(toolbar.getMenu().findItem(R.id.media_route_menu_item));
    }

    /**
     * Every play call is followed by loaded(), which captures that load and resets the mock so the
     * next call is seen alone.
     */
    @Test
    public void castingLiveCatchupAndARecordingLoadsTheirMediaWithACastTokenFromTheBackend() throws Exception {
        connect();
        String userToken = app.loginDataSource.getToken();
        Channel tv1 = tv1();
        GuideProgram onNow = program(ChronoStatus.LIVE);

        app.streamPlayer.get().playLive(tv1, List.of(onNow), false);
        MediaInfo live = loaded();
        assertEquals("live/tv1", live.getContentId());
        JSONObject data = live.getCustomData();
        // The cast token is non-empty and differs from the user's login token, so it is a separate
        // token obtained from the backend.
        String token = data.getString("token");
        assertFalse(token.isEmpty());
        assertNotEquals(userToken, token);
        assertEquals("live", data.getString("type"));
        assertEquals("tv1", data.getString("channelID"));
        // programInfo is the programme serialised as JSON; it is read back with the app's Gson to
        // compare IDs.
        assertEquals(onNow.ID, app.gson.fromJson(data.getString("programInfo"), GuideProgram.class).ID);
        assertTrue(data.getBoolean("resume"));
        // Loading live media also posts the expanded-controls event for the programme on now.
        assertEquals(onNow.ID, opened.get(opened.size() - 1).programID);

        // With the start-over flag, the content id uses live_startover and resume is false.
        app.streamPlayer.get().playLive(tv1, List.of(onNow), true);
        MediaInfo startOver = loaded();
        assertEquals("live_startover/tv1", startOver.getContentId());
        assertFalse(startOver.getCustomData().getBoolean("resume"));

        // Catch-up content ids add the programme ID after the channel.
        GuideProgram past = program(ChronoStatus.IN_PAST);
        app.streamPlayer.get().playCatchup(tv1, List.of(past), false);
        MediaInfo catchup = loaded();
        assertEquals("catchup/tv1/" + past.ID, catchup.getContentId());
        assertEquals("catchup", catchup.getCustomData().getString("type"));
        assertEquals("tv1", catchup.getCustomData().getString("channelID"));

        // A recording of the same past programme is fetched through the view model. Its content id
        // uses recordingID, while the custom data carries ID().
        Recording recording = Await.live(app.recordingViewModel.getRecording(past.ID, "tv1", false), r -> true).data;
        app.streamPlayer.get().playRecording(recording, tv1, false);
        MediaInfo recorded = loaded();
        assertEquals("recording/" + recording.recordingID, recorded.getContentId());
        assertEquals("recording", recorded.getCustomData().getString("type"));
        assertEquals(recording.ID(), recorded.getCustomData().getString("recordingID"));
        assertFalse(recorded.getCustomData().getString("token").isEmpty());
    }

    /**
     * Text of the audio track row at a position. The list must be laid out first, or the view
     * holder is null.
     */
    private static String label(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.audio_track_text)).getText().toString();
    }

    /**
     * The catch-up rights allow seeking forward but not backwards, and the receiver reports a
     * position of 60000 ms. The audio tracks are English as id 1 and Dutch as id 2, plus one text
     * track.
     */
    @Test
    public void theExpandedControlsSeekWithinTheRightsRestartGoLiveStopAndChooseTheAudioTrack() throws Exception {
        connect();
        Channel tv1 = tv1();
        PlayerViewModel controls = app.viewModelFactory.create(PlayerViewModel.class);

        GuideProgram past = program(ChronoStatus.IN_PAST);
        app.streamPlayer.get().playCatchup(tv1, List.of(past), false);
        receiverPlays(loaded(), true, false,
                new MediaTrack.Builder(1, MediaTrack.TYPE_AUDIO).setLanguage("eng").build(),
                new MediaTrack.Builder(2, MediaTrack.TYPE_AUDIO).setLanguage("nld").build(),
                new MediaTrack.Builder(3, MediaTrack.TYPE_TEXT).setLanguage("nld").build());
        when(receiver.getApproximateStreamPosition()).thenReturn(60_000L);

        ArgumentCaptor<MediaSeekOptions> seek = ArgumentCaptor.forClass(MediaSeekOptions.class);
        // 600000 ms is ahead of the 60000 ms position, which the forward right allows, so one seek
        // reaches the receiver.
        controls.seekTo(600_000);
        verify(receiver).seek(seek.capture());
        assertEquals(600_000, seek.getValue().getPosition());
        forget();
        // 0 lies behind the 60000 ms position, which the rights deny, so no seek is sent.
        controls.seekTo(0);
        verify(receiver, never()).seek(any(MediaSeekOptions.class));

        // Restarting catch-up seeks to the configured pre-buffer, converted from seconds to ms.
        // The seek is sent even though backward seeking is denied, and allowRestart is true.
        controls.playFromStart();
        verify(receiver).seek(seek.capture());
        assertEquals(app.configStore.getDeltaConfig().catchupStreamProperties.preBuffer * 1000L, seek.getValue().getPosition());

        // the audio dialog lists the receiver's audio tracks and sets the chosen one active
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AudioTrackDialogFragment audio = AudioTrackDialogFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, audio).commitNow();
        RecyclerView list = audio.getView().findViewById(R.id.select_stream_quality_recyclerview);
        // Runs the pending main-looper tasks before the list is measured.
        ShadowLooper.idleMainLooper();
        // An exact 1000 px spec gives the rows a real size, so their view holders exist.
        int size = android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1000, 1000);
        // Only the two audio tracks are listed, without the text track. Dutch comes first although
        // its track id is 2.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Nederlands", label(list, 0));
        assertEquals("English", label(list, 1));
        // Picking English sets track 1 active on the receiver and stores eng as tv1's audio
        // choice.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        verify(receiver).setActiveMediaTracks(new long[] {1});
        assertEquals("eng", app.streamSettingsStore.getAudioTrack("tv1"));

        // A progress of 600000 ms in the programme is published on the handler before
        // savePositionAndPause, which then stops the receiver.
        PlayerProgress progress = new PlayerProgress();
        progress.currentPosition = 600_000;
        progress.duration = past.durationMs();
        ((MutableLiveData<PlayerProgress>) handler.getProgressLiveData()).setValue(progress);
        controls.savePositionAndPause();
        verify(receiver).stop();

        // live: no seeking on the receiver, going live and restarting ask the channel's stream again
        app.streamPlayer.get().playLive(tv1, List.of(program(ChronoStatus.LIVE)), true);
        receiverPlays(loaded(), false, false);
        controls.seekTo(1000);
        verify(receiver, never()).seek(any(MediaSeekOptions.class));
        controls.goLive();
        assertEquals("live/tv1", loaded().getContentId());
        controls.playFromStart();
        assertEquals("live_startover/tv1", loaded().getContentId());
    }

    @Test
    public void theMiniControllerShowsTheCastMediaAndOpensTheExpandedControls() throws Exception {
        connect();
        app.streamPlayer.get().playLive(tv1(), List.of(program(ChronoStatus.LIVE)), false);
        receiverPlays(loaded(), false, false);
        // Drops the events from the live load, so only the click's event is counted.
        opened.clear();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        CastOverlayFragment mini = CastOverlayFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mini).commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals("NPO 1", ((TextView) mini.getView().findViewById(R.id.title_text)).getText().toString());
        assertEquals("Journaal", ((TextView) mini.getView().findViewById(R.id.sub_title_text)).getText().toString());
        mini.getView().findViewById(R.id.cc_player_holder).performClick();
        assertEquals(1, opened.size());
        assertNull(opened.get(0).programID);
    }
}
