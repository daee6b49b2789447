/*
 * Gives typed access to R.layout.program_item: a RelativeLayout root holding two text views, a
 * ProgressBar, a LinearLayout and eight image views. inflate builds the tree and delegates to
 * bind. bind resolves the twelve children in a fixed order and throws NullPointerException naming
 * the first absent ID. Otherwise it passes them all to the private constructor, so every field of
 * a returned instance is non-null and final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class ProgramItemBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView catchupBlocked;

  public final AppCompatImageView catchupBlockedLive;

  public final AppCompatImageView currentIcon;

  public final LinearLayout iconHolder;

  public final ProgressBar playbackProgress;

  public final AppCompatTextView programStartTime;

  public final AppCompatTextView programTitle;

  public final AppCompatImageView recording;

  public final AppCompatImageView recordingBlocked;

  public final AppCompatImageView recordingBlockedLive;

  public final AppCompatImageView recordingScheduled;

  public final AppCompatImageView reminderIcon;

  /**
   * The constructor is private, so each instance comes from bind after all twelve lookups have
   * succeeded.
   */
  private ProgramItemBinding(RelativeLayout rootView,
      AppCompatImageView catchupBlocked,
      AppCompatImageView catchupBlockedLive, AppCompatImageView currentIcon,
      LinearLayout iconHolder, ProgressBar playbackProgress,
      AppCompatTextView programStartTime, AppCompatTextView programTitle,
      AppCompatImageView recording, AppCompatImageView recordingBlocked,
      AppCompatImageView recordingBlockedLive,
      AppCompatImageView recordingScheduled, AppCompatImageView reminderIcon) {
    this.rootView = rootView;
    this.catchupBlocked = catchupBlocked;
    this.catchupBlockedLive = catchupBlockedLive;
    this.currentIcon = currentIcon;
    this.iconHolder = iconHolder;
    this.playbackProgress = playbackProgress;
    this.programStartTime = programStartTime;
    this.programTitle = programTitle;
    this.recording = recording;
    this.recordingBlocked = recordingBlocked;
    this.recordingBlockedLive = recordingBlockedLive;
    this.recordingScheduled = recordingScheduled;
    this.reminderIcon = reminderIcon;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ProgramItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to it below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.program_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgramItemBinding bind(View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id naming the child that
    // was not found. Children later in the sequence are then never searched.
    missingId: {
      id = R.id.catchup_blocked;
      // The match is cast to AppCompatImageView. If the view under this ID has another class,
      // ClassCastException is thrown instead of breaking out.
      AppCompatImageView catchupBlocked = ViewBindings.findChildViewById(rootView, id);
      if (catchupBlocked == null) {
        break missingId;
      }

      id = R.id.catchup_blocked_live;
      AppCompatImageView catchupBlockedLive = ViewBindings.findChildViewById(rootView, id);
      if (catchupBlockedLive == null) {
        break missingId;
      }

      id = R.id.current_icon;
      AppCompatImageView currentIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentIcon == null) {
        break missingId;
      }

      id = R.id.icon_holder;
      // Every lookup starts from rootView and searches all views below it, so children nested
      // inside this LinearLayout are found as well.
      LinearLayout iconHolder = ViewBindings.findChildViewById(rootView, id);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.playback_progress;
      ProgressBar playbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (playbackProgress == null) {
        break missingId;
      }

      id = R.id.program_start_time;
      AppCompatTextView programStartTime = ViewBindings.findChildViewById(rootView, id);
      if (programStartTime == null) {
        break missingId;
      }

      id = R.id.program_title;
      AppCompatTextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.recording;
      AppCompatImageView recording = ViewBindings.findChildViewById(rootView, id);
      if (recording == null) {
        break missingId;
      }

      id = R.id.recording_blocked;
      AppCompatImageView recordingBlocked = ViewBindings.findChildViewById(rootView, id);
      if (recordingBlocked == null) {
        break missingId;
      }

      id = R.id.recording_blocked_live;
      AppCompatImageView recordingBlockedLive = ViewBindings.findChildViewById(rootView, id);
      if (recordingBlockedLive == null) {
        break missingId;
      }

      id = R.id.recording_scheduled;
      AppCompatImageView recordingScheduled = ViewBindings.findChildViewById(rootView, id);
      if (recordingScheduled == null) {
        break missingId;
      }

      id = R.id.reminder_icon;
      AppCompatImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ProgramItemBinding((RelativeLayout) rootView, catchupBlocked, catchupBlockedLive,
          currentIcon, iconHolder, playbackProgress, programStartTime, programTitle, recording,
          recordingBlocked, recordingBlockedLive, recordingScheduled, reminderIcon);
    }
    // Example: with only recording_scheduled absent, ten lookups succeed and id holds
    // R.id.recording_scheduled. The message ends in ":id/recording_scheduled", and reminder_icon
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
