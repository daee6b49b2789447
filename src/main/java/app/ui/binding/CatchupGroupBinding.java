/*
 * Binds the required child views of the catchup_group_layout tree to public final fields so
 * callers use them without their own lookups. inflate creates the tree from that resource and
 * hands its root to bind, which can also be applied to an existing tree. bind resolves eight
 * children by id in a set order and returns a filled instance, or throws a NullPointerException
 * carrying the name of the first id that was absent.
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

public final class CatchupGroupBinding {
  /**
   * Returned by getRoot; it must be a RelativeLayout because bind casts it when constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AutofitRecyclerView catchupGroupRecyclerView;

  @NonNull
  public final View dragger;

  @NonNull
  public final AppCompatTextView emptyCatchupGroupText;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final View stroke;

  @NonNull
  public final AppCompatTextView titleProgram;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind constructs instances, and only after every child was found, which keeps each field
   * non-null.
   */
  private CatchupGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton backButton,
      @NonNull AutofitRecyclerView catchupGroupRecyclerView, @NonNull View dragger,
      @NonNull AppCompatTextView emptyCatchupGroupText, @NonNull ContentLoadingProgressBar loader,
      @NonNull View stroke, @NonNull AppCompatTextView titleProgram, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.catchupGroupRecyclerView = catchupGroupRecyclerView;
    this.dragger = dragger;
    this.emptyCatchupGroupText = emptyCatchupGroupText;
    this.loader = loader;
    this.stroke = stroke;
    this.titleProgram = titleProgram;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatchupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; addView then attaches it if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.catchup_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatchupGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step records its id before testing the result, so at a break id names the missing view;
    // with back_button found but catchup_group_recycler_view missing, the error names the recycler
    // view and dragger onward are skipped.
    missingId: {
      id = R.id.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.catchup_group_recycler_view;
      AutofitRecyclerView catchupGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (catchupGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.dragger;
      View dragger = ViewBindings.findChildViewById(rootView, id);
      if (dragger == null) {
        break missingId;
      }

      id = R.id.empty_catchup_group_text;
      AppCompatTextView emptyCatchupGroupText = ViewBindings.findChildViewById(rootView, id);
      if (emptyCatchupGroupText == null) {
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

      id = R.id.title_program;
      AppCompatTextView titleProgram = ViewBindings.findChildViewById(rootView, id);
      if (titleProgram == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup and fails here with
      // ClassCastException.
      return new CatchupGroupBinding((RelativeLayout) rootView, backButton, catchupGroupRecyclerView,
          dragger, emptyCatchupGroupText, loader, stroke, titleProgram, toolbar);
    }
    // getResourceName yields the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
