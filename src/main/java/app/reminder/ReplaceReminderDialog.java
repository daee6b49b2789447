/*
 * Asks whether an existing reminder at the same time should be replaced by a new one. newInstance
 * packs both reminders into the arguments under two keys. onResume reads them back, calls
 * attachToHost if either is missing, and otherwise wires the buttons and fills the description
 * from the existing reminder. Confirming posts a message, swaps the reminders through the reminder
 * manager and then calls attachToHost. Cancel, a background tap and the back press only call
 * attachToHost.
 */
package app.reminder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.DuplicateReminderDialogBinding;

import org.greenrobot.eventbus.EventBus;

import app.fragment.BaseFragment;

import nl.caiway.R;
import nl.soldetor.delta.model.Reminder;
import nl.soldetor.delta.model.event.OnShowMessageEvent;

import app.ui2.ArgsBuilder;
import app.ui2.ResourceProvider;

public class ReplaceReminderDialog extends BaseFragment {

    DuplicateReminderDialogBinding binding;
    public Reminder sameTimeReminder;
    public Reminder newReminder;

    ResourceProvider strings;
    ReminderManager reminderManager;

    private String descriptionText;
    boolean isShowing;

    private void onReplaceClick(View view) {
        // The message uses the new reminder's program title and is posted on the default EventBus
        // before the swap.
        EventBus.getDefault().post(new OnShowMessageEvent(String.format(strings.getString(R.string.reminder_notification_add), newReminder.program.title), false));
        // The existing same-time reminder is passed first and the new one second.
        reminderManager.replaceReminder(sameTimeReminder, newReminder);
        attachToHost();
    }

    private void onCancelClick(View view) {
        attachToHost();
    }

    private void onDismissClick(View view) {
        attachToHost();
    }

    /**
     * These two keys must match the ones onResume reads.
     */
    public static ReplaceReminderDialog newInstance(Reminder sameTimeReminder, Reminder newReminder) {
        ReplaceReminderDialog fragment = new ReplaceReminderDialog();
        fragment.setArguments(new ArgsBuilder().putParcelable("ARG_REMINDER_AT_SAME_TIME", sameTimeReminder).putParcelable("ARG_NEW_REMINDER", newReminder).build());
        return fragment;
    }

    /**
     * Only the first argument's program title and channel name fill the template; binding and
     * descriptionText must come from onCreateView.
     */
    public void updateDescription(Reminder reminder, Reminder newReminder) {
        binding.descriptionText.setText(String.format(descriptionText, reminder.program.title, reminder.channel.name));
    }

    @Override
    public boolean handlesBackPress() {
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DuplicateReminderDialogBinding.inflate(inflater, container, false);

        // Loaded once per view creation so each onResume can format it again.
        descriptionText = strings.getString(R.string.replace_reminder_description);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        sameTimeReminder = getSafeArguments().getParcelable("ARG_REMINDER_AT_SAME_TIME");
        newReminder = getSafeArguments().getParcelable("ARG_NEW_REMINDER");

        // Close when either reminder is missing from the arguments
        if (sameTimeReminder == null || newReminder == null) {
            attachToHost();
            return;
        }

        // Wired only once both reminders are known non-null, since the replace handler
        // dereferences both.
        binding.confirmButton.setOnClickListener(this::onReplaceClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.backgroundDialog.setOnClickListener(this::onDismissClick);

        updateDescription(sameTimeReminder, newReminder);
    }
}
