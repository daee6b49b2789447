/*
 * Wraps the svod_asset_recording layout for one asset tile. The tile has an image, a title,
 * details text, a progress bar, lock and selection icons, an overlay, and three optional channel
 * and details views. inflate creates the views and passes the root to bind. bind looks up the
 * three optional views without checks, then the required ones in a fixed order. It stops at the
 * first missing required id and throws with its name. The root is stored twice, as rootView and as
 * container, so getRoot and container return the same object. Only the three @Nullable fields can
 * be null after a successful bind.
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

import com.google.android.material.imageview.ShapeableImageView;

import nl.caiway.R;

public final class SvodAssetRecordingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, not a child, and is assigned from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * This can be null because bind accepts a root with no channel_logo view. Callers must check it
   * before use.
   */
  @Nullable
  public final AppCompatImageView channelLogo;

  /**
   * This is optional like channelLogo: it is null when no channel_text view exists under the root.
   */
  @Nullable
  public final AppCompatTextView channelText;

  /**
   * This is null when the root has no details_layout. Views inside it that are looked up elsewhere
   * in bind are still required.
   */
  @Nullable
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final AppCompatTextView detailsText;

  @NonNull
  public final AppCompatImageView iconAssetSelected;

  @NonNull
  public final View iconGroup;

  @NonNull
  public final AppCompatImageView iconLock;

  @NonNull
  public final FrameLayout lockedView;

  @NonNull
  public final View overlayImage;

  @NonNull
  public final ProgressBar playbackProgress;

  @NonNull
  public final ShapeableImageView svodImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters are not in field order: container comes second to last, just before titleText.
   * Callers must pass arguments in exactly this sequence.
   */
  private SvodAssetRecordingBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppCompatImageView channelLogo, @Nullable AppCompatTextView channelText,
      @Nullable ConstraintLayout detailsLayout, @NonNull AppCompatTextView detailsText,
      @NonNull AppCompatImageView iconAssetSelected, @NonNull View iconGroup,
      @NonNull AppCompatImageView iconLock, @NonNull FrameLayout lockedView,
      @NonNull View overlayImage, @NonNull ProgressBar playbackProgress,
      @NonNull ShapeableImageView svodImage, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.channelText = channelText;
    this.detailsLayout = detailsLayout;
    this.detailsText = detailsText;
    this.iconAssetSelected = iconAssetSelected;
    this.iconGroup = iconGroup;
    this.iconLock = iconLock;
    this.lockedView = lockedView;
    this.overlayImage = overlayImage;
    this.playbackProgress = playbackProgress;
    this.svodImage = svodImage;
    this.container = container;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvodAssetRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.svod_asset_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvodAssetRecordingBinding bind(@NonNull View rootView) {
    // Required views break out to the missing-id error; the first three views are optional.
    int id;
    missingId: {
      // No id is recorded and nothing is checked for the first three lookups, so a missing view
      // just leaves its field null and can never trigger the error.
      AppCompatImageView channelLogo = ViewBindings.findChildViewById(rootView, R.id.channel_logo);

      AppCompatTextView channelText = ViewBindings.findChildViewById(rootView, R.id.channel_text);

      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, R.id.details_layout);

      // From here each lookup is required. id is set before the search so the error can name the
      // failed one; with details_text absent, the message names details_text.
      id = R.id.details_text;
      AppCompatTextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.icon_asset_selected;
      AppCompatImageView iconAssetSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconAssetSelected == null) {
        break missingId;
      }

      id = R.id.icon_group;
      // iconGroup and overlayImage are plain Views. Only the id matters, not the class declared in
      // the layout.
      View iconGroup = ViewBindings.findChildViewById(rootView, id);
      if (iconGroup == null) {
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
      ShapeableImageView svodImage = ViewBindings.findChildViewById(rootView, id);
      if (svodImage == null) {
        break missingId;
      }

      // The cast runs before the title_text lookup. A root that is not a ConstraintLayout fails
      // with a ClassCastException even when title_text is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already held in container.
      return new SvodAssetRecordingBinding((ConstraintLayout) rootView, channelLogo, channelText,
          detailsLayout, detailsText, iconAssetSelected, iconGroup, iconLock, lockedView,
          overlayImage, playbackProgress, svodImage, container, titleText);
    }
    // Only required ids reach this point, because the optional lookups never set id or break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
