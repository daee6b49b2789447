/*
 * Wraps the main_content_holder tree, whose root is a CoordinatorLayout, and exposes its three
 * required FrameLayout containers. inflate creates the tree and calls bind. bind finds
 * main_holder, player_holder and top_holder in that order and throws a NullPointerException naming
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class MainContentHolderBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout mainHolder;

  @NonNull
  public final FrameLayout playerHolder;

  @NonNull
  public final FrameLayout topHolder;

  /**
   * Called only from bind once all three containers were found.
   */
  private MainContentHolderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout mainHolder, @NonNull FrameLayout playerHolder,
      @NonNull FrameLayout topHolder) {
    this.rootView = rootView;
    this.mainHolder = mainHolder;
    this.playerHolder = playerHolder;
    this.topHolder = topHolder;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching with a null parent would fail at addView
    // below.
    View root = inflater.inflate(R.layout.main_content_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If main_holder exists but player_holder does not, id holds player_holder at the break and
    // top_holder is not searched.
    missingId: {
      id = R.id.main_holder;
      FrameLayout mainHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainHolder == null) {
        break missingId;
      }

      id = R.id.player_holder;
      FrameLayout playerHolder = ViewBindings.findChildViewById(rootView, id);
      if (playerHolder == null) {
        break missingId;
      }

      id = R.id.top_holder;
      FrameLayout topHolder = ViewBindings.findChildViewById(rootView, id);
      if (topHolder == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast with ClassCastException.
      return new MainContentHolderBinding((CoordinatorLayout) rootView, mainHolder, playerHolder,
          topHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
