/*
 * Binds a selection dialog layout made of a container, a window view, a settings icon, a list, a
 * stroke view and a title, all required. inflate builds the layout and passes it to bind. bind
 * checks the six children in order and throws a NullPointerException naming the first missing id.
 * Only after all succeed does it cast the root to ConstraintLayout and build the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class SelectFavoritesDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialog;

  /**
   * dialogWindow and stroke are typed as plain View, so any view class with these ids passes the
   * lookup.
   */
  @NonNull
  public final View dialogWindow;

  @NonNull
  public final AppCompatImageView iconSettings;

  /**
   * Assigned from the lookup as RecyclerView, so a view of another class under select_recyclerview
   * throws ClassCastException in bind.
   */
  @NonNull
  public final RecyclerView selectRecyclerview;

  @NonNull
  public final View stroke;

  @NonNull
  public final AppCompatTextView titleDialog;

  private SelectFavoritesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialog, @NonNull View dialogWindow,
      @NonNull AppCompatImageView iconSettings, @NonNull RecyclerView selectRecyclerview,
      @NonNull View stroke, @NonNull AppCompatTextView titleDialog) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.dialogWindow = dialogWindow;
    this.iconSettings = iconSettings;
    this.selectRecyclerview = selectRecyclerview;
    this.stroke = stroke;
    this.titleDialog = titleDialog;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFavoritesDialogBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first null lookup with id still set to it; e.g. if icon_settings is
    // missing, select_recyclerview, stroke and title_dialog are never looked up and the message
    // names icon_settings.
    missingId: {
      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.dialog_window;
      View dialogWindow = ViewBindings.findChildViewById(rootView, id);
      if (dialogWindow == null) {
        break missingId;
      }

      id = R.id.icon_settings;
      AppCompatImageView iconSettings = ViewBindings.findChildViewById(rootView, id);
      if (iconSettings == null) {
        break missingId;
      }

      id = R.id.select_recyclerview;
      RecyclerView selectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (selectRecyclerview == null) {
        break missingId;
      }

      id = R.id.stroke;
      View stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      AppCompatTextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      return new SelectFavoritesDialogBinding((ConstraintLayout) rootView, dialog, dialogWindow,
          iconSettings, selectRecyclerview, stroke, titleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectFavoritesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the root is added after inflation, and bind
    // then runs on the attached view.
    View root = inflater.inflate(R.layout.select_favorites_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
