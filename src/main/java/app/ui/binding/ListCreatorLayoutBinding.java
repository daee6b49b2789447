/*
 * Gives typed access to the list creator layout through twelve public view fields. inflate creates
 * the layout detached, attaches it when asked, and calls bind. bind looks up each required child
 * in a fixed order and throws at the first one it cannot find, so any binding it returns has every
 * field set. rootLayout and the private rootView are the same RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class ListCreatorLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final View dragger;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Guideline guideline;

  /**
   * This is the same object as rootView. bind gets it by casting the root, not by a lookup, so it
   * is never reported missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final ConstraintLayout radioButton;

  @NonNull
  public final AppCompatEditText titleField;

  @NonNull
  public final AppCompatTextView titleList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout tvButton;

  /**
   * Reached only from bind after every lookup has succeeded. It stores the views without any
   * further checks.
   */
  private ListCreatorLayoutBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageButton backButton,
      @NonNull final ConstraintLayout buttonContainer, @NonNull final View dragger,
      @NonNull final TextView errorText, @NonNull final Guideline guideline,
      @NonNull final RelativeLayout rootLayout, @NonNull final AppCompatButton nextButton,
      @NonNull final ConstraintLayout radioButton, @NonNull final AppCompatEditText titleField,
      @NonNull final AppCompatTextView titleList, @NonNull final Toolbar toolbar,
      @NonNull final ConstraintLayout tvButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonContainer = buttonContainer;
    this.dragger = dragger;
    this.errorText = errorText;
    this.guideline = guideline;
    this.rootLayout = rootLayout;
    this.nextButton = nextButton;
    this.radioButton = radioButton;
    this.titleField = titleField;
    this.titleList = titleList;
    this.toolbar = toolbar;
    this.tvButton = tvButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCreatorLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks run in field order and stop at the first null, so only one missing view is ever
    // reported. If both next_button and toolbar are absent, the message names next_button, because
    // its check comes first.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the children of the root, not the root itself, and returns null
      // when nothing matches. The result is cast to the local's type, so a view of another class
      // with this id throws ClassCastException.
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.dragger;
      View dragger = ViewBindings.findChildViewById(rootView, id);
      if (dragger == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException before the
      // remaining lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.next_button;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.radio_button;
      ConstraintLayout radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.title_field;
      AppCompatEditText titleField = ViewBindings.findChildViewById(rootView, id);
      if (titleField == null) {
        break missingId;
      }

      id = R.id.title_list;
      AppCompatTextView titleList = ViewBindings.findChildViewById(rootView, id);
      if (titleList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_button;
      ConstraintLayout tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      return new ListCreatorLayoutBinding((RelativeLayout) rootView, backButton, buttonContainer,
          dragger, errorText, guideline, rootLayout, nextButton, radioButton, titleField, titleList,
          toolbar, tvButton);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that id into the readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListCreatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent shape the root's layout params without
    // attaching it. addView then attaches it only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.list_creator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
