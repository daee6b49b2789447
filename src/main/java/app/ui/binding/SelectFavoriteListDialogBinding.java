/*
 * Gives typed access to the favorite list selection dialog layout: an icon, a RecyclerView for the
 * choices and a title text. inflate creates the layout and passes it to bind. bind requires all
 * three views, throws naming the first missing ID, and otherwise returns an instance whose getRoot
 * is the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class SelectFavoriteListDialogBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  /**
   * This binding only finds the RecyclerView and sets no adapter on it. The caller supplies one
   * before any items can appear.
   */
  public final RecyclerView selectRecyclerview;

  public final AppCompatTextView titleDialog;

  private SelectFavoriteListDialogBinding(ConstraintLayout rootView,
      ImageView icon, RecyclerView selectRecyclerview,
      AppCompatTextView titleDialog) {
    this.rootView = rootView;
    this.icon = icon;
    this.selectRecyclerview = selectRecyclerview;
    this.titleDialog = titleDialog;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false, so the returned view is the layout root. parent must be non-null when
   * attachToParent is true, since addView is called on it.
   */
  public static SelectFavoriteListDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_favorite_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectFavoriteListDialogBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check jumps to the error path with id naming the failed lookup. If
    // select_recyclerview is missing, for example, title_dialog is never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.select_recyclerview;
      RecyclerView selectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (selectRecyclerview == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      AppCompatTextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new SelectFavoriteListDialogBinding((ConstraintLayout) rootView, icon,
          selectRecyclerview, titleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
