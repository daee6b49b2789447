/*
 * Attaches a typed reference to the single required child view of the banner dot item layout.
 * inflate creates the layout without attaching it, adds it to the parent only when asked, and then
 * passes the root to bind. bind either returns a holder for that child or throws an exception that
 * names the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class BannerDotItemBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView bannerDot;

  private BannerDotItemBinding(final LinearLayout rootView,
      final AppCompatImageView bannerDot) {
    this.rootView = rootView;
    this.bannerDot = bannerDot;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BannerDotItemBinding bind(View rootView) {
    // id names the view that could not be found in the exception below.
    int id;
    // A break out of this labeled block skips the return, so control falls through to the name
    // lookup and throw below; only a successful lookup returns.
    missingId: {
      AppCompatImageView bannerDot = ViewBindings.findChildViewById(rootView, R.id.banner_dot);
      if (bannerDot == null) {
        id = R.id.banner_dot;
        break missingId;
      }

      // The root must be a LinearLayout; a root of any other type fails here with
      // ClassCastException.
      return new BannerDotItemBinding((LinearLayout) rootView, bannerDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BannerDotItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_dot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
