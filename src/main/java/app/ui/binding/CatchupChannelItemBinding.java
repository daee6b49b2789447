/*
 * Wraps a single channel tile so its views can be used through typed fields instead of repeated id
 * lookups. inflate builds the view tree from the catchup_channel_item layout and passes the root
 * to bind. bind finds the logo image, the lock icon and the locked overlay under the root, then
 * wraps all of them with the square root in final fields. Every call to inflate or bind returns a
 * fresh, unchanging binding around the views it was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;
import nl.soldetor.delta.view.SquareLayout;

public final class CatchupChannelItemBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final AppCompatImageView channelLogo;

  @NonNull
  public final AppCompatImageView iconLock;

  @NonNull
  public final FrameLayout lockedView;

  private CatchupChannelItemBinding(@NonNull SquareLayout rootView,
      @NonNull AppCompatImageView channelLogo, @NonNull AppCompatImageView iconLock,
      @NonNull FrameLayout lockedView) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.iconLock = iconLock;
    this.lockedView = lockedView;
  }

  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatchupChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from the
    // parent without attaching it. Attaching is done by hand below, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.catchup_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatchupChannelItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error that names its id.
    int id;
    // Lookups run in a fixed order, and id always holds the last one tried, so the first absent
    // view is the one named and later ids are never checked. For example, if icon_lock is missing,
    // id equals R.id.icon_lock when the break runs.
    missingId: {
      id = R.id.channel_logo;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, so an id set on the root would count as missing.
      AppCompatImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.icon_lock;
      AppCompatImageView iconLock = ViewBindings.findChildViewById(rootView, id);
      if (iconLock == null) {
        break missingId;
      }

      id = R.id.locked_view;
      FrameLayout lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // SquareLayout fails here with a ClassCastException instead of the missing-view error.
      return new CatchupChannelItemBinding((SquareLayout) rootView, channelLogo, iconLock,
          lockedView);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in a form such
    // as ":id/locked_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
