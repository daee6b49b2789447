/*
 * Collects the views of the search_layout resource under a ConstraintLayout root: a back button, a
 * clear icon, a text field, a frame, an inner layout and a stroke view. inflate builds the tree
 * and passes it to bind. bind resolves the six ids one after another and returns a binding with
 * every field set. Otherwise it throws a NullPointerException naming the first id it could not
 * find. The binding keeps plain references and never changes them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class SearchLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton clearIcon;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final FrameLayout searchFrame;

  /**
   * This is found by id below the root, so it is a nested view distinct from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * The stroke is held as a plain View, so no subclass cast applies. Any view type carrying this
   * id satisfies bind.
   */
  @NonNull
  public final View stroke;

  private SearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageButton clearIcon,
      @NonNull AppCompatEditText searchEditText, @NonNull FrameLayout searchFrame,
      @NonNull ConstraintLayout searchLayout, @NonNull View stroke) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearIcon = clearIcon;
    this.searchEditText = searchEditText;
    this.searchFrame = searchFrame;
    this.searchLayout = searchLayout;
    this.stroke = stroke;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Passing attachToParent true with
    // a null parent fails when addView is called.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error that names its id.
    int id;
    // The checks stop at the first absent view. If search_edit_text is missing, the frame, inner
    // layout and stroke are not looked up, and the error names search_edit_text.
    missingId: {
      id = R.id.back_button;
      // The back_button id also appears in another layout. The search is scoped to this root's
      // descendants, so only the view in this tree is matched.
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      AppCompatImageButton clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_frame;
      FrameLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.stroke;
      View stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A non-ConstraintLayout root throws a
      // ClassCastException here.
      return new SearchLayoutBinding((ConstraintLayout) rootView, backButton, clearIcon,
          searchEditText, searchFrame, searchLayout, stroke);
    }
    // getResourceName returns the package:type/entry form, so the message ends with ":id/" and the
    // missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
