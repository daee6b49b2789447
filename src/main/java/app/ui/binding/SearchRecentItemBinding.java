/*
 * Wraps a search_recent_item tree, whose root is a ConstraintLayout, and exposes its icons, text
 * and holder as public final fields. inflate builds one tree from that resource and passes it to
 * bind, and bind can also wrap an existing tree. bind requires delete_icon, recent_icon and
 * search_text and throws a NullPointerException naming the first missing id. It takes searchHolder
 * from the root itself.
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
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class SearchRecentItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView recentIcon;

  /**
   * Same view as the one getRoot returns, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout searchHolder;

  @NonNull
  public final AppCompatTextView searchText;

  /**
   * Only bind calls this, once the three looked-up views were found.
   */
  private SearchRecentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteIcon, @NonNull AppCompatImageView recentIcon,
      @NonNull ConstraintLayout searchHolder, @NonNull AppCompatTextView searchText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.recentIcon = recentIcon;
    this.searchHolder = searchHolder;
    this.searchText = searchText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // otherwise parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.search_recent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // searchHolder comes from the root rather than a lookup, so it never sets id and can never be
    // reported missing; if recent_icon is absent, id holds recent_icon at the break and
    // search_text is not searched.
    missingId: {
      id = R.id.delete_icon;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.recent_icon;
      AppCompatImageView recentIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentIcon == null) {
        break missingId;
      }

      // The root layout itself serves as the search holder.
      ConstraintLayout searchHolder = (ConstraintLayout) rootView;

      // The root was already cast above, so a root that is not a ConstraintLayout fails with
      // ClassCastException before this lookup.
      id = R.id.search_text;
      AppCompatTextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new SearchRecentItemBinding((ConstraintLayout) rootView, deleteIcon, recentIcon,
          searchHolder, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
