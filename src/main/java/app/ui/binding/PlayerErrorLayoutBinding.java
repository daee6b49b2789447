/*
 * Binds a player error dialog layout: a background frame, a dialog container, a title, a message,
 * and close and try-again buttons, all required. inflate builds the layout and passes it to bind.
 * bind checks the six children in order and throws a NullPointerException naming the first missing
 * id. Only after all six are found does it cast the root to ConstraintLayout and return the
 * binding.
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

public final class PlayerErrorLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to AppCompatButton, so a view of another class with this id
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final FrameLayout dialogBackground;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final AppCompatTextView errorTitle;

  @NonNull
  public final AppCompatButton tryAgainButton;

  private PlayerErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull ConstraintLayout dialog,
      @NonNull FrameLayout dialogBackground, @NonNull AppCompatTextView errorMessage,
      @NonNull AppCompatTextView errorTitle, @NonNull AppCompatButton tryAgainButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialog = dialog;
    this.dialogBackground = dialogBackground;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.tryAgainButton = tryAgainButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before its null check, and the block is left at the first miss, so
    // later lookups are skipped and id names that miss; e.g. a missing error_message leaves
    // error_title and try_again_button unchecked.
    missingId: {
      id = R.id.close_button;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog;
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

      id = R.id.try_again_button;
      AppCompatButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      return new PlayerErrorLayoutBinding((ConstraintLayout) rootView, closeButton, dialog,
          dialogBackground, errorMessage, errorTitle, tryAgainButton);
    }
    // getResourceName turns the id into its full package:type/entry name for the message; an id
    // unknown to the resources would throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlayerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since it receives the root through
    // addView before binding.
    View root = inflater.inflate(R.layout.player_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
