/*
 * Binds the four required child views of the search_recent_layout tree, rooted at a
 * ConstraintLayout, to public final fields. inflate builds the tree from that resource and passes
 * the root to bind, which can also wrap an existing tree. bind searches the children
 * alphabetically by field name and throws a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;
import nl.soldetor.delta.view.AutofitRecyclerView;

public final class SearchRecentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deleteAllText;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final AutofitRecyclerView recentSearchRecyclerview;

  /**
   * Found by id among the root's descendants, so it is a different view from the root even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout removeAllRecentButton;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private SearchRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView deleteAllText, @NonNull ImageView deleteIcon,
      @NonNull AutofitRecyclerView recentSearchRecyclerview,
      @NonNull ConstraintLayout removeAllRecentButton) {
    this.rootView = rootView;
    this.deleteAllText = deleteAllText;
    this.deleteIcon = deleteIcon;
    this.recentSearchRecyclerview = recentSearchRecyclerview;
    this.removeAllRecentButton = removeAllRecentButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; a true attachToParent needs it to be non-null.
    View root = inflater.inflate(R.layout.search_recent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, with delete_all_text and delete_icon present but recent_search_recyclerview
    // missing, the error names the recycler view and remove_all_recent_button is never searched.
    missingId: {
      id = R.id.delete_all_text;
      AppCompatTextView deleteAllText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllText == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.recent_search_recyclerview;
      AutofitRecyclerView recentSearchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchRecyclerview == null) {
        break missingId;
      }

      id = R.id.remove_all_recent_button;
      ConstraintLayout removeAllRecentButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAllRecentButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new SearchRecentBinding((ConstraintLayout) rootView, deleteAllText, deleteIcon,
          recentSearchRecyclerview, removeAllRecentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
