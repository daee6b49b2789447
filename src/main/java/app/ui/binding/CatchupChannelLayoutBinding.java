/*
 * Holds typed references to a channel grid, its empty-state text and its loading bar, all found
 * under a RelativeLayout root. inflate turns the catchup_channel_layout resource into views and
 * delegates to bind. bind resolves the three children by id and either returns a complete binding
 * or throws, naming the first id it could not find. The fields are final, so pointing the binding
 * at other views means building a new one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;
import nl.soldetor.delta.view.AutofitRecyclerView;

public final class CatchupChannelLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutofitRecyclerView catchupChannelsRecyclerView;

  @NonNull
  public final AppCompatTextView emptyChannelsText;

  /**
   * ContentLoadingProgressBar is the androidx bar that delays its show and hide calls so a short
   * load does not make it flash. This binding only keeps the reference.
   */
  @NonNull
  public final ContentLoadingProgressBar loader;

  private CatchupChannelLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AutofitRecyclerView catchupChannelsRecyclerView,
      @NonNull AppCompatTextView emptyChannelsText, @NonNull ContentLoadingProgressBar loader) {
    this.rootView = rootView;
    this.catchupChannelsRecyclerView = catchupChannelsRecyclerView;
    this.emptyChannelsText = emptyChannelsText;
    this.loader = loader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatchupChannelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through addView, so a null
    // parent with attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.catchup_channel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatchupChannelLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error that names its id.
    int id;
    // The recycler view is checked first, then the empty text, then the loader. If, say, both the
    // text and the loader are missing, only empty_channels_text is reported.
    missingId: {
      id = R.id.catchup_channels_recycler_view;
      // The type comes from the assignment target, so a view in the layout with this id but of
      // another class fails with a ClassCastException rather than the missing-view error.
      AutofitRecyclerView catchupChannelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (catchupChannelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_channels_text;
      AppCompatTextView emptyChannelsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelsText == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last step. An absent child is therefore always reported
      // before a wrong root type.
      return new CatchupChannelLayoutBinding((RelativeLayout) rootView, catchupChannelsRecyclerView,
          emptyChannelsText, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
