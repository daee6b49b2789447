/*
 * Shows a reminder for one program and lets the user start watching it or leave. newInstance
 * stores the reminder in the fragment arguments. onCreateView inflates the layout and loads the
 * description template, so it must run before onResume. onResume then reads the reminder back,
 * wires the three click targets and fills the text. Every click and the back press end in
 * attachToHost.
 */
package app.reminder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.ReminderDialogLayoutBinding;

import app.fragment.BaseFragment;

import nl.caiway.R;
import nl.soldetor.delta.model.Reminder;

import app.programdetails.StreamViewModel;

import app.repository.ChannelRepository;

import app.ui2.ArgsBuilder;
import app.ui2.ResourceProvider;
import app.ui2.TimeFormatter;

public class ReminderDialog extends BaseFragment {

    ReminderDialogLayoutBinding binding;
    public Reminder reminder;

    ReminderManager reminderManager;
    StreamViewModel playerController;
    ChannelRepository channelSelector;
    ResourceProvider strings;


    private String descriptionText;
    boolean isShowing;

    /**
     * Requests a stream for the reminder's channel EPG entry before calling attachToHost.
     */
    private void onWatchClick(View view) {
        playerController.requestStreamForEpg(this.reminder.toChannelEpg(), false);
        attachToHost();
    }

    private void onCancelClick(View view) {
        attachToHost();
    }

    private void onDismissClick(View view) {
        attachToHost();
    }

    /**
     * The reminder travels as a Parcelable under ARG_REMINDER, the key onResume reads, so the two
     * must match.
     */
    public static ReminderDialog newInstance(Reminder reminder) {
        ReminderDialog fragment = new ReminderDialog();
        fragment.setArguments(new ArgsBuilder().putParcelable("ARG_REMINDER", reminder).build());
        return fragment;
    }

    /**
     * Fills the template, in order, with program title, channel name, the reminder's formatted
     * start time and the program's formatted end; binding and descriptionText must already be set
     * by onCreateView.
     */
    public void updateDescription(Reminder reminder) {
        binding.descriptionText.setText(String.format(descriptionText, reminder.program.title, reminder.channel.name, TimeFormatter.formatTime(reminder.startTime), TimeFormatter.formatTime(reminder.program.end)));
    }

    @Override
    public boolean handlesBackPress() {
        // Returning true reports the back press as handled.
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReminderDialogLayoutBinding.inflate(inflater, container, false);

        descriptionText = strings.getString(R.string.reminder_description);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so listeners and text are set again each time.
        reminder = getSafeArguments().getParcelable("ARG_REMINDER");

        // Close when no reminder was passed in the arguments
        if (reminder == null) {
            attachToHost();
            return;
        }

        binding.confirmButton.setOnClickListener(this::onWatchClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.backgroundDialog.setOnClickListener(this::onDismissClick);

        updateDescription(reminder);
    }
}
