/*
 * Binds a sort-list dialog layout with an icon, a list and a title, all required. inflate builds
 * the layout and passes its root to bind. bind checks the three children in order and throws a
 * NullPointerException naming the first missing id. Otherwise it casts the root to
 * ConstraintLayout and returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class SelectSortListDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView selectRecyclerview;

  @NonNull
  public final AppCompatTextView titleDialog;

  private SelectSortListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull RecyclerView selectRecyclerview,
      @NonNull AppCompatTextView titleDialog) {
    this.rootView = rootView;
    this.icon = icon;
    this.selectRecyclerview = selectRecyclerview;
    this.titleDialog = titleDialog;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSortListDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view; e.g. if the icon
    // is found but select_recyclerview is absent, bind stops before title_dialog and the message
    // names select_recyclerview.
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

      return new SelectSortListDialogBinding((ConstraintLayout) rootView, icon, selectRecyclerview,
          titleDialog);
    }
    // getResourceName gives the full package:type/entry name, and it throws instead if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectSortListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.select_sort_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
