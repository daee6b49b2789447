/*
 * Exposes the child views of the search_popular_layout tree, rooted at a CoordinatorLayout,
 * through public final fields. inflate builds the tree and hands the root to bind, which can also
 * wrap an existing tree. bind requires the app bar, the loader, the popular results list and the
 * popular search results text, and it throws a NullPointerException naming the first one missing.
 * emptyCatchupText alone is optional and may be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import nl.caiway.R;
import nl.soldetor.delta.view.AutofitRecyclerView;

public final class SearchPopularBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Null when the tree has no empty_catchup_text view, so every use must check for null first.
   */
  @Nullable
  public final AppCompatTextView emptyCatchupText;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final AutofitRecyclerView popularResults;

  @NonNull
  public final AppCompatTextView popularSearchResults;

  /**
   * Only bind calls this; every argument except emptyCatchupText was checked to be non-null.
   */
  private SearchPopularBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @Nullable AppCompatTextView emptyCatchupText,
      @NonNull ContentLoadingProgressBar loader, @NonNull AutofitRecyclerView popularResults,
      @NonNull AppCompatTextView popularSearchResults) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyCatchupText = emptyCatchupText;
    this.loader = loader;
    this.popularResults = popularResults;
    this.popularSearchResults = popularSearchResults;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params at inflation; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.search_popular_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPopularBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If the app bar is found but loader is missing, id holds loader at the break, and
    // popular_results and popular_search_results are then not searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Optional: this view may be absent from the layout.
      AppCompatTextView emptyCatchupText = ViewBindings.findChildViewById(rootView,
          R.id.empty_catchup_text);

      // The optional lookup above never assigns id, so its absence can never be what the error
      // message reports.
      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.popular_results;
      AutofitRecyclerView popularResults = ViewBindings.findChildViewById(rootView, id);
      if (popularResults == null) {
        break missingId;
      }

      id = R.id.popular_search_results;
      AppCompatTextView popularSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (popularSearchResults == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout fails with ClassCastException for any other root type.
      return new SearchPopularBinding((CoordinatorLayout) rootView, appBarLayout, emptyCatchupText,
          loader, popularResults, popularSearchResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
