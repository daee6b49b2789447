/*
 * Holds the check icon and title views of one select_check_list_item row. inflate builds the row,
 * optionally attaches it, and passes it to bind. bind looks up both children and either returns a
 * binding or throws with the id of the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class SelectCheckListItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView checkIcon;

  public final AppCompatTextView itemTitle;

  private SelectCheckListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkIcon, @NonNull AppCompatTextView itemTitle) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCheckListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to produce layout params. It must be non-null when attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.select_check_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCheckListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // check_icon is looked up first, so if both views are missing, the error names check_icon.
      id = R.id.check_icon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root view is not a ConstraintLayout.
      return new SelectCheckListItemBinding((ConstraintLayout) rootView, checkIcon, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
