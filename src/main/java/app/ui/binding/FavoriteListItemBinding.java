/*
 * Gives typed access to the three required children of R.layout.favorite_list_item: two image
 * views and a text view. inflate creates the tree and passes its root to bind. bind looks the
 * children up in order, stops at the first absent one and throws NullPointerException with its
 * resource name. Otherwise it builds an instance whose fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class FavoriteListItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView arrowIcon;

  public final AppCompatImageView radioIcon;

  public final AppCompatTextView titleList;

  private FavoriteListItemBinding(ConstraintLayout rootView,
      AppCompatImageView arrowIcon, AppCompatImageView radioIcon,
      AppCompatTextView titleList) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.radioIcon = radioIcon;
    this.titleList = titleList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FavoriteListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. Attaching happens below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.favorite_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FavoriteListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.radio_icon;
      AppCompatImageView radioIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioIcon == null) {
        break missingId;
      }

      id = R.id.title_list;
      AppCompatTextView titleList = ViewBindings.findChildViewById(rootView, id);
      if (titleList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed. A wrong root
      // type therefore surfaces as ClassCastException, not as a missing-ID error.
      return new FavoriteListItemBinding((ConstraintLayout) rootView, arrowIcon, radioIcon,
          titleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
