/*
 * Gives typed access to twenty required views of R.layout.program_group_view: toolbar buttons, a
 * NestedScrollView, an AutofitRecyclerView, a delete button, a ProgressBar, text and image views,
 * and plain marker views. inflate produces the tree and passes the root to bind. bind resolves the
 * children by ID in a fixed order, giving up at the first absent one with a NullPointerException
 * that carries its resource name. The private constructor runs only when all twenty are found, so
 * an instance never holds a null view. Its fields are final, so it stays tied to the one tree it
 * was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;
import nl.soldetor.delta.view.AutofitRecyclerView;

public final class ProgramGroupViewBinding {
  /**
   * This is the same object that was passed to bind, typed as RelativeLayout because bind casts it
   * before constructing.
   */
  private final RelativeLayout rootView;

  public final AppCompatImageButton backButton;

  public final AppCompatImageView closeRecordingSelected;

  public final AppCompatButton deleteSelectedProgramsButton;

  public final View dragger;

  public final AppCompatTextView infoStorage;

  public final ConstraintLayout infoStorageLayout;

  public final ContentLoadingProgressBar loader;

  public final NestedScrollView nestedScrollView;

  public final View overlaySelected;

  /**
   * This field has the custom AutofitRecyclerView type. The lookup in bind casts to that type, so
   * a layout with a plain RecyclerView under this ID throws ClassCastException.
   */
  public final AutofitRecyclerView programGroupRecyclerView;

  public final AppCompatTextView recordingSelectedText;

  public final ProgressBar recordingStorageProgressbar;

  public final AppCompatTextView recordingStorageStoredText;

  public final AppCompatTextView recordingStorageTotalText;

  public final RelativeLayout recordingsSelectedLayout;

  public final AppCompatImageView storageArrowIcon;

  public final AppCompatImageView storageWarningIcon;

  public final View stroke;

  public final AppCompatTextView titleProgram;

  public final Toolbar toolbar;

  /**
   * The constructor is private so instances come only from bind, which passes it non-null
   * arguments alone.
   */
  private ProgramGroupViewBinding(RelativeLayout rootView,
      AppCompatImageButton backButton,
      AppCompatImageView closeRecordingSelected,
      AppCompatButton deleteSelectedProgramsButton, View dragger,
      AppCompatTextView infoStorage, ConstraintLayout infoStorageLayout,
      ContentLoadingProgressBar loader, NestedScrollView nestedScrollView,
      View overlaySelected, AutofitRecyclerView programGroupRecyclerView,
      AppCompatTextView recordingSelectedText,
      ProgressBar recordingStorageProgressbar,
      AppCompatTextView recordingStorageStoredText,
      AppCompatTextView recordingStorageTotalText,
      RelativeLayout recordingsSelectedLayout,
      AppCompatImageView storageArrowIcon,
      AppCompatImageView storageWarningIcon, View stroke,
      AppCompatTextView titleProgram, Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeRecordingSelected = closeRecordingSelected;
    this.deleteSelectedProgramsButton = deleteSelectedProgramsButton;
    this.dragger = dragger;
    this.infoStorage = infoStorage;
    this.infoStorageLayout = infoStorageLayout;
    this.loader = loader;
    this.nestedScrollView = nestedScrollView;
    this.overlaySelected = overlaySelected;
    this.programGroupRecyclerView = programGroupRecyclerView;
    this.recordingSelectedText = recordingSelectedText;
    this.recordingStorageProgressbar = recordingStorageProgressbar;
    this.recordingStorageStoredText = recordingStorageStoredText;
    this.recordingStorageTotalText = recordingStorageTotalText;
    this.recordingsSelectedLayout = recordingsSelectedLayout;
    this.storageArrowIcon = storageArrowIcon;
    this.storageWarningIcon = storageWarningIcon;
    this.stroke = stroke;
    this.titleProgram = titleProgram;
    this.toolbar = toolbar;
  }

  /**
   * This returns the root whether or not inflate attached it. After inflating with attachToParent
   * false, the caller must add this view to a parent itself.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ProgramGroupViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent provide the root's layout params without
    // adding it; adding is left to the flag. With attachToParent true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.program_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgramGroupViewBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so after a break it still holds the ID that came back null.
    // That is why the assignment must stay ahead of each findChildViewById call.
    missingId: {
      id = R.id.back_button;
      // The lookup searches the views below rootView and casts the match to the declared type. A
      // view found under this ID with a different class throws ClassCastException, not the
      // missing-ID exception.
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_recording_selected;
      AppCompatImageView closeRecordingSelected = ViewBindings.findChildViewById(rootView, id);
      if (closeRecordingSelected == null) {
        break missingId;
      }

      id = R.id.delete_selected_programs_button;
      AppCompatButton deleteSelectedProgramsButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelectedProgramsButton == null) {
        break missingId;
      }

      id = R.id.dragger;
      View dragger = ViewBindings.findChildViewById(rootView, id);
      if (dragger == null) {
        break missingId;
      }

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

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.nested_sroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.overlay_selected;
      View overlaySelected = ViewBindings.findChildViewById(rootView, id);
      if (overlaySelected == null) {
        break missingId;
      }

      id = R.id.program_group_recycler_view;
      AutofitRecyclerView programGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (programGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.recording_selected_text;
      AppCompatTextView recordingSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (recordingSelectedText == null) {
        break missingId;
      }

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

      id = R.id.recording_storage_total_text;
      AppCompatTextView recordingStorageTotalText = ViewBindings.findChildViewById(rootView, id);
      if (recordingStorageTotalText == null) {
        break missingId;
      }

      id = R.id.recordings_selected_layout;
      RelativeLayout recordingsSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingsSelectedLayout == null) {
        break missingId;
      }

      id = R.id.storage_arrow_icon;
      AppCompatImageView storageArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (storageArrowIcon == null) {
        break missingId;
      }

      id = R.id.storage_warning_icon;
      AppCompatImageView storageWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (storageWarningIcon == null) {
        break missingId;
      }

      id = R.id.stroke;
      View stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.title_program;
      AppCompatTextView titleProgram = ViewBindings.findChildViewById(rootView, id);
      if (titleProgram == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only when all twenty lookups returned non-null. The root cast here throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new ProgramGroupViewBinding((RelativeLayout) rootView, backButton,
          closeRecordingSelected, deleteSelectedProgramsButton, dragger, infoStorage,
          infoStorageLayout, loader, nestedScrollView, overlaySelected, programGroupRecyclerView,
          recordingSelectedText, recordingStorageProgressbar, recordingStorageStoredText,
          recordingStorageTotalText, recordingsSelectedLayout, storageArrowIcon, storageWarningIcon,
          stroke, titleProgram, toolbar);
    }
    // Example: with only storage_warning_icon absent, the first sixteen lookups pass and id holds
    // R.id.storage_warning_icon, so the message names that resource. stroke, title_program and
    // toolbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
