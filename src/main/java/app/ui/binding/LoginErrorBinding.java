/*
 * Binds the login_error_layout views: a title, a message, a close button, a background frame and
 * an inner dialog container under a ConstraintLayout root. inflate creates the tree and hands it
 * to bind. bind finds each child in order and wraps them in a binding whose fields never change.
 * If any id cannot be found, it throws a NullPointerException naming that id instead of returning
 * a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class LoginErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  /**
   * This is a nested ConstraintLayout found by id below the root. It is a separate object from
   * rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout dialog;

  /**
   * The background frame is required like every other view. A layout without dialog_background
   * cannot be bound.
   */
  @NonNull
  public final FrameLayout dialogBackground;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final AppCompatTextView errorTitle;

  private LoginErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull ConstraintLayout dialog,
      @NonNull FrameLayout dialogBackground, @NonNull AppCompatTextView errorMessage,
      @NonNull AppCompatTextView errorTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialog = dialog;
    this.dialogBackground = dialogBackground;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is login_error_layout while the class name omits "layout". Renaming the
    // resource means changing this reference.
    View root = inflater.inflate(R.layout.login_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginErrorBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error that names its id.
    int id;
    // The order is close_button, dialog, dialog_background, error_message, error_title. The first
    // one missing ends the search, and id names it.
    missingId: {
      id = R.id.close_button;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog;
      // findChildViewById does not match rootView itself, so the dialog id must sit on a
      // descendant, not on the root.
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.dialog_background;
      FrameLayout dialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackground == null) {
        break missingId;
      }

      id = R.id.error_message;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_title;
      AppCompatTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type.
      return new LoginErrorBinding((ConstraintLayout) rootView, closeButton, dialog,
          dialogBackground, errorMessage, errorTitle);
    }
    // The message carries the full resource name, for example ending in ":id/error_title" when
    // only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
