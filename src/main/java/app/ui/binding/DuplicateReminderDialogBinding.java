/*
 * Binds a confirmation dialog layout with a background view, a title, a description, and confirm
 * and cancel text views, all required. inflate builds the layout and delegates to bind. bind looks
 * up the six children in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. It builds the binding only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class DuplicateReminderDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View backgroundDialog;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final AppCompatTextView titleText;

  private DuplicateReminderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundDialog, @NonNull AppCompatTextView cancelButton,
      @NonNull AppCompatTextView confirmButton, @NonNull AppCompatTextView descriptionText,
      @NonNull ConstraintLayout dialog, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backgroundDialog = backgroundDialog;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.descriptionText = descriptionText;
    this.dialog = dialog;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuplicateReminderDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, when a check breaks out of this block, it holds
    // the id that was not found; e.g. if cancel_button is present but confirm_button is not, the
    // exception names confirm_button and the four later lookups never run.
    missingId: {
      id = R.id.background_dialog;
      View backgroundDialog = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDialog == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all the children were found.
      return new DuplicateReminderDialogBinding((ConstraintLayout) rootView, backgroundDialog,
          cancelButton, confirmButton, descriptionText, dialog, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DuplicateReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, and the root is added by hand after
    // inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.duplicate_reminder_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
