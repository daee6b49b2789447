/*
 * Binds the lists layout: seventeen public fields, sixteen filled by child lookups and one,
 * rootLayout, by casting the root. inflate builds the layout detached, optionally adds it to the
 * parent, and hands it to bind. bind walks the lookups in a fixed order and stops at the first
 * miss with a NullPointerException naming that resource, so a returned binding never holds a null
 * field. Both getRoot() and rootLayout return the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class ListsLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton addButton;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final View blockingLoadingView;

  @NonNull
  public final View dragger;

  @NonNull
  public final AppCompatTextView favoriteListErrorText;

  @NonNull
  public final RecyclerView favoritesListsRecyclerView;

  /**
   * This is the same reference as rootView. It comes from casting the root, not from a lookup, so
   * it has no missing-view check.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final AppCompatTextView loginRequired;

  @NonNull
  public final AppCompatTextView loginRequiredDescription;

  @NonNull
  public final View stroke;

  @NonNull
  public final View strokeBottom;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Only bind constructs this class, and only after all sixteen lookups have returned non-null
   * views.
   */
  private ListsLayoutBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageButton addButton,
      @NonNull final AppCompatImageButton backButton, @NonNull final View blockingLoadingView,
      @NonNull final View dragger, @NonNull final AppCompatTextView favoriteListErrorText,
      @NonNull final RecyclerView favoritesListsRecyclerView,
      @NonNull final RelativeLayout rootLayout,
      @NonNull final ContentLoadingProgressBar loader, @NonNull final AppCompatButton loginButton,
      @NonNull final ConstraintLayout loginLayout,
      @NonNull final AppCompatTextView loginRequired,
      @NonNull final AppCompatTextView loginRequiredDescription, @NonNull final View stroke,
      @NonNull final View strokeBottom, @NonNull final AppCompatTextView titleText,
      @NonNull final Toolbar toolbar, @NonNull final Guideline topGuideline) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.blockingLoadingView = blockingLoadingView;
    this.dragger = dragger;
    this.favoriteListErrorText = favoriteListErrorText;
    this.favoritesListsRecyclerView = favoritesListsRecyclerView;
    this.rootLayout = rootLayout;
    this.loader = loader;
    this.loginButton = loginButton;
    this.loginLayout = loginLayout;
    this.loginRequired = loginRequired;
    this.loginRequiredDescription = loginRequiredDescription;
    this.stroke = stroke;
    this.strokeBottom = strokeBottom;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.topGuideline = topGuideline;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed check breaks out with id still set to that view's resource. For example, if only
    // stroke_bottom is absent, the twelve lookups before it succeed, the thirteenth returns null,
    // and the message names stroke_bottom. The later lookups never run.
    missingId: {
      id = R.id.add_button;
      // findChildViewById looks through the root's children and returns null when no view has this
      // id. Assigning its generic result to a typed local casts it, so a view of a different class
      // with a matching id fails with ClassCastException instead of null.
      AppCompatImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blocking_loading_view;
      // Declared as a plain View, so any view class with this id is accepted.
      View blockingLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingLoadingView == null) {
        break missingId;
      }

      id = R.id.dragger;
      View dragger = ViewBindings.findChildViewById(rootView, id);
      if (dragger == null) {
        break missingId;
      }

      id = R.id.favorite_list_error_text;
      AppCompatTextView favoriteListErrorText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteListErrorText == null) {
        break missingId;
      }

      id = R.id.favorites_lists_recycler_view;
      RecyclerView favoritesListsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesListsRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // partway through the lookups.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.loader;
      // The found view must be a ContentLoadingProgressBar or a subclass of it; a plain
      // ProgressBar with this id fails the cast.
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_layout;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.login_required;
      AppCompatTextView loginRequired = ViewBindings.findChildViewById(rootView, id);
      if (loginRequired == null) {
        break missingId;
      }

      id = R.id.login_required_description;
      AppCompatTextView loginRequiredDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginRequiredDescription == null) {
        break missingId;
      }

      id = R.id.stroke;
      View stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.stroke_bottom;
      View strokeBottom = ViewBindings.findChildViewById(rootView, id);
      if (strokeBottom == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving it the same reference that rootLayout already
      // holds.
      return new ListsLayoutBinding((RelativeLayout) rootView, addButton, backButton,
          blockingLoadingView, dragger, favoriteListErrorText, favoritesListsRecyclerView,
          rootLayout, loader, loginButton, loginLayout, loginRequired, loginRequiredDescription,
          stroke, strokeBottom, titleText, toolbar, topGuideline);
    }
    // Reached only by a break, so id always holds the lookup that failed; getResourceName converts
    // it into the text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent for layout params but does not attach the view. The lines below
    // add it only when attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.lists_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
