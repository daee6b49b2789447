/*
 * Turns a fired reminder alarm into either a direct activity launch or a notification. Both paths
 * build the same explicit intent to the main activity with the reminder attached. The notification
 * path adds a Notification extra so the activity can tell how it was opened, and wraps the intent
 * in a PendingIntent keyed by the programme id.
 */
package nl.soldetor.delta.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import nl.caiway.R;
import nl.soldetor.delta.model.Reminder;

/**
 * Receives the alarm that {@link app.reminder.ReminderManager} sets for a reminder: with the app in the foreground
 * it opens the main activity on the reminder, otherwise it shows a notification that opens it on the reminded programme.
 */
public class ReminderBroadcastReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "reminders";
    public static final String MAIN_ACTIVITY = "nl.soldetor.delta.main.MainActivity";

    @Override
    public void onReceive(Context context, Intent intent) {
        Reminder reminder = intent.getParcelableExtra("Reminder");
        // An alarm intent without a Reminder extra is ignored.
        if (reminder == null) {
            return;
        }
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP reuses an
        // existing main activity instead of stacking another on top.
        Intent open = new Intent("Reminder")
                .setComponent(new ComponentName(context, MAIN_ACTIVITY))
                .putExtra("Reminder", reminder)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // the app in the foreground shows the reminder itself (its dialog, or the player's countdown)
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            context.startActivity(open);
            return;
        }
        open.putExtra("Notification", true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; creating it again on each alarm does
        // not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // The same programme id always hashes to the same code, so a second reminder for that
        // programme replaces both the pending intent (FLAG_UPDATE_CURRENT) and the shown
        // notification. Reminders without a programme id all share code 0.
        int requestCode = reminder.programID != null ? reminder.programID.hashCode() : 0;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE is only available from Android M.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent content = PendingIntent.getActivity(context, requestCode, open, flags);

        // A missing programme or channel passes null as a format argument to the notification
        // text.
        String title = reminder.program != null ? reminder.program.title : null;
        String channel = reminder.channel != null ? reminder.channel.name : null;
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        // Auto-cancel removes the notification once it is tapped.
        builder.setSmallIcon(R.drawable.ic_notification_reminder)
                .setContentTitle(context.getString(R.string.reminder_notification_title))
                .setContentText(context.getString(R.string.reminder_notification_text, title, channel))
                .setContentIntent(content)
                .setAutoCancel(true);
        manager.notify(requestCode, builder.build());
    }
}
