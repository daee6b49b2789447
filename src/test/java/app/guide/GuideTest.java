/*
 * Drives ChannelGuideFragment for a logged-in user in a Robolectric activity, with data served by
 * AppBackend. showGuide logs in, loads the cache and waits for the TV channels, then adds the
 * guide and registers Host. Host opens the date picker on OpenDatePickerEvent and keeps each
 * OpenProgramDetailsEvent. The guide is a grid of per-channel columns: column() waits for the
 * first column in sight to fill, show() scrolls the grid to a channel, and row() scrolls a column
 * to a programme. Tests compare rows, labels and adapters with the programmes, recordings,
 * reminders and dates they expect.
 */
package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppBackend;
import app.Await;
import app.datepicker.DatePickerFragment;
import app.di.DeltaComponent;
import app.ui2.TimeFormatter;

import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import epg.guide.ChannelGuideAdapter;

import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.CacheResult;
import nl.soldetor.delta.model.Reminder;
import nl.soldetor.delta.model.event.OnDatePickedEvent;
import nl.soldetor.delta.model.event.OpenDatePickerEvent;
import nl.soldetor.delta.model.event.OpenProgramDetailsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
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

/** The programme guide of a logged-in user against the back-end stand-in, with the date picker and the channel picker. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * A class rule, so one back end serves every test in the class.
     */
    @ClassRule
    public static final AppBackend BACKEND = new AppBackend();

    /** Opens the screens the guide asks for, as MainFragment does, and keeps what else it posts. */
    public static class Host {
        final List<Object> events = new ArrayList<>();
        FragmentActivity activity;

        /**
         * Sticky, so an event posted before registration is still delivered; MAIN mode runs the
         * commitNow on the main thread.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onOpenDatePicker(OpenDatePickerEvent event) {
            // Tagged datePicker, the tag under which pickDate finds the picker and then checks
            // that it has gone.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DatePickerFragment.newInstance(event.dateTime), "datePicker").commitNow();
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onOpenProgramDetails(OpenProgramDetailsEvent event) {
            // Kept in the order received; aProgrammeClickOpensItsDetails expects exactly one.
            events.add(event);
        }
    }

    private final Host host = new Host();
    private DeltaComponent app;
    private ChannelGuideFragment guide;
    /**
     * The TV channels as the repository gives them; guide positions wrap around this list, as the
     * position % channels.size() lookups below show.
     */
    private List<Channel> channels;

    @Before
    public void showGuide() {
        app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        app.loginDataSource.saveLogin(Await.future(app.authApi.loginWithCredentials(false, false,
                new LoginRequest("anna@example.com", "anna123", app.applicationDetails), "nl")).data);
        app.cacheLoader.load();
        // The cache load is awaited until it is done, so the channel lists are in place before the
        // guide opens.
        Await.live(app.cacheLoader.getResult(), CacheResult::done);
        channels = Await.live(app.channelListsRepository.getTvChannels(), c -> c != null && !c.isEmpty());

        // Only created here; the guide is added before start and resume, so it goes through each
        // lifecycle step together with the activity.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        host.activity = controller.get();
        host.activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        guide = ChannelGuideFragment.newInstance();
        host.activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();
        controller.start().resume().visible();
        // Registered last; any sticky events already posted are delivered as soon as it registers.
        EventBus.getDefault().register(host);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(host);
        // clearSelectedChannel is static, so the selection it clears outlives the fragment and
        // would otherwise carry into the next test.
        ChannelGuideFragment.clearSelectedChannel();
    }

    /** The column in sight, once its programmes are there. */
    private RecyclerView column() {
        RecyclerView grid = guide.getView().findViewById(R.id.guide);
        // Waits for the grid's first child in sight to have an adapter with at least one
        // programme.
        Await.until(() -> grid.getChildCount() > 0 && ((RecyclerView) grid.getChildAt(0)).getAdapter() != null
                && ((RecyclerView) grid.getChildAt(0)).getAdapter().getItemCount() > 0);
        return (RecyclerView) grid.getChildAt(0);
    }

    private static ChannelGuideAdapter programs(RecyclerView column) {
        return (ChannelGuideAdapter) column.getAdapter();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Brings the channel's column into sight, as the channel picker does, once its programmes are there. */
    private RecyclerView show(String channelId) {
        // get() throws if the id is not among the TV channels.
        Channel channel = channels.stream().filter(c -> c.ID.equals(channelId)).findFirst().get();
        RecyclerView grid = guide.getView().findViewById(R.id.guide);
        guide.guideAdapter.scrollToChannel(guide.channelAdapter.indexOf(channel), (LinearLayoutManager) grid.getLayoutManager());
        // The wait checks the first column in sight, so the scroll has to bring this channel into
        // that first column.
        Await.until(() -> channelId.equals(programs(column()).getChannelId()));
        return column();
    }

    /** The programme's row, scrolled into sight. */
    private static View row(RecyclerView column, int position) {
        column.scrollToPosition(position);
        // Idling the looper lets the scroll's layout pass run; findViewByPosition returns null if
        // the row is still not laid out.
        ShadowLooper.idleMainLooper();
        return column.getLayoutManager().findViewByPosition(position);
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /** Whether the column holds programmes, all of that day. */
    private static boolean onDay(ChannelGuideAdapter adapter, LocalDate day) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            GuideProgram program = adapter.getItem(i);
            // Returns false as soon as a programme ends before the day or starts after it, judged
            // in the device's zone. A programme crossing midnight still counts: one running from
            // 23:30 the evening before to 00:30 ends on the day. An empty column gives false.
            if (program.end.withZoneSameInstant(ZoneId.systemDefault()).toLocalDate().isBefore(day)
                    || program.start.withZoneSameInstant(ZoneId.systemDefault()).toLocalDate().isAfter(day)) {
                return false;
            }
        }
        return adapter.getItemCount() > 0;
    }

    /** Opens the date picker from the guide's date and picks the day at this position of its list. */
    private void pickDate(int position) {
        // Tapping the date label leads to an OpenDatePickerEvent, which Host answers by adding the
        // picker.
        guide.getView().findViewById(R.id.date_picker_text).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerFragment picker = (DatePickerFragment) host.activity.getSupportFragmentManager().findFragmentByTag("datePicker");
        RecyclerView list = picker.getView().findViewById(R.id.date_picker_list);
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        row(list, position).performClick();
        ShadowLooper.idleMainLooper();
        // Picking a day must close the picker.
        assertNull(host.activity.getSupportFragmentManager().findFragmentByTag("datePicker"));
    }

    @Test
    public void showsTodaysProgrammesByChannelScrolledToNow() {
        RecyclerView column = column();
        ChannelGuideAdapter adapter = programs(column);
        RecyclerView grid = guide.getView().findViewById(R.id.guide);
        int position = ((LinearLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition();
        // Grid positions wrap around the channel list, so the position modulo its size gives the
        // channel index: with 6 channels, position 13 gives index 1.
        assertEquals(channels.get(position % channels.size()).ID, adapter.getChannelId());
        // Vandaag is the label for today.
        assertEquals("Vandaag", text(guide.getView(), R.id.date_picker_text));

        assertTrue(onDay(adapter, LocalDate.now(ZoneId.systemDefault())));
        int live = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every programme in the column must belong to the column's channel.
            assertEquals(adapter.getChannelId(), adapter.getItem(i).channelID);
            // If several programmes count as live, the last one wins.
            if (app.programStateHelper.isLive(adapter.getItem(i))) {
                live = i;
            }
        }
        LinearLayoutManager rows = (LinearLayoutManager) column.getLayoutManager();
        // The column must be scrolled so the live programme is in sight.
        assertTrue(live >= rows.findFirstVisibleItemPosition() && live <= rows.findLastVisibleItemPosition());
        View now = rows.findViewByPosition(live);
        assertEquals(View.VISIBLE, now.findViewById(R.id.current_icon).getVisibility());
        assertEquals(adapter.getItem(live).title, text(now, R.id.program_title));
    }

    @Test
    public void marksRecordingsRemindersAndWhatCantBeRecorded() {
        LocalDate tomorrow = LocalDate.now(ZoneId.systemDefault()).plusDays(1);
        // Posting the event picks tomorrow directly, without opening the picker.
        EventBus.getDefault().post(new OnDatePickedEvent(tomorrow.atStartOfDay(ZoneId.systemDefault())));
        RecyclerView column = show("tv2");
        ChannelGuideAdapter adapter = programs(column);
        assertTrue(onDay(adapter, tomorrow));
        // Two different programmes on tv2 tomorrow: one to record and one to set a reminder for.
        GuideProgram recorded = adapter.getItem(1);
        GuideProgram reminded = adapter.getItem(2);
        Channel tv2 = channels.stream().filter(c -> c.ID.equals("tv2")).findFirst().get();
        // The first response ends the wait, and it must be successful.
        assertTrue(Await.live(app.recordingViewModel.getRecording(recorded.ID, "tv2", false), r -> true).isSuccessful());
        // The recording ids are fetched again so the row can show the new recording.
        app.recordingRepository2.fetchRecordingIdsLive();
        app.reminderManager.addReminder(new Reminder(tv2, reminded));

        // The row is looked up again on each poll, because a rebind may produce a new view.
        Await.until(() -> visibility(row(column, 1), R.id.recording_scheduled) == View.VISIBLE);
        assertEquals(View.GONE, visibility(row(column, 1), R.id.reminder_icon));
        Await.until(() -> visibility(row(column, 2), R.id.reminder_icon) == View.VISIBLE);
        assertEquals(View.GONE, visibility(row(column, 2), R.id.recording_scheduled));
        assertEquals(View.GONE, visibility(row(column, 2), R.id.recording_blocked));

        // tv4's programmes cannot be recorded, so its row shows the blocked mark instead of the
        // scheduled one.
        RecyclerView noRecording = show("tv4");
        assertEquals(View.VISIBLE, visibility(row(noRecording, 1), R.id.recording_blocked));
        assertEquals(View.GONE, visibility(row(noRecording, 1), R.id.recording_scheduled));
    }

    @Test
    public void anotherDayFromTheDatePickerReloadsTheGuideAndNowOnTvGoesBack() {
        String channel = programs(column()).getChannelId();
        LocalDate tomorrow = LocalDate.now(ZoneId.systemDefault()).plusDays(1);

        // Position 9 of the picker's list must be tomorrow and position 0 today, as the waits
        // below require.
        pickDate(9);
        Await.until(() -> onDay(programs(column()), tomorrow));
        assertEquals(channel, programs(column()).getChannelId());
        String label = TimeFormatter.formatDay(tomorrow.atStartOfDay(ZoneId.systemDefault()));
        // The label is shown with its first letter upper-cased and a full stop appended.
        String shown = label.substring(0, 1).toUpperCase() + label.substring(1) + ".";
        assertEquals(shown, text(guide.getView(), R.id.date_picker_text));

        // left on that day and opened again (a new guide, as the Gids tab makes), it shows that day's programmes
        show("tv2");
        // The guide is removed and a new one added, so the chosen day must come from state kept
        // outside the fragment.
        host.activity.getSupportFragmentManager().beginTransaction().remove(guide).commitNow();
        guide = ChannelGuideFragment.newInstance();
        host.activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();
        Await.until(() -> shown.equals(text(guide.getView(), R.id.date_picker_text)));
        Await.until(() -> onDay(programs(column()), tomorrow));

        // Position 0 brings the guide back to today.
        pickDate(0);
        Await.until(() -> "Vandaag".equals(text(guide.getView(), R.id.date_picker_text)));
        Await.until(() -> onDay(programs(column()), LocalDate.now(ZoneId.systemDefault())));
    }

    @Test
    public void theChannelPickerJumpsToAChannel() {
        String shown = programs(column()).getChannelId();
        RecyclerView picker = guide.getView().findViewById(R.id.channel_picker);
        Await.until(() -> picker.getChildCount() > 1);
        View logo = null;
        Channel picked = null;
        // Stops at the first logo in sight whose channel differs from the first column's, so the
        // click must move the guide.
        for (int i = 0; i < picker.getChildCount() && picked == null; i++) {
            // Picker positions wrap around the channel list in the same way as the grid's.
            Channel channel = channels.get(picker.getChildAdapterPosition(picker.getChildAt(i)) % channels.size());
            if (!channel.ID.equals(shown)) {
                logo = picker.getChildAt(i);
                picked = channel;
            }
        }

        logo.performClick();
        String id = picked.ID;
        Await.until(() -> id.equals(programs(column()).getChannelId()));
        assertEquals(id, guide.channelAdapter.getSelectedChannel().ID);
        assertEquals(picked.name, text(guide.getView(), R.id.channel_name_text));
    }

    @Test
    public void aProgrammeClickOpensItsDetails() {
        RecyclerView column = show("tv1");
        GuideProgram program = programs(column).getItem(0);

        // Tapping the first programme row posts that programme's details event.
        row(column, 0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, host.events.size());
        OpenProgramDetailsEvent event = (OpenProgramDetailsEvent) host.events.get(0);
        assertEquals("tv1", event.channelEpg.channel.ID);
        // assertSame: the event must carry the adapter's own programme object, not a copy.
        assertSame(program, event.channelEpg.epg);
    }
}
