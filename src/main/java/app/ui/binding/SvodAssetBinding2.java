/*
 * Binds the svod_asset_b layout, whose root is a ConstraintLayout, to eight public child views
 * found by id. inflate builds the layout detached, adds it to the parent on request, and then
 * calls bind. bind checks the children one by one in a fixed order and throws at the first absent
 * one, naming its resource. A returned binding therefore has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import nl.caiway.R;

public final class SvodAssetBinding2 {
  /**
   * Reachable only through getRoot(); none of the public fields refers to the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconLock;

  @NonNull
  public final FrameLayout lockedView;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final View overlayImage;

  @NonNull
  public final ProgressBar playbackProgress;

  @NonNull
  public final RoundedImageView svodImage;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Used only by bind after all eight lookups have found views, so it stores the arguments without
   * checking them.
   */
  private SvodAssetBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView iconLock, @NonNull final FrameLayout lockedView,
      @NonNull final AppCompatImageView logoImage, @NonNull final View overlayImage,
      @NonNull final ProgressBar playbackProgress, @NonNull final RoundedImageView svodImage,
      @NonNull final AppCompatTextView timeText, @NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.iconLock = iconLock;
    this.lockedView = lockedView;
    this.logoImage = logoImage;
    this.overlayImage = overlayImage;
    this.playbackProgress = playbackProgress;
    this.svodImage = svodImage;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvodAssetBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break leaves this block with id set to the lookup that failed, and the later lookups are
    // skipped. If svod_image and title_text are both missing, the message names svod_image,
    // because it is checked sixth and title_text eighth.
    missingId: {
      id = R.id.icon_lock;
      // findChildViewById searches the root's children and gives null when nothing has this id.
      // Storing the result in a typed local casts it, so a view of the wrong class with this id
      // throws ClassCastException.
      AppCompatImageView iconLock = ViewBindings.findChildViewById(rootView, id);
      if (iconLock == null) {
        break missingId;
      }

      id = R.id.locked_view;
      FrameLayout lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.logo_image;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.overlay_image;
      View overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.playback_progress;
      ProgressBar playbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (playbackProgress == null) {
        break missingId;
      }

      id = R.id.svod_image;
      // The view with this id must be a RoundedImageView or a subclass of it; a plain ImageView
      // would fail the cast.
      RoundedImageView svodImage = ViewBindings.findChildViewById(rootView, id);
      if (svodImage == null) {
        break missingId;
      }

      id = R.id.time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new SvodAssetBinding2((ConstraintLayout) rootView, iconLock, lockedView, logoImage,
          overlayImage, playbackProgress, svodImage, timeText, titleText);
    }
    // Only a break reaches this line, so id always names the failed view; getResourceName turns
    // that id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SvodAssetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves the view detached while the parent's layout params still apply.
    // Attaching happens below only when asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.svod_asset_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
