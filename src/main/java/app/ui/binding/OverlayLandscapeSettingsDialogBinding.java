/*
 * Gives typed access to the thirteen views of the landscape settings dialog layout: the audio,
 * favorite-list and quality option rows with their icons and arrows, the dialog containers and two
 * stroke views. bind requires every one of them and has no optional lookups, so it either returns
 * an instance with all fields non-null or throws naming the first missing ID. inflate wraps the
 * layout inflation around bind, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class OverlayLandscapeSettingsDialogBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView arrowAudioIcon;

  public final AppCompatImageView arrowFavIcon;

  public final AppCompatImageView arrowQualityIcon;

  public final ConstraintLayout audioOptionLayout;

  /**
   * Bound from the ID dialog, not from an ID matching the field name, so a missing-view error for
   * this field names dialog.
   */
  public final ConstraintLayout dialogLayout;

  /**
   * Typed as plain View, like stroke and stroke2, so anything beyond View methods needs a cast by
   * the caller.
   */
  public final View dialogWindow;

  public final ConstraintLayout favoriteOptionLayout;

  public final AppCompatImageView icAudio;

  public final AppCompatImageView icFavoriteList;

  public final AppCompatImageView icQuality;

  public final ConstraintLayout qualityOptionLayout;

  public final View stroke;

  /**
   * Bound from the ID stroke_2. The field name drops the underscore before the digit.
   */
  public final View stroke2;

  /**
   * Private, so bind is the only caller. Several parameters share AppCompatImageView,
   * ConstraintLayout or View, so swapped arguments would compile yet attach fields to the wrong
   * views.
   */
  private OverlayLandscapeSettingsDialogBinding(ConstraintLayout rootView,
      AppCompatImageView arrowAudioIcon, AppCompatImageView arrowFavIcon,
      AppCompatImageView arrowQualityIcon, ConstraintLayout audioOptionLayout,
      ConstraintLayout dialogLayout, View dialogWindow,
      ConstraintLayout favoriteOptionLayout, AppCompatImageView icAudio,
      AppCompatImageView icFavoriteList, AppCompatImageView icQuality,
      ConstraintLayout qualityOptionLayout, View stroke,
      View stroke2) {
    this.rootView = rootView;
    this.arrowAudioIcon = arrowAudioIcon;
    this.arrowFavIcon = arrowFavIcon;
    this.arrowQualityIcon = arrowQualityIcon;
    this.audioOptionLayout = audioOptionLayout;
    this.dialogLayout = dialogLayout;
    this.dialogWindow = dialogWindow;
    this.favoriteOptionLayout = favoriteOptionLayout;
    this.icAudio = icAudio;
    this.icFavoriteList = icFavoriteList;
    this.icQuality = icQuality;
    this.qualityOptionLayout = qualityOptionLayout;
    this.stroke = stroke;
    this.stroke2 = stroke2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false, so the returned view is the layout root, and parent only provides its
   * layout parameters. addView is called on parent when attachToParent is true, so parent must be
   * non-null then.
   */
  public static OverlayLandscapeSettingsDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_landscape_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required ID among the views below rootView. rootView itself must be a
   * ConstraintLayout, or the final cast throws after the lookups pass.
   */
  public static OverlayLandscapeSettingsDialogBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check skips construction with id still naming the failed lookup. If
    // arrow_fav_icon is missing, for example, id is arrow_fav_icon and no later view is searched.
    missingId: {
      id = R.id.arrow_audio_icon;
      AppCompatImageView arrowAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowAudioIcon == null) {
        break missingId;
      }

      id = R.id.arrow_fav_icon;
      AppCompatImageView arrowFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowFavIcon == null) {
        break missingId;
      }

      id = R.id.arrow_quality_icon;
      AppCompatImageView arrowQualityIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowQualityIcon == null) {
        break missingId;
      }

      id = R.id.audio_option_layout;
      ConstraintLayout audioOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioOptionLayout == null) {
        break missingId;
      }

      id = R.id.dialog;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialog_window;
      View dialogWindow = ViewBindings.findChildViewById(rootView, id);
      if (dialogWindow == null) {
        break missingId;
      }

      id = R.id.favorite_option_layout;
      ConstraintLayout favoriteOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteOptionLayout == null) {
        break missingId;
      }

      id = R.id.ic_audio;
      AppCompatImageView icAudio = ViewBindings.findChildViewById(rootView, id);
      if (icAudio == null) {
        break missingId;
      }

      id = R.id.ic_favorite_list;
      AppCompatImageView icFavoriteList = ViewBindings.findChildViewById(rootView, id);
      if (icFavoriteList == null) {
        break missingId;
      }

      id = R.id.ic_quality;
      AppCompatImageView icQuality = ViewBindings.findChildViewById(rootView, id);
      if (icQuality == null) {
        break missingId;
      }

      id = R.id.quality_option_layout;
      ConstraintLayout qualityOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityOptionLayout == null) {
        break missingId;
      }

      id = R.id.stroke;
      View stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.stroke_2;
      View stroke2 = ViewBindings.findChildViewById(rootView, id);
      if (stroke2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new OverlayLandscapeSettingsDialogBinding((ConstraintLayout) rootView, arrowAudioIcon,
          arrowFavIcon, arrowQualityIcon, audioOptionLayout, dialogLayout, dialogWindow,
          favoriteOptionLayout, icAudio, icFavoriteList, icQuality, qualityOptionLayout, stroke,
          stroke2);
    }
    // Only a break reaches this line. The integer ID is converted to its resource name so the
    // message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
