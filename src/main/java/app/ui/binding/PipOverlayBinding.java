/*
 * Gives typed access to the two views of the pip_overlay layout, an error TextView and a bordering
 * FrameLayout. bind requires both, throws naming the first ID it cannot find, and otherwise wraps
 * the ConstraintLayout root that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class PipOverlayBinding {
  private final ConstraintLayout rootView;

  public final TextView errorText;

  public final FrameLayout miniSwipePipBorder;

  private PipOverlayBinding(ConstraintLayout rootView, TextView errorText,
      FrameLayout miniSwipePipBorder) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.miniSwipePipBorder = miniSwipePipBorder;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false, so parent only supplies layout parameters. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  public static PipOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pip_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PipOverlayBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If error_text is missing, the break leaves id as error_text, and mini_swipe_pip_border is
    // never searched.
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.mini_swipe_pip_border;
      FrameLayout miniSwipePipBorder = ViewBindings.findChildViewById(rootView, id);
      if (miniSwipePipBorder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new PipOverlayBinding((ConstraintLayout) rootView, errorText, miniSwipePipBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
