/*
 * Holds typed references to the children of R.layout.recording_storage_layout: a progress bar,
 * several text views, and three groups that each pair a plain View with two text views inside
 * their own ConstraintLayout. inflate builds the layout and delegates to bind. bind looks up each
 * child by id in a fixed order and throws a NullPointerException as soon as one is absent.
 * Otherwise every field is filled through the private constructor. All fields are required, so a
 * returned binding never holds a null reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class RecordingStorageBinding {
  /**
   * This is the same instance as rootContainer, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView infoStorage;

  @NonNull
  public final ConstraintLayout infoStorageLayout;

  @NonNull
  public final ConstraintLayout legendaLayout;

  /**
   * This field is the root view itself rather than a looked-up child, so changing it affects the
   * whole layout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ProgressBar recordingStorageProgressbar;

  @NonNull
  public final AppCompatTextView recordingStorageStoredText;

  @NonNull
  public final AppCompatTextView recordingStorageTitle;

  @NonNull
  public final AppCompatTextView recordingStorageTotalText;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are available
   * without a cast. The same holds for storageRecordedDot and storageScheduledDot.
   */
  @NonNull
  public final View storageAvailableDot;

  @NonNull
  public final AppCompatTextView storageAvailableHours;

  @NonNull
  public final ConstraintLayout storageAvailableLayout;

  @NonNull
  public final AppCompatTextView storageAvailableText;

  @NonNull
  public final AppCompatTextView storageMessage;

  @NonNull
  public final View storageRecordedDot;

  @NonNull
  public final AppCompatTextView storageRecordedHours;

  @NonNull
  public final ConstraintLayout storageRecordedLayout;

  @NonNull
  public final AppCompatTextView storageRecordedText;

  @NonNull
  public final View storageScheduledDot;

  @NonNull
  public final AppCompatTextView storageScheduledHours;

  @NonNull
  public final ConstraintLayout storageScheduledLayout;

  @NonNull
  public final AppCompatTextView storageScheduledText;

  /**
   * Many parameters share the type AppCompatTextView or ConstraintLayout, so two of them passed in
   * the wrong order would still compile. The call in bind must follow this parameter order
   * exactly.
   */
  private RecordingStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView infoStorage, @NonNull ConstraintLayout infoStorageLayout,
      @NonNull ConstraintLayout legendaLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull ProgressBar recordingStorageProgressbar,
      @NonNull AppCompatTextView recordingStorageStoredText,
      @NonNull AppCompatTextView recordingStorageTitle,
      @NonNull AppCompatTextView recordingStorageTotalText, @NonNull View storageAvailableDot,
      @NonNull AppCompatTextView storageAvailableHours,
      @NonNull ConstraintLayout storageAvailableLayout,
      @NonNull AppCompatTextView storageAvailableText, @NonNull AppCompatTextView storageMessage,
      @NonNull View storageRecordedDot, @NonNull AppCompatTextView storageRecordedHours,
      @NonNull ConstraintLayout storageRecordedLayout,
      @NonNull AppCompatTextView storageRecordedText, @NonNull View storageScheduledDot,
      @NonNull AppCompatTextView storageScheduledHours,
      @NonNull ConstraintLayout storageScheduledLayout,
      @NonNull AppCompatTextView storageScheduledText) {
    this.rootView = rootView;
    this.infoStorage = infoStorage;
    this.infoStorageLayout = infoStorageLayout;
    this.legendaLayout = legendaLayout;
    this.rootContainer = rootContainer;
    this.recordingStorageProgressbar = recordingStorageProgressbar;
    this.recordingStorageStoredText = recordingStorageStoredText;
    this.recordingStorageTitle = recordingStorageTitle;
    this.recordingStorageTotalText = recordingStorageTotalText;
    this.storageAvailableDot = storageAvailableDot;
    this.storageAvailableHours = storageAvailableHours;
    this.storageAvailableLayout = storageAvailableLayout;
    this.storageAvailableText = storageAvailableText;
    this.storageMessage = storageMessage;
    this.storageRecordedDot = storageRecordedDot;
    this.storageRecordedHours = storageRecordedHours;
    this.storageRecordedLayout = storageRecordedLayout;
    this.storageRecordedText = storageRecordedText;
    this.storageScheduledDot = storageScheduledDot;
    this.storageScheduledHours = storageScheduledHours;
    this.storageScheduledLayout = storageScheduledLayout;
    this.storageScheduledText = storageScheduledText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recording_storage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind applies the same required-view checks to inflated trees and
    // caller-supplied trees.
    return bind(root);
  }

  @NonNull
  public static RecordingStorageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the missing view's id,
    // which skips the constructor call. The return is reached only when all lookups succeed.
    missingId: {
      id = R.id.info_storage;
      AppCompatTextView infoStorage = ViewBindings.findChildViewById(rootView, id);
      if (infoStorage == null) {
        break missingId;
      }

      id = R.id.info_storage_layout;
      ConstraintLayout infoStorageLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoStorageLayout == null) {
        break missingId;
      }

      id = R.id.legenda_layout;
      ConstraintLayout legendaLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendaLayout == null) {
        break missingId;
      }

      // The root counts as the rootContainer child, so it needs no lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the progress bar and later views
      // are searched.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.recording_storage_progressbar;
      ProgressBar recordingStorageProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (recordingStorageProgressbar == null) {
        break missingId;
      }

      id = R.id.recording_storage_stored_text;
      AppCompatTextView recordingStorageStoredText = ViewBindings.findChildViewById(rootView, id);
      if (recordingStorageStoredText == null) {
        break missingId;
      }

      id = R.id.recording_storage_title;
      AppCompatTextView recordingStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordingStorageTitle == null) {
        break missingId;
      }

      id = R.id.recording_storage_total_text;
      AppCompatTextView recordingStorageTotalText = ViewBindings.findChildViewById(rootView, id);
      if (recordingStorageTotalText == null) {
        break missingId;
      }

      // Each group is checked in the order dot, hours, layout, text. So if the whole available
      // group is missing, the error names storage_available_dot.
      id = R.id.storage_available_dot;
      View storageAvailableDot = ViewBindings.findChildViewById(rootView, id);
      if (storageAvailableDot == null) {
        break missingId;
      }

      id = R.id.storage_available_hours;
      AppCompatTextView storageAvailableHours = ViewBindings.findChildViewById(rootView, id);
      if (storageAvailableHours == null) {
        break missingId;
      }

      id = R.id.storage_available_layout;
      ConstraintLayout storageAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (storageAvailableLayout == null) {
        break missingId;
      }

      id = R.id.storage_available_text;
      AppCompatTextView storageAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (storageAvailableText == null) {
        break missingId;
      }

      // storage_message is checked between the available and recorded groups. If it and
      // storage_recorded_dot are both missing, storage_message is the one reported.
      id = R.id.storage_message;
      AppCompatTextView storageMessage = ViewBindings.findChildViewById(rootView, id);
      if (storageMessage == null) {
        break missingId;
      }

      id = R.id.storage_recorded_dot;
      View storageRecordedDot = ViewBindings.findChildViewById(rootView, id);
      if (storageRecordedDot == null) {
        break missingId;
      }

      id = R.id.storage_recorded_hours;
      AppCompatTextView storageRecordedHours = ViewBindings.findChildViewById(rootView, id);
      if (storageRecordedHours == null) {
        break missingId;
      }

      id = R.id.storage_recorded_layout;
      ConstraintLayout storageRecordedLayout = ViewBindings.findChildViewById(rootView, id);
      if (storageRecordedLayout == null) {
        break missingId;
      }

      id = R.id.storage_recorded_text;
      AppCompatTextView storageRecordedText = ViewBindings.findChildViewById(rootView, id);
      if (storageRecordedText == null) {
        break missingId;
      }

      id = R.id.storage_scheduled_dot;
      View storageScheduledDot = ViewBindings.findChildViewById(rootView, id);
      if (storageScheduledDot == null) {
        break missingId;
      }

      id = R.id.storage_scheduled_hours;
      AppCompatTextView storageScheduledHours = ViewBindings.findChildViewById(rootView, id);
      if (storageScheduledHours == null) {
        break missingId;
      }

      id = R.id.storage_scheduled_layout;
      ConstraintLayout storageScheduledLayout = ViewBindings.findChildViewById(rootView, id);
      if (storageScheduledLayout == null) {
        break missingId;
      }

      id = R.id.storage_scheduled_text;
      AppCompatTextView storageScheduledText = ViewBindings.findChildViewById(rootView, id);
      if (storageScheduledText == null) {
        break missingId;
      }

      // rootView and rootContainer receive the same cast root. This cast cannot fail, because the
      // one above already succeeded.
      return new RecordingStorageBinding((ConstraintLayout) rootView, infoStorage,
          infoStorageLayout, legendaLayout, rootContainer, recordingStorageProgressbar,
          recordingStorageStoredText, recordingStorageTitle, recordingStorageTotalText,
          storageAvailableDot, storageAvailableHours, storageAvailableLayout, storageAvailableText,
          storageMessage, storageRecordedDot, storageRecordedHours, storageRecordedLayout,
          storageRecordedText, storageScheduledDot, storageScheduledHours, storageScheduledLayout,
          storageScheduledText);
    }
    // getResourceName gives the qualified package:type/entry name, so the message ends in, for
    // example, id/info_storage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
