/*
 * Binds a player container layout holding the video surface, its holder frames, overlay frames,
 * and a reminder dialog. Most of the reminder views appear in both a plain and a landscape
 * variant. All twenty children are required in the one layout, so both variants must be present at
 * once. inflate builds the layout and delegates to bind. bind checks the children in
 * alphabetical-by-id order, throws a NullPointerException naming the first missing one, and builds
 * the binding only when every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class PlayerHolderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout animOverlay;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View backgroundDialog;

  @NonNull
  public final AppCompatTextView cancelButton;

  /**
   * Each Landscape field holds a separate view from its plain counterpart; both are bound at the
   * same time, so code updating the reminder must choose which set to touch.
   */
  @NonNull
  public final AppCompatTextView cancelButtonLandscape;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatTextView confirmButtonLandscape;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView descriptionTextLandscape;

  /**
   * Has no plain counterpart: only the landscape variant carries a separate description title
   * view.
   */
  @NonNull
  public final AppCompatTextView descriptionTitleTextLandscape;

  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final FrameLayout overlayHolder;

  @NonNull
  public final ConstraintLayout reminderDialog;

  @NonNull
  public final ConstraintLayout reminderDialogLandscape;

  /**
   * Also landscape-only, yet bind still requires it.
   */
  @NonNull
  public final FrameLayout reminderDividerLandscape;

  @NonNull
  public final AppCompatImageView reminderIcon;

  @NonNull
  public final AppCompatImageView reminderIconLandscape;

  /**
   * Bind assigns the lookup result to this type, so a view of another class under surface_view
   * throws ClassCastException there.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView titleTextLandscape;

  @NonNull
  public final FrameLayout videoHolder;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PlayerHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout animOverlay, @NonNull View backgroundDialog,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView cancelButtonLandscape,
      @NonNull AppCompatTextView confirmButton,
      @NonNull AppCompatTextView confirmButtonLandscape,
      @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView descriptionTextLandscape,
      @NonNull AppCompatTextView descriptionTitleTextLandscape,
      @NonNull ConstraintLayout dialog, @NonNull FrameLayout overlayHolder,
      @NonNull ConstraintLayout reminderDialog,
      @NonNull ConstraintLayout reminderDialogLandscape,
      @NonNull FrameLayout reminderDividerLandscape, @NonNull AppCompatImageView reminderIcon,
      @NonNull AppCompatImageView reminderIconLandscape, @NonNull SurfaceView surfaceView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView titleTextLandscape,
      @NonNull FrameLayout videoHolder) {
    this.rootView = rootView;
    this.animOverlay = animOverlay;
    this.backgroundDialog = backgroundDialog;
    this.cancelButton = cancelButton;
    this.cancelButtonLandscape = cancelButtonLandscape;
    this.confirmButton = confirmButton;
    this.confirmButtonLandscape = confirmButtonLandscape;
    this.descriptionText = descriptionText;
    this.descriptionTextLandscape = descriptionTextLandscape;
    this.descriptionTitleTextLandscape = descriptionTitleTextLandscape;
    this.dialog = dialog;
    this.overlayHolder = overlayHolder;
    this.reminderDialog = reminderDialog;
    this.reminderDialogLandscape = reminderDialogLandscape;
    this.reminderDividerLandscape = reminderDividerLandscape;
    this.reminderIcon = reminderIcon;
    this.reminderIconLandscape = reminderIconLandscape;
    this.surfaceView = surfaceView;
    this.titleText = titleText;
    this.titleTextLandscape = titleTextLandscape;
    this.videoHolder = videoHolder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerHolderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failed id; e.g. if every view through dialog exists but overlay_holder does not,
    // the eleventh lookup breaks out, the remaining nine are skipped, and the message names
    // overlay_holder.
    missingId: {
      id = R.id.anim_overlay;
      FrameLayout animOverlay = ViewBindings.findChildViewById(rootView, id);
      if (animOverlay == null) {
        break missingId;
      }

      id = R.id.background_dialog;
      View backgroundDialog = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDialog == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Landscape lookups sit next to their plain counterparts, so a layout lacking the whole
      // landscape set is reported at cancel_button_landscape, the first landscape id checked.
      id = R.id.cancel_button_landscape;
      AppCompatTextView cancelButtonLandscape = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonLandscape == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_button_landscape;
      AppCompatTextView confirmButtonLandscape = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonLandscape == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.description_text_landscape;
      AppCompatTextView descriptionTextLandscape = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextLandscape == null) {
        break missingId;
      }

      id = R.id.description_title_text_landscape;
      AppCompatTextView descriptionTitleTextLandscape = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitleTextLandscape == null) {
        break missingId;
      }

      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.overlay_holder;
      FrameLayout overlayHolder = ViewBindings.findChildViewById(rootView, id);
      if (overlayHolder == null) {
        break missingId;
      }

      id = R.id.reminder_dialog;
      ConstraintLayout reminderDialog = ViewBindings.findChildViewById(rootView, id);
      if (reminderDialog == null) {
        break missingId;
      }

      id = R.id.reminder_dialog_landscape;
      ConstraintLayout reminderDialogLandscape = ViewBindings.findChildViewById(rootView, id);
      if (reminderDialogLandscape == null) {
        break missingId;
      }

      id = R.id.reminder_divider_landscape;
      FrameLayout reminderDividerLandscape = ViewBindings.findChildViewById(rootView, id);
      if (reminderDividerLandscape == null) {
        break missingId;
      }

      id = R.id.reminder_icon;
      AppCompatImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      id = R.id.reminder_icon_landscape;
      AppCompatImageView reminderIconLandscape = ViewBindings.findChildViewById(rootView, id);
      if (reminderIconLandscape == null) {
        break missingId;
      }

      // Assigning to SurfaceView checks the view's class here: a different class under this id
      // throws ClassCastException, not the missing-view error.
      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_text_landscape;
      AppCompatTextView titleTextLandscape = ViewBindings.findChildViewById(rootView, id);
      if (titleTextLandscape == null) {
        break missingId;
      }

      id = R.id.video_holder;
      FrameLayout videoHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoHolder == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The root cast is the last check
      // and fails with ClassCastException if the root is not a ConstraintLayout.
      return new PlayerHolderBinding((ConstraintLayout) rootView, animOverlay, backgroundDialog,
          cancelButton, cancelButtonLandscape, confirmButton, confirmButtonLandscape,
          descriptionText, descriptionTextLandscape, descriptionTitleTextLandscape, dialog,
          overlayHolder, reminderDialog, reminderDialogLandscape, reminderDividerLandscape,
          reminderIcon, reminderIconLandscape, surfaceView, titleText, titleTextLandscape,
          videoHolder);
    }
    // id still holds the value set before the failed lookup, and getResourceName expands it to the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlayerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.player_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
