/*
 * Holds typed references to the views of the expanded player layout, so callers can reach each
 * control without repeated ID lookups. A caller gets an instance from inflate, which creates the
 * layout and hands its root to bind, or from bind directly with a view tree inflated elsewhere.
 * bind looks up each required child by resource ID in a fixed order and throws at the first one
 * absent. A returned instance therefore has non-null references for every view except the optional
 * gradient. The fields are final and set once in the private constructor, and getRoot returns the
 * root container for attaching to a window or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.annimon.paperstyle.PaperSeekBar;

import nl.caiway.R;

public final class ChromecastExpandedPlayerBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * the root view to that type before building the instance.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout audioTrackIconsLayout;

  public final Button backToLiveButton;

  public final AppCompatTextView castingStateText;

  public final FrameLayout ccMaxSeekIndicator;

  public final PaperSeekBar ccPlaybackProgress;

  public final ProgressBar ccPlaybackProgressBar;

  public final ConstraintLayout controlsHolder;

  public final AppCompatImageView coverImage;

  public final ImageView dolbyIcon;

  public final TextView ffAmount;

  public final TextView ffAmountAnim;

  public final ImageButton ffButton;

  public final AppCompatTextView ffDisabledText;

  public final ImageView gosIcon;

  /**
   * Unlike every other view field here, this one can be null after bind, so callers must check it
   * before touching it.
   */
  public final FrameLayout gradient;

  public final ProgressBar loadingIndicator;

  public final ImageButton pausePlayButton;

  public final AppCompatTextView programEndTime;

  public final AppCompatTextView programStartTime;

  public final AppCompatTextView progressText;

  public final ImageButton restartButton;

  public final TextView rwAmount;

  public final TextView rwAmountAnim;

  public final ImageButton rwButton;

  public final ImageButton settingsButton;

  public final ImageButton stopButton;

  public final AppCompatTextView subTitleText;

  public final AppCompatTextView titleText;

  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type, such as
   * the TextView pairs for the rewind and fast-forward amounts, so reordering them or swapping
   * arguments in bind would still compile but wire fields to the wrong views.
   */
  private ChromecastExpandedPlayerBinding(ConstraintLayout rootView,
      ConstraintLayout audioTrackIconsLayout, Button backToLiveButton,
      AppCompatTextView castingStateText, FrameLayout ccMaxSeekIndicator,
      PaperSeekBar ccPlaybackProgress, ProgressBar ccPlaybackProgressBar,
      ConstraintLayout controlsHolder, AppCompatImageView coverImage,
      ImageView dolbyIcon, TextView ffAmount, TextView ffAmountAnim,
      ImageButton ffButton, AppCompatTextView ffDisabledText,
      ImageView gosIcon, FrameLayout gradient,
      ProgressBar loadingIndicator, ImageButton pausePlayButton,
      AppCompatTextView programEndTime, AppCompatTextView programStartTime,
      AppCompatTextView progressText, ImageButton restartButton,
      TextView rwAmount, TextView rwAmountAnim, ImageButton rwButton,
      ImageButton settingsButton, ImageButton stopButton,
      AppCompatTextView subTitleText, AppCompatTextView titleText,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.audioTrackIconsLayout = audioTrackIconsLayout;
    this.backToLiveButton = backToLiveButton;
    this.castingStateText = castingStateText;
    this.ccMaxSeekIndicator = ccMaxSeekIndicator;
    this.ccPlaybackProgress = ccPlaybackProgress;
    this.ccPlaybackProgressBar = ccPlaybackProgressBar;
    this.controlsHolder = controlsHolder;
    this.coverImage = coverImage;
    this.dolbyIcon = dolbyIcon;
    this.ffAmount = ffAmount;
    this.ffAmountAnim = ffAmountAnim;
    this.ffButton = ffButton;
    this.ffDisabledText = ffDisabledText;
    this.gosIcon = gosIcon;
    this.gradient = gradient;
    this.loadingIndicator = loadingIndicator;
    this.pausePlayButton = pausePlayButton;
    this.programEndTime = programEndTime;
    this.programStartTime = programStartTime;
    this.progressText = progressText;
    this.restartButton = restartButton;
    this.rwAmount = rwAmount;
    this.rwAmountAnim = rwAmountAnim;
    this.rwButton = rwButton;
    this.settingsButton = settingsButton;
    this.stopButton = stopButton;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the field itself, the same view object that was passed to bind.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation uses attachToRoot false, so the returned view is the layout's own root rather than
   * parent, and parent only supplies layout parameters for it. When attachToParent is true, the
   * root is then added with addView, so parent must be non-null in that case. bind still validates
   * the tree afterwards, so a successful inflation can throw if the layout lacks a required ID.
   */
  public static ChromecastExpandedPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chromecast_expanded_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches the views below
   * rootView. The root itself must be a ConstraintLayout, or the cast at the end throws
   * ClassCastException, and that happens only after every lookup has succeeded.
   */
  public static ChromecastExpandedPlayerBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed check jump past the constructor call to the error path
    // with id still holding the ID that failed. For example, if audio_track_icons_layout is found
    // but back_to_live_button is not, id is back_to_live_button at the break, so the exception
    // names that ID.
    missingId: {
      // id is assigned before each lookup rather than after it, so at a break it names the view
      // that was just searched for.
      id = R.id.audio_track_icons_layout;
      ConstraintLayout audioTrackIconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioTrackIconsLayout == null) {
        break missingId;
      }

      id = R.id.back_to_live_button;
      Button backToLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (backToLiveButton == null) {
        break missingId;
      }

      id = R.id.casting_state_text;
      AppCompatTextView castingStateText = ViewBindings.findChildViewById(rootView, id);
      if (castingStateText == null) {
        break missingId;
      }

      id = R.id.cc_max_seek_indicator;
      FrameLayout ccMaxSeekIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ccMaxSeekIndicator == null) {
        break missingId;
      }

      id = R.id.cc_playback_progress;
      PaperSeekBar ccPlaybackProgress = ViewBindings.findChildViewById(rootView, id);
      if (ccPlaybackProgress == null) {
        break missingId;
      }

      id = R.id.cc_playback_progress_bar;
      ProgressBar ccPlaybackProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ccPlaybackProgressBar == null) {
        break missingId;
      }

      id = R.id.controls_holder;
      ConstraintLayout controlsHolder = ViewBindings.findChildViewById(rootView, id);
      if (controlsHolder == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.dolby_icon;
      ImageView dolbyIcon = ViewBindings.findChildViewById(rootView, id);
      if (dolbyIcon == null) {
        break missingId;
      }

      id = R.id.ff_amount;
      TextView ffAmount = ViewBindings.findChildViewById(rootView, id);
      if (ffAmount == null) {
        break missingId;
      }

      id = R.id.ff_amount_anim;
      TextView ffAmountAnim = ViewBindings.findChildViewById(rootView, id);
      if (ffAmountAnim == null) {
        break missingId;
      }

      id = R.id.ff_button;
      ImageButton ffButton = ViewBindings.findChildViewById(rootView, id);
      if (ffButton == null) {
        break missingId;
      }

      id = R.id.ff_disabled_text;
      AppCompatTextView ffDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (ffDisabledText == null) {
        break missingId;
      }

      id = R.id.gos_icon;
      ImageView gosIcon = ViewBindings.findChildViewById(rootView, id);
      if (gosIcon == null) {
        break missingId;
      }

      // The gradient is optional and may be null.
      FrameLayout gradient = ViewBindings.findChildViewById(rootView, R.id.gradient);

      // The gradient lookup just above leaves id unchanged and has no break after it, so a missing
      // gradient can never reach the error path. id is reassigned here before the next check.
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

      id = R.id.program_end_time;
      AppCompatTextView programEndTime = ViewBindings.findChildViewById(rootView, id);
      if (programEndTime == null) {
        break missingId;
      }

      id = R.id.program_start_time;
      AppCompatTextView programStartTime = ViewBindings.findChildViewById(rootView, id);
      if (programStartTime == null) {
        break missingId;
      }

      id = R.id.progress_text;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.restart_button;
      ImageButton restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.rw_amount;
      TextView rwAmount = ViewBindings.findChildViewById(rootView, id);
      if (rwAmount == null) {
        break missingId;
      }

      id = R.id.rw_amount_anim;
      TextView rwAmountAnim = ViewBindings.findChildViewById(rootView, id);
      if (rwAmountAnim == null) {
        break missingId;
      }

      id = R.id.rw_button;
      ImageButton rwButton = ViewBindings.findChildViewById(rootView, id);
      if (rwButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.stop_button;
      ImageButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all required lookups returned non-null views. The cast assumes the
      // layout root is a ConstraintLayout.
      return new ChromecastExpandedPlayerBinding((ConstraintLayout) rootView, audioTrackIconsLayout,
          backToLiveButton, castingStateText, ccMaxSeekIndicator, ccPlaybackProgress,
          ccPlaybackProgressBar, controlsHolder, coverImage, dolbyIcon, ffAmount, ffAmountAnim,
          ffButton, ffDisabledText, gosIcon, gradient, loadingIndicator, pausePlayButton,
          programEndTime, programStartTime, progressText, restartButton, rwAmount, rwAmountAnim,
          rwButton, settingsButton, stopButton, subTitleText, titleText, toolbar);
    }
    // Reached only through a break, when id holds the first missing required ID in lookup order.
    // getResourceName turns the integer into a readable package:type/entry name, so the message
    // identifies the view by its layout name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout edit that drops or renames a required view is caught at bind
    // time, not later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
