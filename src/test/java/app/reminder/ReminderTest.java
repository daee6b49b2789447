/*
 * Robolectric tests for ReminderManager and ReminderBroadcastReceiver. Managers are built through
 * the factory from the application's AlarmManager, a named preferences file and the app's Gson, so
 * a second manager on the same file shows what was stored. The first test adds a reminder, checks
 * the lookups, the alarm time and the stored copy, then removes it and checks all three are gone.
 * The second takes the intent saved in the alarm's PendingIntent, hands it to the receiver and
 * inspects the notification it posts. Both tests remove their reminder at the end.
 */
package app.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.di.GsonFactory;
import app.player.clock.Clock;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import nl.soldetor.delta.model.Reminder;
import nl.soldetor.delta.reminder.ReminderBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    /**
     * Follows the system time; liveNow wraps the instant at call time in a new LiveData that never
     * updates.
     */
    private static final Clock CLOCK = new Clock() {
        @Override
        public Instant now() {
            return Instant.now();
        }

        @Override
        public LiveData<Instant> liveNow() {
            return new MutableLiveData<>(Instant.now());
        }

        @Override
        public long epochMillis() {
            return Instant.now().toEpochMilli();
        }
    };

    /**
     * Each call builds a separate manager on the same "reminders-test" preferences, so a new one
     * reads back whatever an earlier one stored.
     */
    private ReminderManager newManager() {
        return ReminderManager_Factory.newInstance(alarmManager, context, CLOCK,
                context.getSharedPreferences("reminders-test", Context.MODE_PRIVATE), GsonFactory.provideGson());
    }

    private static Reminder futureReminder() {
        Channel channel = new Channel();
        channel.ID = "ned1";
        channel.name = "NPO 1";
        GuideProgram program = new GuideProgram();
        program.ID = "prog-42";
        program.title = "Journaal";
        program.channelID = "ned1";
        // Two hours ahead and trimmed to the whole minute, so an alarm ten minutes before the
        // start is still in the future; the programme then runs for 30 minutes.
        program.start = ZonedDateTime.now(ZoneId.systemDefault()).plusHours(2).withSecond(0).withNano(0);
        program.end = program.start.plusMinutes(30);
        return new Reminder(channel, program);
    }

    @Test
    public void addStoresAndSetsAlarmAndRemoveCancels() {
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        ReminderManager manager = newManager();
        Reminder reminder = futureReminder();

        manager.addReminder(reminder);

        assertEquals(reminder, manager.getReminder("prog-42"));
        // The reminder is found by its start time as well as by its programme id.
        assertEquals(reminder, manager.findReminderAt(reminder.startTime));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm goes off ten minutes before the programme starts
        assertEquals(reminder.startTime.toInstant().toEpochMilli() - 10 * 60 * 1000L, alarm.triggerAtTime);
        // The alarm must be set to fire even while the device is idle.
        assertTrue(alarm.allowWhileIdle);
        // Stored: a new manager reads it back from the preferences
        assertEquals("Journaal", newManager().getReminder("prog-42").program.title);

        manager.removeReminders("prog-42");

        assertNull(manager.getReminder("prog-42"));
        // Removal cancels the alarm as well as the stored entry.
        assertNull(alarms.getNextScheduledAlarm());
        assertNull(newManager().getReminder("prog-42"));
    }

    @Test
    public void receiverPostsNotificationOpeningMainActivity() {
        ReminderManager manager = newManager();
        Reminder reminder = futureReminder();
        manager.addReminder(reminder);
        // operation is the PendingIntent the manager gave the alarm; its saved intent is what the
        // receiver would receive when the alarm fires.
        Intent alarmIntent = shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation).getSavedIntent();

        // The receiver is called directly instead of waiting for the alarm.
        new ReminderBroadcastReceiver().onReceive(context, alarmIntent);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The receiver creates its notification channel as well as posting the one notification.
        assertNotNull(notifications.getNotificationChannel(ReminderBroadcastReceiver.CHANNEL_ID));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // Tapping the notification opens the main activity of this package with the "Reminder"
        // action, the "Notification" flag and the reminder as a parcelable extra, read back below.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("nl.soldetor.delta.main.MainActivity", open.getComponent().getClassName());
        assertEquals(context.getPackageName(), open.getComponent().getPackageName());
        assertEquals("Reminder", open.getAction());
        assertTrue(open.getBooleanExtra("Notification", false));
        Reminder extra = open.getParcelableExtra("Reminder");
        assertEquals("prog-42", extra.programID);
        assertEquals("Journaal", extra.program.title);
        // Removes the reminder so its alarm and stored copy are not left behind.
        manager.removeReminders("prog-42");
    }
}
