/*
 * Turns a recording storage snapshot into user-facing text and shows it either as a Snackbar on a
 * given view or as an OnShowMessageEvent posted to the default EventBus. Each public show method
 * picks its text through the matching getter and hands it to showMessage, which routes it by
 * MessageLocation. The getters can also be called on their own to get just the strings.
 */
package app.recordings2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.TimeUnit;

import app.ui2.ResourceProvider;

import org.greenrobot.eventbus.EventBus;

import nl.caiway.R;
import nl.soldetor.delta.model.RecordingStorage;
import nl.soldetor.delta.model.event.OnShowMessageEvent;

@SuppressWarnings("SameParameterValue")
public class RecordingStorageMessenger {

    private final ResourceProvider strings;

    public RecordingStorageMessenger(ResourceProvider strings) {
        this.strings = strings;
    }

    private void showMessage(
            @Nullable View view,
            @Nullable String text,
            @NonNull MessageLocation location
    ) {
        // The getters return null when there is nothing to say, so a null text shows nothing
        // anywhere.
        if (text == null) {
            return;
        }

        // IN_VIEW gives only a Snackbar, TOP only an event, and ABOVE_BOTTOM_BAR both, with the
        // event flagged true. Without a view, IN_VIEW shows nothing.
        if (view != null && location != MessageLocation.TOP) {
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
        }

        if (location == MessageLocation.TOP || location == MessageLocation.ABOVE_BOTTOM_BAR) {
            EventBus.getDefault().post(new OnShowMessageEvent(text, location == MessageLocation.ABOVE_BOTTOM_BAR));
        }
    }

    public void showStorageMessage(View view, RecordingStorage storage, MessageLocation location) {
        showMessage(view, getStorageMessage(storage), location);
    }

    public void showStorageStatus(View view, RecordingStorage storage, MessageLocation location) {
        showMessage(view, getStorageStatusText(storage), location);
    }

    public String getStorageMessage(@Nullable RecordingStorage storage) {
        if (storage == null) {
            return null;
        }

        // Full is checked before near-full so the stronger warning wins; a storage that is neither
        // yields null.
        if (storage.isOverFullStoredAndScheduled()) {
            return strings.getString(R.string.recording_storage_message_full);
        }

        if (storage.isNearFullStored()) {
            return strings.getString(R.string.recording_storage_message_near_full);
        }

        return null;
    }

    public String getStorageHoursText(@Nullable RecordingStorage storage) {
        if (storage == null) {
            return null;
        }

        // toHours truncates: left 5400 s and total 360000 s become 1 and 100, which are passed to
        // the format in that order.
        long hoursLeft = TimeUnit.SECONDS.toHours(storage.left);
        long hoursTotal = TimeUnit.SECONDS.toHours(storage.total);

        return String.format(strings.getString(R.string.recording_storage_hours), hoursLeft, hoursTotal);
    }

    public String getStorageStatusText(@Nullable RecordingStorage storage) {
        if (storage == null) {
            return null;
        }

        if (storage.isOverFullStoredAndScheduled()) {
            return strings.getString(R.string.recording_storage_message_full);
        }

        if (storage.isNearFullStored()) {
            return strings.getString(R.string.recording_storage_message_near_full);
        }

        // Unlike getStorageMessage, a storage with no warning still gets the hours line.
        return getStorageHoursText(storage);
    }

    public boolean isStorageNearlyFull(@Nullable RecordingStorage storage) {
        // False for a null storage; otherwise true once percentageUsed() is 0.9 or more.
        return storage != null && storage.percentageUsed() >= 0.9;
    }

    public void showStorageHours(View view, RecordingStorage storage, MessageLocation location) {
        showMessage(view, getStorageHoursText(storage), location);
    }

    public enum MessageLocation {
        ABOVE_BOTTOM_BAR,
        TOP,
        IN_VIEW,
    }
}
