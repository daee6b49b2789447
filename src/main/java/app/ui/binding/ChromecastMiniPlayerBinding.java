/*
 * Gives typed access to the views of the mini player layout. inflate creates the layout and passes
 * its root to bind. bind looks up each of the twelve required children in order and throws at the
 * first one missing, so every field of a returned instance is non-null. The root is held as a
 * FrameLayout and returned unchanged by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class ChromecastMiniPlayerBinding {
  private final FrameLayout rootView;

  public final AppCompatTextView castingStateText;

  public final AppCompatTextView ccConnecting;

  public final ConstraintLayout ccConnectingLayout;

  public final ProgressBar ccConnectingProgress;

  /**
   * This is a plain ProgressBar, while the view with the same cc_playback_progress ID in the
   * expanded player binding is a seek bar. Code written against one field type cannot take the
   * other.
   */
  public final ProgressBar ccPlaybackProgress;

  public final ConstraintLayout ccPlayerControls;

  public final ConstraintLayout ccPlayerHolder;

  public final AppCompatImageView coverImage;

  public final ProgressBar loadingIndicator;

  public final ImageButton pausePlayButton;

  public final AppCompatTextView subTitleText;

  public final AppCompatTextView titleText;

  /**
   * Private, so instances come only from bind, which passes the views in this parameter order.
   * Several parameters share a type, so swapped arguments would compile yet bind the wrong views.
   */
  private ChromecastMiniPlayerBinding(FrameLayout rootView,
      AppCompatTextView castingStateText, AppCompatTextView ccConnecting,
      ConstraintLayout ccConnectingLayout, ProgressBar ccConnectingProgress,
      ProgressBar ccPlaybackProgress, ConstraintLayout ccPlayerControls,
      ConstraintLayout ccPlayerHolder, AppCompatImageView coverImage,
      ProgressBar loadingIndicator, ImageButton pausePlayButton,
      AppCompatTextView subTitleText, AppCompatTextView titleText) {
    this.rootView = rootView;
    this.castingStateText = castingStateText;
    this.ccConnecting = ccConnecting;
    this.ccConnectingLayout = ccConnectingLayout;
    this.ccConnectingProgress = ccConnectingProgress;
    this.ccPlaybackProgress = ccPlaybackProgress;
    this.ccPlayerControls = ccPlayerControls;
    this.ccPlayerHolder = ccPlayerHolder;
    this.coverImage = coverImage;
    this.loadingIndicator = loadingIndicator;
    this.pausePlayButton = pausePlayButton;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false, so the returned view is the layout root and parent only supplies its
   * layout parameters. With attachToParent true, addView is called on parent, so parent must then
   * be non-null.
   */
  public static ChromecastMiniPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chromecast_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views below rootView for each required ID. rootView itself must be a FrameLayout,
   * or the cast at the end throws once all lookups have passed.
   */
  public static ChromecastMiniPlayerBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check skips construction, with id naming the lookup that returned null. For
    // example, if cc_connecting is absent, the search stops there and the exception names
    // cc_connecting, even if later views such as cc_player_holder are missing too.
    missingId: {
      id = R.id.casting_state_text;
      AppCompatTextView castingStateText = ViewBindings.findChildViewById(rootView, id);
      if (castingStateText == null) {
        break missingId;
      }

      id = R.id.cc_connecting;
      AppCompatTextView ccConnecting = ViewBindings.findChildViewById(rootView, id);
      if (ccConnecting == null) {
        break missingId;
      }

      id = R.id.cc_connecting_layout;
      ConstraintLayout ccConnectingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ccConnectingLayout == null) {
        break missingId;
      }

      id = R.id.cc_connecting_progress;
      ProgressBar ccConnectingProgress = ViewBindings.findChildViewById(rootView, id);
      if (ccConnectingProgress == null) {
        break missingId;
      }

      id = R.id.cc_playback_progress;
      ProgressBar ccPlaybackProgress = ViewBindings.findChildViewById(rootView, id);
      if (ccPlaybackProgress == null) {
        break missingId;
      }

      id = R.id.cc_player_controls;
      ConstraintLayout ccPlayerControls = ViewBindings.findChildViewById(rootView, id);
      if (ccPlayerControls == null) {
        break missingId;
      }

      id = R.id.cc_player_holder;
      ConstraintLayout ccPlayerHolder = ViewBindings.findChildViewById(rootView, id);
      if (ccPlayerHolder == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.pause_play_button;
      ImageButton pausePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (pausePlayButton == null) {
        break missingId;
      }

      id = R.id.sub_title_text;
      AppCompatTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views, so no field of the new
      // instance is null.
      return new ChromecastMiniPlayerBinding((FrameLayout) rootView, castingStateText, ccConnecting,
          ccConnectingLayout, ccConnectingProgress, ccPlaybackProgress, ccPlayerControls,
          ccPlayerHolder, coverImage, loadingIndicator, pausePlayButton, subTitleText, titleText);
    }
    // Only a break reaches this line. It converts the failing integer ID into its resource name so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
