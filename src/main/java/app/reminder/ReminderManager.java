/*
 * Keeps the user's programme reminders in a map keyed by programme ID, persists them as JSON
 * strings in SharedPreferences and schedules a wake-up alarm broadcast for each one. The
 * constructor loads the saved reminders, drops those whose start has passed and publishes the map;
 * afterwards addReminder, removeReminders and replaceReminder update the map, the alarms, the
 * LiveData and the stored copy together. The LiveData holds the map itself, so observers see the
 * same instance the manager mutates. Since LiveData.setValue is used, the constructor and these
 * mutators must run on the main thread.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.AlarmManagerCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.player.clock.Clock;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.soldetor.delta.model.Reminder;
import nl.soldetor.delta.reminder.ReminderBroadcastReceiver;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.Duration;
import org.threeten.bp.ZoneId;

public class ReminderManager {

    private final AlarmManager alarmManager;
    private final Context context;
    private final Clock clock;
    private final SharedPreferences preferences;
    private final Gson serializer;

    private final String prefKey = "PREF_KEY_REMINDERS";
    // Alarms go off this long before the programme starts
    private final long leadTime = Duration.ofMinutes(10L).toMillis();

    /**
     * Keyed by programID, so a second reminder for the same programme replaces the map entry.
     */
    private Map<String, Reminder> reminders = new HashMap<>();
    private final MutableLiveData<Map<String, Reminder>> remindersLiveData = new MutableLiveData<>();

    private void cancelAlarm(Reminder reminder) {
        int flags = getPendingIntentFlags();

        // The request code is the start time in epoch seconds and the intent matches the one built
        // in scheduleAlarm, so cancel finds the alarm scheduled for the same start.
        PendingIntent pending = PendingIntent.getBroadcast(context, (int) reminder.startTime.toEpochSecond(), new Intent(".RemindBroadcast").putExtra("Reminder", reminder).setClass(context, ReminderBroadcastReceiver.class), flags);
        alarmManager.cancel(pending);
    }

    private void notifyChanged() {
        // Publishing and saving together keeps the LiveData and the stored copy in step with the
        // map.
        this.remindersLiveData.setValue(reminders);
        saveReminders();
    }

    private int getPendingIntentFlags() {
        int flags = PendingIntent.FLAG_CANCEL_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23; FLAG_CANCEL_CURRENT makes each new PendingIntent
        // replace any earlier one with the same request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        return flags;
    }

    private Map<String, Reminder> loadReminders() {
        // A missing key reads as an empty set, which yields an empty map.
        Set<String> set = preferences.getStringSet(prefKey, new HashSet<>());
        Map<String, Reminder> out = new HashMap<>();
        for (String serializedReminder : set) {
            Reminder reminder = serializer.fromJson(serializedReminder, Reminder.class);
            // Entries that deserialize to null are skipped; if two entries share a programID, the
            // one read last wins.
            if (reminder != null) {
                out.put(reminder.programID, reminder);
            }
        }

        return out;
    }

    public Reminder getReminder(String programID) {
        return this.reminders.get(programID);
    }

    public Reminder findReminderAt(ZonedDateTime time) {
        // Seconds and nanoseconds are dropped, so 20:00:37 searches for reminders starting at
        // exactly 20:00:00; the first match in map order is returned, or null.
        long searchTime = time.withNano(0).withSecond(0).toEpochSecond();
        for (Reminder r : reminders.values()) {
            if (r.startTime.toEpochSecond() == searchTime) {
                return r;
            }
        }

        return null;
    }

    private static Reminder findReminder(String programID, Map<String, Reminder> reminders) {
        return reminders.get(programID);
    }

    public void removeReminders(String... programIDs) {
        boolean didRemove = false;
        // A null array is accepted and unknown IDs are ignored; nothing is published or saved
        // unless at least one reminder was removed.
        if (programIDs != null) {
            for (String id : programIDs) {
                Reminder existingReminder = reminders.remove(id);
                if (existingReminder != null) {
                    cancelAlarm(existingReminder);
                    didRemove = true;
                }
            }
        }

        if (didRemove) {
            notifyChanged();
        }
    }

    public void replaceReminder(Reminder existingReminder, Reminder newReminder) {
        // The old entry is cancelled and removed without notifying; addReminder then publishes and
        // saves once for the whole swap.
        cancelAlarm(existingReminder);
        reminders.remove(existingReminder.programID);
        addReminder(newReminder);
    }

    public void rescheduleAll() {
        ZonedDateTime now = ZonedDateTime.ofInstant(clock.now(), ZoneId.systemDefault());

        for (Reminder reminder : this.reminders.values()) {
            // Only reminders still in the future get an alarm; past ones stay in the map
            // untouched.
            if (reminder.startTime.isAfter(now)) {
                scheduleAlarm(reminder);
            }
        }
    }

    private void removeExpired() {
        ZonedDateTime now = ZonedDateTime.ofInstant(clock.now(), ZoneId.systemDefault());

        Set<String> expiredReminderIds = new HashSet<>();
        for (Reminder reminder : this.reminders.values()) {
            // A reminder starting exactly now is kept; it is dropped only once now is after its
            // start.
            if (now.isAfter(reminder.startTime)) {
                expiredReminderIds.add(reminder.programID);
            }
        }

        removeReminders(expiredReminderIds.toArray(new String[0]));
    }

    public void addReminder(Reminder reminder) {
        this.reminders.put(reminder.programID, reminder);
        scheduleAlarm(reminder);
        notifyChanged();
    }

    private void scheduleAlarm(Reminder reminder) {
        int flags = getPendingIntentFlags();

        PendingIntent pending = PendingIntent.getBroadcast(context, (int) reminder.startTime.toEpochSecond(), new Intent(".RemindBroadcast").putExtra("Reminder", reminder).setClass(context, ReminderBroadcastReceiver.class), flags);
        // Trigger time is the start minus leadTime, e.g. a 20:00 start rings at 19:50; RTC_WAKEUP
        // with allow-while-idle lets it fire on wall-clock time while the device idles.
        long startTime = reminder.startTime.toInstant().toEpochMilli() - leadTime;

        AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, startTime, pending);
    }

    public ReminderManager(AlarmManager alarmManager, Context context, Clock clock, SharedPreferences preferences, Gson serializer) {
        this.alarmManager = alarmManager;
        this.context = context;
        this.clock = clock;
        this.preferences = preferences;
        this.serializer = serializer;

        // The map must be filled before removeExpired can inspect start times, and the final
        // setValue publishes the map even when nothing expired.
        reminders.putAll(loadReminders());
        removeExpired();
        remindersLiveData.setValue(reminders);
    }

    private void saveReminders() {
        // Each reminder becomes one JSON string; the whole set is rebuilt and written each time.
        Set<String> reminders = new HashSet<>();
        for (Reminder reminder: this.reminders.values()) {
            reminders.add(serializer.toJson(reminder));
        }

        preferences.edit().putStringSet(prefKey, reminders).apply();
    }

    public LiveData<Reminder> observeProgram(LiveData<String> progId) {
        // switchMap drops the previous programme's source whenever progId changes, so the result
        // follows the current ID.
        return Transformations.switchMap(progId, this::reminderFor);
    }

    public LiveData<Reminder> reminderFor(String programID) {
        // Re-evaluates on every publish of the map and yields null while the programme has no
        // reminder.
        return Transformations.map(remindersLiveData, map -> findReminder(programID, map));
    }

    public LiveData<Set<String>> getProgramIds() {
        // keySet is a view of the live map, not a copy.
        return Transformations.map(remindersLiveData, Map::keySet);
    }
}
