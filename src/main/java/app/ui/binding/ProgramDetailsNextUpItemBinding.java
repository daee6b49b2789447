/*
 * Wraps the layout for one next-up list item. inflate creates the view and passes it to bind,
 * which finds both text views by id and throws with the missing id's resource name if either is
 * absent. The root is cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import nl.caiway.R;

public final class ProgramDetailsNextUpItemBinding {
  private final ConstraintLayout rootView;

  /**
   * The field name differs from its id: it is found under program_details_next_up_item_sub_text.
   */
  public final TextView nextUpItemSubText;

  public final TextView nextUpItemTitle;

  private ProgramDetailsNextUpItemBinding(ConstraintLayout rootView,
      TextView nextUpItemSubText, TextView nextUpItemTitle) {
    this.rootView = rootView;
    this.nextUpItemSubText = nextUpItemSubText;
    this.nextUpItemTitle = nextUpItemTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgramDetailsNextUpItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true. A null parent is
    // therefore fine when attachToParent is false.
    View root = inflater.inflate(R.layout.program_details_next_up_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgramDetailsNextUpItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The sub text is checked before the title, so when both are missing the exception names the
      // sub-text id.
      id = R.id.program_details_next_up_item_sub_text;
      TextView nextUpItemSubText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextUpItemSubText == null) {
        break missingId;
      }

      id = R.id.program_details_next_up_item_title;
      TextView nextUpItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextUpItemTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ProgramDetailsNextUpItemBinding((ConstraintLayout) rootView, nextUpItemSubText,
          nextUpItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
