/*
 * Gives typed access to the required child views of the catchup_channel_list_layout tree through
 * public final fields. inflate builds the tree from that resource and forwards the root to bind,
 * and bind can also wrap a tree inflated elsewhere. bind finds all eight children by id and either
 * returns a complete instance or throws a NullPointerException naming the first id it did not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;
import nl.soldetor.delta.view.AutofitRecyclerView;

public final class CatchupChannelListBinding {
  /**
   * Private and returned by getRoot; bind casts the root to RelativeLayout, so it must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatTextView channelName;

  @NonNull
  public final View dragger;

  @NonNull
  public final AppCompatTextView emptyCatchupText;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final AutofitRecyclerView programsCatchupChannelRecyclerView;

  @NonNull
  public final View stroke;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind once all eight lookups returned non-null views.
   */
  private CatchupChannelListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull AppCompatTextView channelName,
      @NonNull View dragger, @NonNull AppCompatTextView emptyCatchupText,
      @NonNull ContentLoadingProgressBar loader,
      @NonNull AutofitRecyclerView programsCatchupChannelRecyclerView, @NonNull View stroke,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.channelName = channelName;
    this.dragger = dragger;
    this.emptyCatchupText = emptyCatchupText;
    this.loader = loader;
    this.programsCatchupChannelRecyclerView = programsCatchupChannelRecyclerView;
    this.stroke = stroke;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatchupChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.catchup_channel_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatchupChannelListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are tried alphabetically by field name; if back_button and channel_name exist but
    // dragger does not, id holds dragger at the break, the message names it, and loader and the
    // rest are never searched.
    missingId: {
      id = R.id.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.channel_name;
      AppCompatTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.dragger;
      View dragger = ViewBindings.findChildViewById(rootView, id);
      if (dragger == null) {
        break missingId;
      }

      id = R.id.empty_catchup_text;
      AppCompatTextView emptyCatchupText = ViewBindings.findChildViewById(rootView, id);
      if (emptyCatchupText == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.programs_catchup_channel_recycler_view;
      AutofitRecyclerView programsCatchupChannelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (programsCatchupChannelRecyclerView == null) {
        break missingId;
      }

      id = R.id.stroke;
      View stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup, so a wrong root type is only reported
      // when all eight children exist, and then as ClassCastException.
      return new CatchupChannelListBinding((RelativeLayout) rootView, backButton, channelName,
          dragger, emptyCatchupText, loader, programsCatchupChannelRecyclerView, stroke, toolbar);
    }
    // Only reached through a break, so id always names a view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
