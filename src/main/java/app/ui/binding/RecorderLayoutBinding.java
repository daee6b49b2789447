/*
 * Binds the recorder layout, whose root is a CoordinatorLayout, to fourteen public view fields,
 * each found by a child lookup. inflate creates the layout detached, attaches it to the parent
 * when requested, and calls bind. bind tries each lookup in a fixed order and, at the first one
 * that finds nothing, throws a NullPointerException naming that view's resource. Any binding it
 * returns therefore has all fourteen fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import nl.caiway.R;
import nl.soldetor.delta.view.RecorderViewPager;

public final class RecorderLayoutBinding {
  /**
   * This root has no matching public field here; getRoot() is the only way to reach it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView closeRecordingSelected;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final AppCompatButton deleteSelectedProgramsButton;

  @NonNull
  public final View overlaySelected;

  @NonNull
  public final TabLayout recorderTabLayout;

  @NonNull
  public final RecorderViewPager recorderViewPager;

  @NonNull
  public final AppCompatTextView recordingSelectedText;

  @NonNull
  public final RelativeLayout recordingsSelectedLayout;

  @NonNull
  public final ImageView sortButton;

  @NonNull
  public final View stroke;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final AppCompatImageView toolbarLogo;

  /**
   * Called only from bind once every lookup has produced a non-null view; it assigns fields and
   * does no checks of its own.
   */
  private RecorderLayoutBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppBarLayout appBarLayout,
      @NonNull final AppCompatImageView closeRecordingSelected,
      @NonNull final ImageView deleteButton,
      @NonNull final AppCompatButton deleteSelectedProgramsButton,
      @NonNull final View overlaySelected, @NonNull final TabLayout recorderTabLayout,
      @NonNull final RecorderViewPager recorderViewPager,
      @NonNull final AppCompatTextView recordingSelectedText,
      @NonNull final RelativeLayout recordingsSelectedLayout, @NonNull final ImageView sortButton,
      @NonNull final View stroke, @NonNull final Toolbar toolbar,
      @NonNull final RelativeLayout toolbarLayout,
      @NonNull final AppCompatImageView toolbarLogo) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.closeRecordingSelected = closeRecordingSelected;
    this.deleteButton = deleteButton;
    this.deleteSelectedProgramsButton = deleteSelectedProgramsButton;
    this.overlaySelected = overlaySelected;
    this.recorderTabLayout = recorderTabLayout;
    this.recorderViewPager = recorderViewPager;
    this.recordingSelectedText = recordingSelectedText;
    this.recordingsSelectedLayout = recordingsSelectedLayout;
    this.sortButton = sortButton;
    this.stroke = stroke;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarLogo = toolbarLogo;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecorderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups run in field order and stop at the first null, so at most one missing view is
    // named. With both sort_button and toolbar_logo absent, the nine lookups before sort_button
    // succeed, the tenth fails, and the message names sort_button.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches beneath the root and returns null when no child carries this
      // id. The typed local then casts the result, so a view with the right id but an unrelated
      // class throws ClassCastException rather than being reported missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.close_recording_selected;
      AppCompatImageView closeRecordingSelected = ViewBindings.findChildViewById(rootView, id);
      if (closeRecordingSelected == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_selected_programs_button;
      AppCompatButton deleteSelectedProgramsButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelectedProgramsButton == null) {
        break missingId;
      }

      id = R.id.overlay_selected;
      View overlaySelected = ViewBindings.findChildViewById(rootView, id);
      if (overlaySelected == null) {
        break missingId;
      }

      id = R.id.recorder_tab_layout;
      TabLayout recorderTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (recorderTabLayout == null) {
        break missingId;
      }

      id = R.id.recorder_view_pager;
      // The view found with this id must be a RecorderViewPager or a subclass of it, or the
      // assignment throws ClassCastException.
      RecorderViewPager recorderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (recorderViewPager == null) {
        break missingId;
      }

      id = R.id.recording_selected_text;
      AppCompatTextView recordingSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (recordingSelectedText == null) {
        break missingId;
      }

      id = R.id.recordings_selected_layout;
      RelativeLayout recordingsSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingsSelectedLayout == null) {
        break missingId;
      }

      id = R.id.sort_button;
      ImageView sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.stroke;
      // Any view class with this id is accepted, because the local is a plain View.
      View stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      AppCompatImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. The cast happens only after all lookups succeed, so
      // a wrong root type is detected only when every child is present.
      return new RecorderLayoutBinding((CoordinatorLayout) rootView, appBarLayout,
          closeRecordingSelected, deleteButton, deleteSelectedProgramsButton, overlaySelected,
          recorderTabLayout, recorderViewPager, recordingSelectedText, recordingsSelectedLayout,
          sortButton, stroke, toolbar, toolbarLayout, toolbarLogo);
    }
    // Reached only by breaking out, with id still holding the failed lookup; getResourceName turns
    // it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but false keeps the view detached. The code below adds it
    // only on request, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.recorder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
