/*
 * Gives typed access to the views of R.layout.favorite_channel_selector_layout: toolbar buttons, a
 * title, loaders, a RecyclerView and plain marker views. inflate builds the view tree and hands
 * its root to bind. bind finds each required child in a fixed order and throws at the first one
 * that is absent. Only a full set reaches the private constructor, so every field of an instance
 * is non-null, final and taken from one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class FavoriteChannelSelectorBinding {
  /**
   * This is the same object that bind stores as container, so getRoot() and container always
   * return one view.
   */
  private final RelativeLayout rootView;

  public final AppCompatImageButton backButton;

  public final View blockingLoadingView;

  public final RelativeLayout container;

  public final RecyclerView channelsRecyclerView;

  public final AppCompatImageButton dotsButton;

  public final View dragger;

  public final ContentLoadingProgressBar loader;

  public final View stroke;

  public final AppCompatTextView titleList;

  public final Toolbar toolbar;

  private FavoriteChannelSelectorBinding(RelativeLayout rootView,
      AppCompatImageButton backButton, View blockingLoadingView,
      RelativeLayout container, RecyclerView channelsRecyclerView,
      AppCompatImageButton dotsButton, View dragger,
      ContentLoadingProgressBar loader, View stroke,
      AppCompatTextView titleList, Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blockingLoadingView = blockingLoadingView;
    this.container = container;
    this.channelsRecyclerView = channelsRecyclerView;
    this.dotsButton = dotsButton;
    this.dragger = dragger;
    this.loader = loader;
    this.stroke = stroke;
    this.titleList = titleList;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FavoriteChannelSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets parent supply the root's layout params,
    // and the flag below decides whether to attach. A null parent only works while attachToParent
    // is false, because addView would otherwise be called on null.
    View root = inflater.inflate(R.layout.favorite_channel_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FavoriteChannelSelectorBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id naming
    // the absent view. The lookup order therefore decides which ID is reported when several are
    // missing.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the views below rootView, not rootView itself. The result is
      // cast to the declared type, so a view with this ID but another class throws
      // ClassCastException instead of breaking out.
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blocking_loading_view;
      View blockingLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingLoadingView == null) {
        break missingId;
      }

      // The root doubles as container. This cast runs before the later lookups, so a root that is
      // not a RelativeLayout throws ClassCastException even when later children are missing too.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.channels_recycler_view;
      RecyclerView channelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.dots_button;
      AppCompatImageButton dotsButton = ViewBindings.findChildViewById(rootView, id);
      if (dotsButton == null) {
        break missingId;
      }

      id = R.id.dragger;
      View dragger = ViewBindings.findChildViewById(rootView, id);
      if (dragger == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.stroke;
      View stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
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

      return new FavoriteChannelSelectorBinding((RelativeLayout) rootView, backButton,
          blockingLoadingView, container, channelsRecyclerView, dotsButton, dragger, loader, stroke,
          titleList, toolbar);
    }
    // Example: if only dots_button is absent, the first three lookups succeed and id holds
    // R.id.dots_button. The message then ends in ":id/dots_button", and dragger through toolbar
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
