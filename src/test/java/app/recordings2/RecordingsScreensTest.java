/*
 * Robolectric tests of the recorder screens, run against a back-end reached through the app's
 * dependency graph. Each test gets a fresh, visible activity and registers Host on the default
 * EventBus. Host takes the place of the rest of the app: it shows the record or delete dialog,
 * schedules host.program, and stores the open, delete, login and message events in opened for the
 * assertions. Helpers log in and clear the user's recordings, find guide programmes by title,
 * record them, show fragments synchronously, and read tab titles and rows. Teardown unregisters
 * Host, destroys the activity and removes sticky events so nothing carries over to the next test.
 */
package app.recordings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;
import app.recording.DeleteRecordingFragment;
import app.recordings.RecordingsViewModel;
import app.screen.TabFragmentFactory;

import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.recordings.Recording;
import com.soldetor.ott.android.library.main.model.recordings.RecordingType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.event.DeleteRecordingEvent;
import nl.soldetor.delta.model.event.OnOpenLoginEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OpenRecordingEvent;
import nl.soldetor.delta.model.event.RecordDialogEvent;
import nl.soldetor.delta.model.event.RecordThisEpisodeEvent;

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
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import recording.RecordingStorageFragment;

/** The recorder screens against the back-end stand-in: the record/delete dialog, the recorded and scheduled tabs, the storage screen. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsScreensTest {

    @ClassRule
    public static final AppBackend BACKEND = new AppBackend();

    /**
     * Programme times are computed in this zone, so 01:00 to 13:00 means local time there whatever
     * the machine's default zone is.
     */
    private static final ZoneId ZONE = ZoneId.of("Europe/Amsterdam");

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private DeltaComponent graph;
    /** Stands in for the main screen and the programme details: opens the dialog, schedules what it asks, keeps what opens or is to be deleted. */
    private final Host host = new Host();

    public class Host {
        /**
         * Must be set before a RecordThisEpisodeEvent arrives, because onRecord reads its ID and
         * channel.
         */
        GuideProgram program;
        /**
         * Items are kept in arrival order, events as they are and messages as their text only, so
         * tests can index into them or search them.
         */
        final List<Object> opened = new ArrayList<>();

        @Subscribe
        public void onRecordDialog(RecordDialogEvent event) {
            // With delete options the delete dialog is built from the event's flags; without them
            // the record dialog is built from its getters. Both use the tag that dialog() looks
            // up.
            show(event.deleteOptions != null
                    ? DeleteRecordingFragment.newDeleteOptionsInstance(event.deleteOptions, event.isMultiple, event.isGroup, event.isRecorded, false)
                    : DeleteRecordingFragment.newRecordInstance(event.isAddRecord(), event.isSeries(), event.isRecorded(), event.isGroup(),
                    event.isMultiple(), event.isUnique(), false), "tag_recording_dialog");
        }

        @Subscribe
        public void onRecord(RecordThisEpisodeEvent event) {
            // The answer is not awaited here; the tests wait on the repository's ID list instead.
            graph.recordingViewModel.getRecording(program.ID, program.channelID, event.isAllEpisodes());
        }

        @Subscribe
        public void onDelete(DeleteRecordingEvent event) {
            opened.add(event);
        }

        @Subscribe
        public void onOpen(OpenRecordingEvent event) {
            opened.add(event);
        }

        @Subscribe
        public void onLogin(OnOpenLoginEvent event) {
            opened.add(event);
        }

        @Subscribe
        public void onMessage(OnShowMessageEvent event) {
            // Only the text is kept, which the last test compares against a string resource.
            opened.add(event.getMessage());
        }
    }

    @Before
    public void start() {
        controller = Robolectric.buildActivity(FragmentActivity.class).create();
        activity = controller.get();
        // The theme is set between create and start so that views inflated later get Material
        // styling.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.start().resume().visible();
        graph = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // Host is registered once the graph has been read, because its handlers call the recording
        // view model.
        EventBus.getDefault().register(host);
    }

    @After
    public void stop() {
        // Host is unregistered first, so events posted while the activity is torn down do not
        // reach it.
        EventBus.getDefault().unregister(host);
        controller.pause().stop().destroy();
        // Sticky events would otherwise be delivered to the next subscriber when it registers, for
        // example the sort event posted by the last test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs in, with none of the user's recordings left from an earlier test. */
    private void login(String email, String password) {
        graph.loginDataSource.saveLogin(Await.future(graph.authApi.loginWithCredentials(false, false,
                new LoginRequest(email, password, graph.applicationDetails), "nl")).data);
        // Every ID is deleted one at a time and each delete is awaited, so a test starts with no
        // recordings for this user even if an earlier test left some.
        for (String id : Await.future(graph.recordingsService.getRecordingIds()).data) {
            Await.future(graph.recordingsService.deleteRecording(id));
        }
        // Reloads the repository's ID list so that screens shown next do not show the deleted IDs.
        graph.recordingRepository2.fetchRecordingIdsLive();
    }

    /** The programmes of that title on the channel from 01:00 to 13:00, days from today. */
    private List<GuideProgram> programs(String channel, String title, int days) {
        // Example: days 1 gives tomorrow at 01:00 in ZONE, in epoch seconds, and the guide is
        // queried up to start plus 43200, which is 13:00.
        long start = LocalDate.now(ZONE).plusDays(days).atTime(1, 0).atZone(ZONE).toEpochSecond();
        List<GuideProgram> found = new ArrayList<>();
        for (GuideProgram program : Await.future(graph.guideApi.getChannelGuide(channel, String.valueOf(start),
                String.valueOf(start + 12 * 3600), false, "nl")).data.get(channel)) {
            // Only exact title matches are kept, in the guide's order. Tests index with get(0) and
            // get(1), which throw if fewer programmes match.
            if (title.equals(program.title)) found.add(program);
        }
        return found;
    }

    private void record(GuideProgram program, boolean series) {
        // A predicate that accepts anything returns the first answer, and that answer must be
        // successful.
        assertTrue(Await.live(graph.recordingViewModel.getRecording(program.ID, program.channelID, series), r -> true).isSuccessful());
    }

    private <T extends Fragment> T show(T fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, tag).commitNow();
        // commitNow followed by idling the main looper runs the fragment's lifecycle and any
        // queued posts before the helper returns.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    private RecordingsFragment2 showRecorder() {
        RecordingsFragment2 recorder = show(RecordingsFragment2.newInstance(), "recorder");
        // The pager exists only once the fragment has inflated its view, so its presence is polled
        // for.
        Await.until(() -> recorder.getView().findViewById(R.id.recorder_view_pager) != null);
        return recorder;
    }

    /** The recorder's tab at a position, once it is shown and its list has come. */
    private RecordingsFragment tab(RecordingsFragment2 recorder, int position) {
        ((ViewPager) recorder.getView().findViewById(R.id.recorder_view_pager)).setCurrentItem(position, false);
        // The tab comes from the TabFragmentFactory in the recorder's ViewModelProvider. In these
        // tests position 0 is the recorded tab and position 1 the scheduled one.
        RecordingsFragment tab = (RecordingsFragment) new ViewModelProvider(recorder).get(TabFragmentFactory.class).getTab(position);
        // A tab counts as ready once it has a view and its loader is no longer visible.
        Await.until(() -> tab.getView() != null && tab.binding.loader.getVisibility() != View.VISIBLE);
        return tab;
    }

    private static List<String> titles(RecordingsFragment tab) {
        List<String> titles = new ArrayList<>();
        // A group shows as its title, an asterisk and its count, so two news recordings give
        // "Journaal*2"; a single recording shows only its title.
        for (Recording recording : tab.getAdapter().getItems()) titles.add(recording.title + (recording.type == RecordingType.GROUP ? "*" + recording.numberOfRecordings : ""));
        return titles;
    }

    private static RecyclerView.ViewHolder row(RecordingsFragment tab, String title) {
        List<Recording> items = tab.getAdapter().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).title.equals(title)) {
                RecyclerView list = tab.binding.scheduledRecyclerView;
                // The list is scrolled to the row, then measured at a fixed 1000 by 10000 pixels
                // and laid out by hand, so the row at i is bound before its holder is looked up.
                list.scrollToPosition(i);
                list.requestLayout();
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1000, 10000);
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        // A title that is not in the list fails the test with that title as the message.
        throw new AssertionError(title);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private DeleteRecordingFragment dialog() {
        // Idling first lets a dialog shown or dismissed by a click finish its transaction; null
        // means no dialog is showing.
        ShadowLooper.idleMainLooper();
        return (DeleteRecordingFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_recording_dialog");
    }

    @Test
    public void recordsAProgrammeOrItsSeriesFromTheDialogAndTheScheduledTabListsThem() {
        login("carla@example.com", "carla123");

        // outside a series the dialog records straight away
        host.program = programs("tv2", "De Avond Film", 1).get(0);
        // The flags describe an add outside a series. Host.onRecord schedules host.program, so
        // host.program is set before the dialog is shown.
        show(DeleteRecordingFragment.newRecordInstance(true, false, false, false, false, false, false), "tag_recording_dialog");
        // The wait ends once the repository's IDs include the programme; the dialog must be gone
        // after that.
        assertTrue(Await.live(graph.recordingRepository2.observeRecordingIds(), ids -> ids.contains(host.program.ID)).contains(host.program.ID));
        assertEquals(null, dialog());

        // in a series it asks: this episode or all of them
        host.program = programs("tv1", "Tuinmanieren", 1).get(0);
        show(DeleteRecordingFragment.newRecordInstance(true, true, false, false, false, false, false), "tag_recording_dialog");
        assertEquals(activity.getString(R.string.record_single_or_all), text(dialog().getView(), R.id.what_record_text));
        dialog().getView().findViewById(R.id.all_episodes).performClick();
        // The film is one ID, so more than two IDs means the series brought in at least two
        // episodes.
        Await.until(() -> graph.recordingRepository2.observeRecordingIds().getValue().size() > 2);
        assertEquals(null, dialog());
        assertTrue("recording the series deletes nothing", host.opened.isEmpty());

        RecordingsFragment scheduled = tab(showRecorder(), 1);
        List<String> titles = titles(scheduled);
        // The series shows as a single group row, so the group and the film make two titles, with
        // the group first.
        assertEquals(2, titles.size());
        assertTrue(titles.toString(), titles.get(0).startsWith("Tuinmanieren*"));
        assertEquals("De Avond Film", titles.get(1));
    }

    @Test
    public void theTabsListTheRecordingsAndAGroupOrARecordingOpens() {
        login("carla@example.com", "carla123");
        // Days -1 gives yesterday's news, which has already aired, so both programmes land in the
        // recorded tab as one group. Tomorrow's film lands in the scheduled tab.
        List<GuideProgram> news = programs("tv1", "Journaal", -1);
        record(news.get(0), false);
        record(news.get(1), false);
        GuideProgram film = programs("tv2", "De Avond Film", 1).get(0);
        record(film, false);

        RecordingsFragment2 recorder = showRecorder();
        RecordingsFragment recorded = tab(recorder, 0);
        assertEquals("[Journaal*2]", titles(recorded).toString());
        RecyclerView.ViewHolder group = row(recorded, "Journaal");
        assertEquals("2 opnames", text(group.itemView, R.id.details_text));
        group.itemView.performClick();
        // The click posts OpenRecordingEvent, which Host keeps; recorded is true when the row is
        // on the recorded tab.
        OpenRecordingEvent opened = (OpenRecordingEvent) host.opened.get(0);
        assertEquals(RecordingType.GROUP, opened.recording.type);
        assertTrue(opened.recorded);

        // the group's screen lists its recordings through its view model
        RecordingsViewModel groupModel = graph.viewModelFactory.create(RecordingsViewModel.class);
        // playRecording with a group fills getRecordings with that group's recordings, the later
        // news programme first.
        groupModel.playRecording(opened.recording, opened.recorded);
        List<Recording> episodes = Await.live(groupModel.getRecordings(), list -> !list.isEmpty());
        assertEquals(news.get(1).ID, episodes.get(0).ID);
        assertEquals(news.get(0).ID, episodes.get(1).ID);

        RecordingsFragment scheduled = tab(recorder, 1);
        assertEquals("[De Avond Film]", titles(scheduled).toString());
        row(scheduled, "De Avond Film").itemView.performClick();
        opened = (OpenRecordingEvent) host.opened.get(1);
        assertEquals(film.ID, opened.recording.ID);
        assertFalse(opened.recorded);
    }

    @Test
    public void deletesOneBySwipeAndSeveralBySelectionAndTheStorageFollows() {
        login("anna@example.com", "anna123");
        for (String title : new String[] {"Tuinmanieren", "De Kwis", "Buitenhof"}) {
            record(programs("tv1", title, 1).get(0), false);
        }
        RecordingsFragment2 recorder = showRecorder();
        RecordingsFragment scheduled = tab(recorder, 1);
        assertEquals(3, titles(scheduled).size());
        // The storage text is read before any delete so that its change can be checked afterwards.
        String used = text(scheduled.getView(), R.id.recording_storage_stored_text);

        // Swiping towards START on the row's holder asks for the delete through the dialog rather
        // than deleting at once.
        scheduled.selectionDecoration.onSwiped(row(scheduled, "Tuinmanieren"), ItemTouchHelper.START);
        Await.until(() -> dialog() != null);
        assertEquals(activity.getString(R.string.cancel_recording_or_all), text(dialog().getView(), R.id.what_record_text));
        dialog().getView().findViewById(R.id.only_this_episode).performClick();
        Await.until(() -> titles(scheduled).size() == 2);
        assertFalse(titles(scheduled).contains("Tuinmanieren"));
        // Once the text changes it must go from three hours to two, one hour less for the single
        // programme deleted.
        Await.until(() -> !used.equals(text(scheduled.getView(), R.id.recording_storage_stored_text)));
        assertEquals("3 uur", used);
        assertEquals("2 uur", text(scheduled.getView(), R.id.recording_storage_stored_text));

        // A long click starts selection with De Kwis, and a plain click then adds Buitenhof,
        // giving the count of two.
        assertTrue(row(scheduled, "De Kwis").itemView.performLongClick());
        row(scheduled, "Buitenhof").itemView.performClick();
        assertEquals("2 programma's geselecteerd", text(recorder.getView(), R.id.recording_selected_text));
        // Deleting the selection goes through the same dialog, which here shows the
        // several-recordings title.
        recorder.getView().findViewById(R.id.delete_selected_programs_button).performClick();
        Await.until(() -> dialog() != null);
        assertEquals(activity.getString(R.string.cancel_multiple_recordings_title), text(dialog().getView(), R.id.what_record_text));
        dialog().getView().findViewById(R.id.only_this_episode).performClick();
        Await.until(() -> titles(scheduled).isEmpty());
        // Besides the tab, the repository's ID list must end up empty as well.
        assertTrue(Await.live(graph.recordingRepository2.observeRecordingIds(), ids -> ids.isEmpty()).isEmpty());
        Await.until(() -> scheduled.binding.emptyScheduledText.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.empty_scheduled_text), scheduled.binding.emptyScheduledText.getText().toString());
    }

    @Test
    public void deletesAllOfAGroupAllRecordedOrAllOfASeries() {
        login("anna@example.com", "anna123");
        List<GuideProgram> news = programs("tv1", "Journaal", -1);
        record(news.get(0), false);
        record(news.get(1), false);
        // Tomorrow's news is recorded as a series, giving the group a scheduled part alongside
        // yesterday's two recorded ones. Tuinmanieren has one aired episode and one still to come.
        record(programs("tv1", "Journaal", 1).get(0), true);
        record(programs("tv1", "Tuinmanieren", -1).get(0), false);
        record(programs("tv1", "Tuinmanieren", 1).get(0), false);
        RecordingsFragment2 recorder = showRecorder();

        // the scheduled part of a group
        RecordingsFragment scheduled = tab(recorder, 1);
        assertTrue(titles(scheduled).toString(), titles(scheduled).get(0).startsWith("Journaal*"));
        // On the scheduled tab, the group's swipe and confirm remove only its scheduled part,
        // leaving the single Tuinmanieren row.
        scheduled.selectionDecoration.onSwiped(row(scheduled, "Journaal"), ItemTouchHelper.START);
        Await.until(() -> dialog() != null);
        dialog().getView().findViewById(R.id.only_this_episode).performClick();
        Await.until(() -> titles(scheduled).equals(java.util.Collections.singletonList("Tuinmanieren")));

        // the recorded part of a group
        RecordingsFragment recorded = tab(recorder, 0);
        // The recorded tab still holds the news group of two and the aired Tuinmanieren.
        assertEquals(2, titles(recorded).size());
        assertTrue(titles(recorded).contains("Journaal*2"));
        recorded.selectionDecoration.onSwiped(row(recorded, "Journaal"), ItemTouchHelper.START);
        Await.until(() -> dialog() != null);
        assertEquals(activity.getString(R.string.delete_multiple_recordings_title), text(dialog().getView(), R.id.what_record_text));
        dialog().getView().findViewById(R.id.only_this_episode).performClick();
        // Deleting the group's recorded part leaves only Tuinmanieren.
        Await.until(() -> titles(recorded).size() == 1);

        // a recorded episode of a series with one to come: "delete all" takes both
        recorded.selectionDecoration.onSwiped(row(recorded, "Tuinmanieren"), ItemTouchHelper.START);
        Await.until(() -> dialog() != null);
        assertEquals(View.VISIBLE, dialog().getView().findViewById(R.id.delete_all).getVisibility());
        dialog().getView().findViewById(R.id.delete_all).performClick();
        // An empty ID list covers both tabs, so the upcoming episode is gone as well as the
        // recorded one.
        assertTrue(Await.live(graph.recordingRepository2.observeRecordingIds(), ids -> ids.isEmpty()).isEmpty());
        Await.until(() -> titles(recorded).isEmpty());
    }

    @Test
    public void theStorageScreenShowsWhatIsUsedAndLeft() {
        login("carla@example.com", "carla123");
        record(programs("tv1", "Tuinmanieren", -1).get(0), false);
        record(programs("tv2", "De Avond Film", 1).get(0), false);
        // A refresh is requested so the storage figures include both recordings just made.
        graph.recordingViewModel.requestRefresh();

        RecordingStorageFragment storage = show(RecordingStorageFragment.newInstance(), "tag_recording_storage");
        // A total of 100 marks the storage answer as shown; the other fields are read after it.
        Await.until(() -> text(storage.getView(), R.id.recording_storage_total_text).equals("100"));
        View view = storage.getView();
        assertEquals("1 uur", text(view, R.id.storage_recorded_hours));
        assertEquals("1 uur", text(view, R.id.storage_scheduled_hours));
        assertEquals("97 uur", text(view, R.id.storage_available_hours));
        assertEquals("Nog 97 uur beschikbaar", text(view, R.id.info_storage));
        // While room is left, the warning message stays hidden.
        assertEquals(View.GONE, view.findViewById(R.id.storage_message).getVisibility());

        // A click on the screen's root view closes it, and the tag lookup gives null once the
        // looper has run.
        view.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("tag_recording_storage"));
    }

    @Test
    public void aFullStorageIsShownAsFullOnTheStorageScreenAndInTheTabs() {
        // A single recording here already leads to the full texts, so the fullness comes from this
        // account's storage answer.
        login("eva@example.com", "eva123");
        record(programs("tv1", "Tuinmanieren", -1).get(0), false);
        graph.recordingViewModel.requestRefresh();

        RecordingStorageFragment storage = show(RecordingStorageFragment.newInstance(), "tag_recording_storage");
        Await.until(() -> text(storage.getView(), R.id.info_storage).equals(activity.getString(R.string.recording_storage_title_full)));
        assertEquals(activity.getString(R.string.recording_storage_message_full), text(storage.getView(), R.id.storage_message));
        // With no room left, the available-hours dot is hidden.
        assertEquals(View.GONE, storage.getView().findViewById(R.id.storage_available_dot).getVisibility());

        RecordingsFragment recorded = tab(showRecorder(), 0);
        Await.until(() -> recorded.binding.infoStorageLayout.getVisibility() == View.VISIBLE);
        // In the tabs, the full storage shows the near-full wording along with the warning icon
        // and a progress of 100.
        assertEquals(activity.getString(R.string.recording_storage_attention_near_full), recorded.binding.infoStorage.getText().toString());
        assertEquals(View.VISIBLE, recorded.binding.storageWarningIcon.getVisibility());
        assertEquals(100, recorded.binding.recordingStorageProgressbar.getProgress());
    }

    @Test
    public void aGuestGetsTheLoginPromptInTheTabs() {
        // No login is made in this test, so the tab's prompt asks the user to log in.
        RecordingsFragment recorded = tab(showRecorder(), 0);
        Await.until(() -> recorded.binding.userLoggedInLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recorded.binding.userLoggedOutLayout.getVisibility());
        assertEquals(activity.getString(R.string.log_in_recordings), recorded.binding.loggedInDescription.getText().toString());
        recorded.binding.loginButton.performClick();
        // The login button posts OnOpenLoginEvent, which Host stores as the first item.
        assertTrue(host.opened.get(0) instanceof OnOpenLoginEvent);

        // the storage screen takes the refused answer without failing
        show(RecordingStorageFragment.newInstance(), "tag_recording_storage");
        // The storage answer for a guest must arrive and be unsuccessful; idling afterwards lets
        // the fragment handle it without throwing.
        assertFalse(Await.live(graph.recordingRepository2.getStorageResponses(), r -> true).isSuccessful());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRecordingGroupsScreenListsItsRecordingsOpensOneAndItsSortSheet() {
        login("carla@example.com", "carla123");
        List<GuideProgram> news = programs("tv1", "Journaal", -1);
        record(news.get(0), false);
        record(news.get(1), false);
        RecordingsFragment2 recorder = showRecorder();
        row(tab(recorder, 0), "Journaal").itemView.performClick();
        Recording group = ((OpenRecordingEvent) host.opened.get(0)).recording;

        // The group screen is built from the channel, the group opened from the recorded tab, and
        // true.
        app.recordings.RecordingDetailsFragment screen = show(app.recordings.RecordingDetailsFragment.newInstance(
                graph.channelRepository.getChannelById("tv1"), group, true), "group");
        assertEquals("Journaal", text(screen.getView(), R.id.title_program));
        RecyclerView list = screen.getView().findViewById(R.id.program_group_recycler_view);
        app.recordings2.RecordingsAdapter adapter = (app.recordings2.RecordingsAdapter) list.getAdapter();
        // The list is polled until both recordings are in; the later news programme comes first.
        Await.until(() -> adapter.getItems().size() == 2);
        assertEquals(news.get(1).ID, adapter.getItems().get(0).ID);

        // A holder is created and bound by hand instead of laying out the list, and is then
        // clicked.
        RecordingViewHolder first = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(first, 0);
        first.itemView.performClick();
        OpenRecordingEvent opened = (OpenRecordingEvent) host.opened.get(1);
        assertEquals(news.get(1).ID, opened.recording.ID);

        // The sticky sort event must make the screen show its sort sheet under the tag SORT.
        EventBus.getDefault().postSticky(new nl.soldetor.delta.model.event.OnSortRecordingGroupModeEvent());
        Await.until(() -> screen.getChildFragmentManager().findFragmentByTag("SORT") instanceof sort.SortBottomSheet);

        // the requests stop: the ids, asked again on each refresh, are asked no more
        AtomicInteger asked = new AtomicInteger();
        // observeForever delivers the current value once on registering, so a count of 1 after a
        // second means no new ID list came in during that time.
        graph.recordingRepository2.observeRecordingIds().observeForever(ids -> asked.incrementAndGet());
        long quiet = System.currentTimeMillis() + 1000;
        Await.until(() -> System.currentTimeMillis() > quiet);
        assertEquals(1, asked.get());

        // a delete of which a part fails says so
        Await.future(graph.recordingsService.deleteRecording(adapter.getItems().get(1).recordingID));
        // Both rows are selected through the screen's selection callback before the MULTIPLE
        // delete event is posted.
        screen.onSelectionChanged(0, adapter.getItems().get(0));
        screen.onSelectionChanged(1, adapter.getItems().get(1));
        EventBus.getDefault().postSticky(new DeleteRecordingEvent(DeleteRecordingEvent.Delete.MULTIPLE, null));
        // The partial failure must come as OnShowMessageEvent with the error text, which Host
        // stores as a string.
        Await.until(() -> host.opened.contains(activity.getString(R.string.error_delete_recordings)));
    }
}
