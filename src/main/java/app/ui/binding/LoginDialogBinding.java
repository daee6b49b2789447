/*
 * Gives typed access to the views of the login_dialog layout: a title, a description, a login
 * button, a cancel control and a layout guideline, all under a ConstraintLayout root. inflate
 * creates the views and bind resolves them. bind looks up the five ids in a fixed order and stops
 * at the first missing one. It throws with that id's resource name, so a binding is only ever
 * built with every field set. Callers reach the root through getRoot, for example to put it into a
 * dialog.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class LoginDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as a text view, not a button, so clicks go through the ordinary View
   * listener. The layout must declare a matching class, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatTextView loginRequired;

  @NonNull
  public final AppCompatTextView loginRequiredDescription;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing and only anchors constraints. It
   * is still required here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline topGuideline;

  private LoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatButton loginButton,
      @NonNull AppCompatTextView loginRequired, @NonNull AppCompatTextView loginRequiredDescription,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loginButton = loginButton;
    this.loginRequired = loginRequired;
    this.loginRequiredDescription = loginRequiredDescription;
    this.topGuideline = topGuideline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. The parent, when given, is used only to
    // create fitting layout params, and attachment is then done explicitly.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error that names its id.
    int id;
    // The id is updated before each lookup, so on a break it still holds the failed one. With
    // cancel_button present but login_button absent, the message names login_button.
    missingId: {
      id = R.id.cancel_button;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_required;
      AppCompatTextView loginRequired = ViewBindings.findChildViewById(rootView, id);
      if (loginRequired == null) {
        break missingId;
      }

      id = R.id.login_required_description;
      AppCompatTextView loginRequiredDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginRequiredDescription == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The root cast runs only after all five views are found. A root of another class throws a
      // ClassCastException here.
      return new LoginDialogBinding((ConstraintLayout) rootView, cancelButton, loginButton,
          loginRequired, loginRequiredDescription, topGuideline);
    }
    // The resource name is resolved only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
