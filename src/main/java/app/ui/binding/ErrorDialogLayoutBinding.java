/*
 * Wraps the error-dialog layout and exposes its root and child views as typed fields. inflate
 * builds the view tree and passes it to bind. bind looks up each required child in a fixed order
 * and builds the binding only when every one is found; otherwise it throws an exception naming the
 * first id it could not find. The root view is stored twice, once as the root and once as
 * dialogFrame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import nl.caiway.R;

public final class ErrorDialogLayoutBinding {
  /**
   * Root of the layout. bind casts the view it is given to FrameLayout, so a root of any other
   * class fails with ClassCastException.
   */
  private final FrameLayout rootView;

  public final View dialogBackground;

  public final LinearLayout dialogContainer;

  /**
   * This is the same object as rootView, because bind passes the root into both constructor
   * parameters.
   */
  public final FrameLayout dialogFrame;

  public final Button dismiss;

  public final AppCompatTextView errorDescription;

  public final AppCompatTextView errorTitle;

  private ErrorDialogLayoutBinding(FrameLayout rootView, View dialogBackground,
      LinearLayout dialogContainer, FrameLayout dialogFrame,
      Button dismiss, AppCompatTextView errorDescription,
      AppCompatTextView errorTitle) {
    this.rootView = rootView;
    this.dialogBackground = dialogBackground;
    this.dialogContainer = dialogContainer;
    this.dialogFrame = dialogFrame;
    this.dismiss = dismiss;
    this.errorDescription = errorDescription;
    this.errorTitle = errorTitle;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ErrorDialogLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach set to false, so it only uses parent for layout params.
    // Attaching is left to the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.error_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorDialogLayoutBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the view that
    // was missing. For example, a layout without dialog_container reaches the throw with id set to
    // R.id.dialog_container.
    missingId: {
      id = R.id.dialog_background;
      View dialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackground == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      LinearLayout dialogContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the given view, so the root is taken
      // directly here instead of being looked up.
      FrameLayout dialogFrame = (FrameLayout) rootView;

      id = R.id.dismiss;
      Button dismiss = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.tv_error_description;
      AppCompatTextView errorDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      AppCompatTextView errorTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      return new ErrorDialogLayoutBinding((FrameLayout) rootView, dialogBackground, dialogContainer,
          dialogFrame, dismiss, errorDescription, errorTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
