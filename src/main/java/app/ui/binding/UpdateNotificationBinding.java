/*
 * Binds the update_notification_layout views: a title, a message, a logo image, and update and
 * close buttons under a ConstraintLayout root. inflate creates the tree and hands it to bind. bind
 * resolves the five ids in order and returns a binding only when all of them are found. Otherwise
 * it throws a NullPointerException naming the first missing id, so no field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class UpdateNotificationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  /**
   * This is typed as the framework ImageView, not an AppCompat subclass. Any ImageView subclass in
   * the layout satisfies the assignment in bind.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final AppCompatButton updateButton;

  @NonNull
  public final AppCompatTextView updateMessage;

  @NonNull
  public final AppCompatTextView updateTitle;

  private UpdateNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull ImageView logoImage,
      @NonNull AppCompatButton updateButton, @NonNull AppCompatTextView updateMessage,
      @NonNull AppCompatTextView updateTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.logoImage = logoImage;
    this.updateButton = updateButton;
    this.updateMessage = updateMessage;
    this.updateTitle = updateTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to the addView call below. That call needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.update_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateNotificationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error that names its id.
    int id;
    // The order is close_button, logo_image, update_button, update_message, update_title. If both
    // buttons are missing, only close_button is reported, because it is checked first.
    missingId: {
      id = R.id.close_button;
      // close_button is also used by another layout. findChildViewById only searches below this
      // root, so views in other trees never match.
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.update_button;
      AppCompatButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_message;
      AppCompatTextView updateMessage = ViewBindings.findChildViewById(rootView, id);
      if (updateMessage == null) {
        break missingId;
      }

      id = R.id.update_title;
      AppCompatTextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      // The root cast comes after every lookup. A wrong root type therefore surfaces only when all
      // children exist.
      return new UpdateNotificationBinding((ConstraintLayout) rootView, closeButton, logoImage,
          updateButton, updateMessage, updateTitle);
    }
    // The resource name is resolved only on failure and includes the package and type, for example
    // ending in ":id/update_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
