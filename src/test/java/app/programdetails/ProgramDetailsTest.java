package app.programdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;
import app.reminder.ReminderDialog;
import app.ui2.AssetFilter;
import app.ui2.ContentType;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.ChronoStatus;
import nl.soldetor.delta.model.DeleteOptions;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.Reminder;
import nl.soldetor.delta.model.StreamType;
import nl.soldetor.delta.model.event.OnLoginRequiredEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A programme's details and its watch, start-over and share buttons, through the view models the details screen uses. */
@RunWith(RobolectricTestRunner.class)
public class ProgramDetailsTest {

    @ClassRule
    public static final AppBackend backend = new AppBackend();

    private DeltaComponent app;
    private Channel tv1;

    @Before
    public void start() {
        app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // tv1 stays null if the line-up has no tv1.
        for (Channel channel : Await.future(app.channelsApi.listChannels("nl")).data) if (channel.ID.equals("tv1")) tv1 = channel;
    }

    private void login(String email, String password) {
        app.loginDataSource.saveLogin(Await.future(app.authApi.loginWithCredentials(false, false,
                new LoginRequest(email, password, app.applicationDetails), "nl")).data);
    }

    /** The line-up and the user's subscribed channels, which the screen's buttons follow. */
    private void lineUp() {
        Await.live(app.channelRepository.fetchAllChannels(), response -> response.isSuccessful());
        Await.live(app.channelRepository.fetchSubscribedChannels(), response -> response.isSuccessful());
    }

    private List<GuideProgram> guide() {
        // The window runs in epoch seconds from 6 h before now to 3 h after. For example, now = 1
        // 000 000 gives 978 400 to 1 010 800.
        long now = System.currentTimeMillis() / 1000;
        return Await.future(app.guideApi.getChannelGuide("tv1", String.valueOf(now - 6 * 3600), String.valueOf(now + 3 * 3600), true, "nl")).data.get("tv1");
    }

    private GuideProgram live() {
        // The first programme the app counts as live. Fails when the guide window has none.
        for (GuideProgram program : guide()) if (app.programStateHelper.getChronoStatus(program) == ChronoStatus.LIVE) return program;
        throw new AssertionError("nothing on now");
    }

    /** The next programme still to come that can be recorded. */
    private GuideProgram upcoming() {
        // Skips "Sportzomer" programmes. get() throws if no other future programme is in the
        // window.
        return guide().stream().filter(p -> app.programStateHelper.getChronoStatus(p) == ChronoStatus.IN_FUTURE && !p.title.equals("Sportzomer")).findFirst().get();
    }

    /** The last programme that ended and can be watched back. */
    private GuideProgram past() {
        GuideProgram found = null;
        // Keeps the last match in guide order. Returns null if nothing in the window has ended.
        for (GuideProgram program : guide())
            if (app.programStateHelper.getChronoStatus(program) == ChronoStatus.IN_PAST && !program.title.equals("Sportzomer")) found = program;
        return found;
    }

    private ProgramDetailViewModel details(GuideProgram program) {
        ProgramDetailViewModel details = app.viewModelFactory.create(ProgramDetailViewModel.class);
        details.setSelectedEpg(new ChannelEpg(tv1, program).withThreadAsProgramType(ChannelEpg.ProgramType.GUIDE));
        // The state fills in step by step, so the wait is for both the response and the chrono
        // status.
        Await.live(details.getState(), state -> state.response != null && state.chronoStatus != null);
        return details;
    }

    /** What the stream the player was handed is (the stand-in names it in the manifest): "live tv1", "catchup tv1 id", ... */
    private String handedToPlayer(PlayInfo before) {
        // Compares by identity: a new play info is needed. With null, any play info counts.
        Await.until(() -> app.fullScreenController.getPlayInfo() != null && app.fullScreenController.getPlayInfo() != before);
        PlayInfo playInfo = app.fullScreenController.getPlayInfo();
        try (okhttp3.Response manifest = app.httpClient.newCall(new Request.Builder().url(playInfo.streamDetails.URL).build()).execute()) {
            String body = manifest.body().string();
            // (?s) lets . span line breaks. The capture is what sits between "session <id>: " and
            // " -->", e.g. "…session s1: live tv1 -->" gives "live tv1". Without a match, the
            // whole body comes back.
            return body.replaceAll("(?s).*stand-in stream of session \\S+: (.*?) -->.*", "$1");
        } catch (java.io.IOException e) {
            // An unreadable manifest fails the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void theDetailsOfAProgrammeOnNowWithWhatComesNextOnTheChannel() {
        login("anna@example.com", "anna123");
        GuideProgram program = live();
        ProgramDetailViewModel details = details(program);

        ProgramDetailViewModel.DetailState state = details.getState().getValue();
        assertEquals(program.title, state.response.data.epg.title());
        assertEquals(program.description, state.response.data.epg.description());
        assertEquals("tv1", state.response.data.getChannelID());
        assertEquals(ChronoStatus.LIVE, state.chronoStatus);
        assertFalse(state.available);

        List<Epg> upcoming = Await.live(details.getRelatedEpgs(), list -> !list.isEmpty());
        // None of the next programmes is the one shown, and each ends after it starts.
        for (Epg next : upcoming) {
            assertFalse(next.ID().equals(program.ID));
            assertTrue(next.end().isAfter(program.start()));
        }
    }

    @Test
    public void watchStartOverCatchupAndARecordingEachAskTheirStreamAndHandItToThePlayer() {
        login("anna@example.com", "anna123");
        GuideProgram onNow = live();
        ProgramDetailViewModel details = details(onNow);

        details.watchProgram();
        assertEquals("live tv1", handedToPlayer(null));
        PlayInfo live = app.fullScreenController.getPlayInfo();
        assertEquals(StreamType.LIVE, live.type);
        assertFalse(live.startOver);

        details.restartProgram();
        // Starting over asks for the same live stream. Only the play info is marked start-over,
        // while the screen's stream type becomes CATCHUP.
        assertEquals("live tv1", handedToPlayer(live));
        PlayInfo startOver = app.fullScreenController.getPlayInfo();
        assertTrue(startOver.startOver);
        assertEquals(StreamType.CATCHUP, app.fullScreenController.streamType.getValue());

        GuideProgram past = past();
        details(past).watchProgram();
        assertEquals("catchup tv1 " + past.ID, handedToPlayer(startOver));
        PlayInfo catchup = app.fullScreenController.getPlayInfo();
        assertEquals(StreamType.CATCHUP, catchup.type);

        // The recording of the programme that has ended, looked up outside any group.
        Recording recording = Await.live(app.recordingViewModel.getRecording(past.ID, "tv1", false), r -> true).data;
        app.streamViewModel.get().requestStreamForEpg(new ChannelEpg(tv1, recording), false);
        // The recording is named in its stream by channel and programme id.
        assertEquals("recording tv1 " + past.ID, handedToPlayer(catchup));
        assertEquals(StreamType.RECORDING, app.fullScreenController.getPlayInfo().type);
    }

    @Test
    public void allEpisodesOfASeriesAreScheduledAndTheDialogsEmptyDeleteOptionsAskAndReportNothing() {
        login("anna@example.com", "anna123");
        GuideProgram next = upcoming();
        ProgramDetailViewModel details = details(next);
        // Kept so the check below can show that the delete posted no new answer.
        ApiResponse<Void> before = app.recordingViewModel.getDeleteResponses().getValue();
        // "Alle afleveringen" posts the recording of the series and a delete with the dialog's options, empty before anything was recorded
        assertTrue(Await.live(details.getRecordingByProgram(true), r -> true).isSuccessful());
        // Empty options: the returned LiveData never gets a value, and no delete answer is posted.
        LiveData<ApiResponse<Void>> delete = details.deleteRecordingGroupAll(new DeleteOptions());
        assertTrue(Await.live(app.recordingRepository2.observeRecordingIds(), ids -> ids.contains(next.ID)).contains(next.ID));
        assertNull(delete.getValue());
        assertSame(before, app.recordingViewModel.getDeleteResponses().getValue());
    }

    @Test
    public void aRecordingOutsideAGroupAsksNoGroupForItsRelatedList() {
        // (the details of a recording opened from the recordings tab: no group, and a request for it would lack its id)
        List<ApiResponse<Recording>> answers = new ArrayList<>();
        // With no group id the answer is null, and no request is made.
        app.recordingRepository2.observeRecordingGroup(null, ContentType.CATCHUP, AssetFilter.NEWEST).observeForever(answers::add);
        Await.until(() -> !answers.isEmpty());
        assertNull(answers.get(0));
    }

    @Test
    public void theReminderDialogWatchesTheProgrammeItRemindsOf() {
        login("anna@example.com", "anna123");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        GuideProgram program = live();
        ReminderDialog dialog = ReminderDialog.newInstance(new Reminder(tv1, program));
        // The tag is needed to check below that the dialog closed.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialog, "tag_show_reminder").commitNow();
        assertTrue(((TextView) dialog.getView().findViewById(R.id.description_text)).getText().toString().contains(program.title));

        dialog.getView().findViewById(R.id.confirm_button).performClick();
        assertEquals("live tv1", handedToPlayer(null));
        // Confirming both plays the programme and dismisses the dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tag_show_reminder"));
    }

    public static class LoginPrompts {
        int seen;

        @Subscribe
        public void onLoginRequired(OnLoginRequiredEvent event) {
            seen++;
        }
    }

    @Test
    public void aGuestIsAskedToLogInAndWatchesOnceLoggedIn() {
        LoginPrompts prompts = new LoginPrompts();
        EventBus.getDefault().register(prompts);
        try {
            // Not logged in. Watching posts exactly one login request and plays nothing.
            ProgramDetailViewModel details = details(live());
            details.watchProgram();
            assertEquals(1, prompts.seen);
            assertNull(app.fullScreenController.getPlayInfo());

            login("anna@example.com", "anna123");
            // After logging in, resumeAction carries out the watch that was held back.
            details.resumeAction();
            assertEquals("live tv1", handedToPlayer(null));
        } finally {
            EventBus.getDefault().unregister(prompts);
        }
    }

    @Test
    public void shareSendsTheProgrammesTitleAndLink() {
        GuideProgram program = live();
        // openInPlayer is what starts the share chooser here.
        details(program).openInPlayer();

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(program.title, share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The link ends in the channel and programme id, e.g. "/tv1/" followed by the programme's
        // ID.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/tv1/" + program.ID));
    }

    @Test
    public void theScreenShowsTheProgrammeTheButtonsItAllowsAndWhatComesNextAndWatches() {
        login("anna@example.com", "anna123");
        lineUp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        GuideProgram program = live();
        ProgramDetailsFragment screen = ProgramDetailsFragment.newInstance(new ChannelEpg(tv1, program).withThreadAsProgramType(ChannelEpg.ProgramType.GUIDE));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        android.view.View view = screen.getView();
        Await.until(() -> program.title.equals(((TextView) view.findViewById(R.id.program_details_title)).getText().toString()));
        assertEquals(program.description, ((TextView) view.findViewById(R.id.program_details_description)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.program_details_subtext)).getText().length() > 0);
        assertEquals(android.view.View.VISIBLE, view.findViewById(R.id.program_details_watch_button).getVisibility());
        // A programme that is on now offers no reminder.
        assertEquals(android.view.View.GONE, view.findViewById(R.id.program_details_reminder_button).getVisibility());
        androidx.recyclerview.widget.RecyclerView upcoming = view.findViewById(R.id.program_details_upcoming_programs_list);
        Await.until(() -> upcoming.getAdapter().getItemCount() > 0);
        assertEquals("Straks op deze zender", ((TextView) view.findViewById(R.id.program_details_upcoming_on_this_channel)).getText().toString());

        // the host follows the network's streaming status (nothing else in the tree observes it)
        Await.live(app.networkStreamingStatus, status -> status != null);
        view.findViewById(R.id.program_details_watch_button).performClick();
        assertEquals("live tv1", handedToPlayer(null));
        // Removing the screen stops its observers before the next test.
        activity.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
    }

    public static class Messages {
        final List<OnShowMessageEvent> seen = new ArrayList<>();

        @Subscribe
        public void onShowMessage(OnShowMessageEvent event) {
            seen.add(event);
        }
    }

    @Test
    public void aProgrammeStillToComeOffersAReminderAndNoWatchButton() {
        login("eva@example.com", "eva123");
        lineUp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        GuideProgram later = upcoming();
        // a recording refused before (the storage full) is not shown again by the next details screen
        assertEquals(415, Await.live(app.recordingViewModel.getRecording(later.ID, "tv1", true), r -> true).code);
        Messages messages = new Messages();
        EventBus.getDefault().register(messages);
        ProgramDetailsFragment screen = ProgramDetailsFragment.newInstance(new ChannelEpg(tv1, later).withThreadAsProgramType(ChannelEpg.ProgramType.GUIDE));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        android.view.View view = screen.getView();
        String title = later.title;
        Await.until(() -> title.equals(((TextView) view.findViewById(R.id.program_details_title)).getText().toString()));
        assertEquals(android.view.View.VISIBLE, view.findViewById(R.id.program_details_reminder_button).getVisibility());
        assertEquals(android.view.View.GONE, view.findViewById(R.id.program_details_watch_button).getVisibility());
        assertEquals(android.view.View.GONE, view.findViewById(R.id.program_details_restart_button).getVisibility());
        EventBus.getDefault().unregister(messages);
        // Opening the screen shows no message about that earlier refusal.
        assertTrue(messages.seen.isEmpty());
        activity.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
    }
}
