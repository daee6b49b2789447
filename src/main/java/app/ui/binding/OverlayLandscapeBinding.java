/*
 * Holds direct references to the views of the overlay_landscape layout, so callers can reach each
 * control without doing their own lookups. inflate builds the view tree from that layout,
 * optionally adds it to a parent, and hands the root to bind. bind can also be called on its own
 * for a tree that was inflated elsewhere. bind looks up every required child by id in a fixed
 * order and stops at the first one that is absent. It then either passes all the views to the
 * private constructor or throws an exception that names the missing id, and every field of the
 * result is final and set once.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.annimon.paperstyle.PaperSeekBar;

import nl.caiway.R;
import nl.soldetor.delta.guide.channelpicker.ChannelPickerRecyclerView;

/**
 * Instances can only be created through bind because the constructor is private, and each one
 * stays tied to the single view tree it was built from.
 */
public final class OverlayLandscapeBinding {
  /**
   * This is the root of the bound tree, exposed through getRoot. bind casts the view it receives
   * to ConstraintLayout to fill it, so the layout's root element must be of that type.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout audioTrackIconsLayout;

  public final ConstraintLayout buttonHolder;

  public final View channelTab;

  public final ImageView dolbyIcon;

  /**
   * Filled from the view with id error_text.
   */
  public final TextView errorView;

  public final ImageView gosIcon;

  /**
   * Filled from the view with id overlay_landscape_back_to_live_button. The view under
   * overlay_landscape_startover_record_button is held in recordButton.
   */
  public final Button startOverButton;

  public final FrameLayout bottomBg;

  /**
   * Bound to the ConstraintLayout with id overlay_landscape_catchup.
   */
  public final ConstraintLayout progressContainer;

  /**
   * Bound to overlay_landscape_catchup_channel_logo.
   */
  public final ImageView channelLogo;

  /**
   * Bound to overlay_landscape_catchup_sub_text.
   */
  public final TextView programDetails;

  /**
   * Bound to overlay_landscape_catchup_title. The view under overlay_landscape_program_title is
   * held in watchingInfo.
   */
  public final TextView programTitle;

  public final ConstraintLayout catchupTitleLayout;

  /**
   * Bound to overlay_landscape_channel_picker and typed as ChannelPickerRecyclerView, so the
   * layout must declare that class, or a subclass, under this id.
   */
  public final ChannelPickerRecyclerView channelList;

  public final FrameLayout dummyPlayerHolder;

  /**
   * Bound to overlay_landscape_end_time.
   */
  public final TextView durationText;

  /**
   * Bound to overlay_landscape_fb_amount.
   */
  public final TextView seekBackwardLabel;

  /**
   * A TextView, bound to overlay_landscape_fb_amount_anim.
   */
  public final TextView seekBackwardIcon;

  /**
   * Bound to overlay_landscape_fb_button.
   */
  public final ImageButton seekBackwardButton;

  /**
   * Bound to overlay_landscape_ff_amount.
   */
  public final TextView seekForwardLabel;

  /**
   * A TextView, bound to overlay_landscape_ff_amount_anim.
   */
  public final TextView seekForwardIcon;

  /**
   * Bound to overlay_landscape_ff_button.
   */
  public final ImageButton seekForwardButton;

  /**
   * Bound to the ConstraintLayout with id overlay_landscape_live.
   */
  public final ConstraintLayout liveIndicator;

  /**
   * Bound to overlay_landscape_loading.
   */
  public final ContentLoadingProgressBar loadingIndicator;

  public final FrameLayout maxSeekIndicator;

  public final FrameLayout middleBg;

  public final ImageButton minimizeButton;

  /**
   * Bound to overlay_landscape_new_program_sub_text.
   */
  public final TextView pickerProgramTime;

  /**
   * Bound to overlay_landscape_new_program_title.
   */
  public final TextView pickerProgramTitle;

  public final ImageButton playPauseButton;

  /**
   * Bound to the ConstraintLayout with id overlay_landscape_player_overlay.
   */
  public final ConstraintLayout controlsContainer;

  /**
   * Bound to overlay_landscape_program_record_icon.
   */
  public final AppCompatImageView recordedIcon;

  /**
   * An image view, bound to overlay_landscape_program_startover_record_icon.
   */
  public final AppCompatImageView recordedLabel;

  /**
   * Bound to overlay_landscape_program_title.
   */
  public final TextView watchingInfo;

  /**
   * Bound to overlay_landscape_progress_bar.
   */
  public final ProgressBar liveProgress;

  /**
   * Bound to overlay_landscape_record_button. The startover record button is held in recordButton
   * instead.
   */
  public final Button pickerRecordButton;

  /**
   * Bound to overlay_landscape_restart_button.
   */
  public final ImageButton favoriteButton;

  public final PaperSeekBar seekBar;

  public final FrameLayout separatorLine;

  public final ImageButton settingsButton;

  /**
   * Bound to overlay_landscape_start_time.
   */
  public final TextView positionText;

  /**
   * Bound to overlay_landscape_startover_record_button.
   */
  public final Button recordButton;

  /**
   * Bound to the ConstraintLayout with id overlay_landscape_title_layout.
   */
  public final ConstraintLayout liveInfo;

  public final FrameLayout topBg;

  /**
   * Bound to overlay_landscape_watch_button.
   */
  public final Button pickerPlayButton;

  /**
   * Typed as AppCompatTextView, unlike most text fields here, so the view under progress_text must
   * be that class or a subclass.
   */
  public final AppCompatTextView progressText;

  public final TextView seekingDisabledText;

  public final Toolbar toolbar;

  /**
   * Receives the views in exactly the order bind passes them. Each parameter is named after its
   * layout id, which is why many differ from the field they fill. Many parameters share a type
   * such as TextView or ImageButton, so swapping two arguments would still compile and silently
   * attach a field to the wrong view.
   */
  private OverlayLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioTrackIconsLayout, @NonNull ConstraintLayout buttonHolder,
      @NonNull View channelTab, @NonNull ImageView dolbyIcon, @NonNull TextView errorText,
      @NonNull ImageView gosIcon, @NonNull Button overlayLandscapeBackToLiveButton,
      @NonNull FrameLayout overlayLandscapeBottomBg,
      @NonNull ConstraintLayout overlayLandscapeCatchup,
      @NonNull ImageView overlayLandscapeCatchupChannelLogo,
      @NonNull TextView overlayLandscapeCatchupSubText, @NonNull TextView overlayLandscapeCatchupTitle,
      @NonNull ConstraintLayout overlayLandscapeCatchupTitleLayout,
      @NonNull ChannelPickerRecyclerView overlayLandscapeChannelPicker,
      @NonNull FrameLayout overlayLandscapeDummyPlayerHolder,
      @NonNull TextView overlayLandscapeEndTime, @NonNull TextView overlayLandscapeFbAmount,
      @NonNull TextView overlayLandscapeFbAmountAnim,
      @NonNull ImageButton overlayLandscapeFbButton,
      @NonNull TextView overlayLandscapeFfAmount, @NonNull TextView overlayLandscapeFfAmountAnim,
      @NonNull ImageButton overlayLandscapeFfButton,
      @NonNull ConstraintLayout overlayLandscapeLive,
      @NonNull ContentLoadingProgressBar overlayLandscapeLoading,
      @NonNull FrameLayout overlayLandscapeMaxSeekIndicator,
      @NonNull FrameLayout overlayLandscapeMiddleBg,
      @NonNull ImageButton overlayLandscapeMinimizeButton,
      @NonNull TextView overlayLandscapeNewProgramSubText,
      @NonNull TextView overlayLandscapeNewProgramTitle,
      @NonNull ImageButton overlayLandscapePlayPauseButton,
      @NonNull ConstraintLayout overlayLandscapePlayerOverlay,
      @NonNull AppCompatImageView overlayLandscapeProgramRecordIcon,
      @NonNull AppCompatImageView overlayLandscapeProgramStartoverRecordIcon,
      @NonNull TextView overlayLandscapeProgramTitle, @NonNull ProgressBar overlayLandscapeProgressBar,
      @NonNull Button overlayLandscapeRecordButton,
      @NonNull ImageButton overlayLandscapeRestartButton,
      @NonNull PaperSeekBar overlayLandscapeSeekBar,
      @NonNull FrameLayout overlayLandscapeSeparatorLine,
      @NonNull ImageButton overlayLandscapeSettingsButton,
      @NonNull TextView overlayLandscapeStartTime,
      @NonNull Button overlayLandscapeStartoverRecordButton,
      @NonNull ConstraintLayout overlayLandscapeTitleLayout, @NonNull FrameLayout overlayLandscapeTopBg,
      @NonNull Button overlayLandscapeWatchButton, @NonNull AppCompatTextView progressText,
      @NonNull TextView seekingDisabledText, @NonNull Toolbar toolbar) {
    // Each assignment copies a parameter unchanged into its final field. No view is checked here,
    // because bind has already confirmed that every one is non-null.
    this.rootView = rootView;
    this.audioTrackIconsLayout = audioTrackIconsLayout;
    this.buttonHolder = buttonHolder;
    this.channelTab = channelTab;
    this.dolbyIcon = dolbyIcon;
    this.errorView = errorText;
    this.gosIcon = gosIcon;
    this.startOverButton = overlayLandscapeBackToLiveButton;
    this.bottomBg = overlayLandscapeBottomBg;
    this.progressContainer = overlayLandscapeCatchup;
    this.channelLogo = overlayLandscapeCatchupChannelLogo;
    this.programDetails = overlayLandscapeCatchupSubText;
    this.programTitle = overlayLandscapeCatchupTitle;
    this.catchupTitleLayout = overlayLandscapeCatchupTitleLayout;
    this.channelList = overlayLandscapeChannelPicker;
    this.dummyPlayerHolder = overlayLandscapeDummyPlayerHolder;
    this.durationText = overlayLandscapeEndTime;
    this.seekBackwardLabel = overlayLandscapeFbAmount;
    this.seekBackwardIcon = overlayLandscapeFbAmountAnim;
    this.seekBackwardButton = overlayLandscapeFbButton;
    this.seekForwardLabel = overlayLandscapeFfAmount;
    this.seekForwardIcon = overlayLandscapeFfAmountAnim;
    this.seekForwardButton = overlayLandscapeFfButton;
    this.liveIndicator = overlayLandscapeLive;
    this.loadingIndicator = overlayLandscapeLoading;
    this.maxSeekIndicator = overlayLandscapeMaxSeekIndicator;
    this.middleBg = overlayLandscapeMiddleBg;
    this.minimizeButton = overlayLandscapeMinimizeButton;
    this.pickerProgramTime = overlayLandscapeNewProgramSubText;
    this.pickerProgramTitle = overlayLandscapeNewProgramTitle;
    this.playPauseButton = overlayLandscapePlayPauseButton;
    this.controlsContainer = overlayLandscapePlayerOverlay;
    this.recordedIcon = overlayLandscapeProgramRecordIcon;
    this.recordedLabel = overlayLandscapeProgramStartoverRecordIcon;
    this.watchingInfo = overlayLandscapeProgramTitle;
    this.liveProgress = overlayLandscapeProgressBar;
    this.pickerRecordButton = overlayLandscapeRecordButton;
    this.favoriteButton = overlayLandscapeRestartButton;
    this.seekBar = overlayLandscapeSeekBar;
    this.separatorLine = overlayLandscapeSeparatorLine;
    this.settingsButton = overlayLandscapeSettingsButton;
    this.positionText = overlayLandscapeStartTime;
    this.recordButton = overlayLandscapeStartoverRecordButton;
    this.liveInfo = overlayLandscapeTitleLayout;
    this.topBg = overlayLandscapeTopBg;
    this.pickerPlayButton = overlayLandscapeWatchButton;
    this.progressText = progressText;
    this.seekingDisabledText = seekingDisabledText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view that bind received. When inflate was called with attachToParent false,
   * the caller still has to add this root to a container itself.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates overlay_landscape and binds it in one step. parent may be null only when
   * attachToParent is false, because the attach step calls addView on it.
   */
  @NonNull
  public static OverlayLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // params from the parent, without adding the view yet. With a null parent, the layout_
    // attributes on the root have no parent to generate params from.
    View root = inflater.inflate(R.layout.overlay_landscape, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If bind then throws for a missing view, the root has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every required view is checked before anything is constructed. Callers get either a complete
   * binding or an exception, never a binding with null fields.
   */
  @NonNull
  public static OverlayLandscapeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id of the lookup
    // that failed. The error message is built from that id.
    int id;
    // Each break below leaves this block and skips the return at its end. Reaching the code after
    // the block therefore means one lookup came back null.
    missingId: {
      id = R.id.audio_track_icons_layout;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup. In that case the first id here is the one reported. Its
      // generic result is cast to the local's declared type, so a view of another class under this
      // id fails with ClassCastException instead of breaking out.
      ConstraintLayout audioTrackIconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioTrackIconsLayout == null) {
        break missingId;
      }

      id = R.id.button_holder;
      ConstraintLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.channel_tab;
      // Typed as plain View, so any view class under channel_tab satisfies this lookup.
      View channelTab = ViewBindings.findChildViewById(rootView, id);
      if (channelTab == null) {
        break missingId;
      }

      id = R.id.dolby_icon;
      ImageView dolbyIcon = ViewBindings.findChildViewById(rootView, id);
      if (dolbyIcon == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.gos_icon;
      ImageView gosIcon = ViewBindings.findChildViewById(rootView, id);
      if (gosIcon == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_back_to_live_button;
      Button overlayLandscapeBackToLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeBackToLiveButton == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_bottom_bg;
      FrameLayout overlayLandscapeBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeBottomBg == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_catchup;
      ConstraintLayout overlayLandscapeCatchup = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeCatchup == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_catchup_channel_logo;
      ImageView overlayLandscapeCatchupChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeCatchupChannelLogo == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_catchup_sub_text;
      TextView overlayLandscapeCatchupSubText = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeCatchupSubText == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_catchup_title;
      TextView overlayLandscapeCatchupTitle = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeCatchupTitle == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_catchup_title_layout;
      ConstraintLayout overlayLandscapeCatchupTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeCatchupTitleLayout == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_channel_picker;
      // The cast to ChannelPickerRecyclerView happens on assignment. A plain RecyclerView under
      // this id would throw here rather than be reported as missing.
      ChannelPickerRecyclerView overlayLandscapeChannelPicker = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeChannelPicker == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_dummy_player_holder;
      FrameLayout overlayLandscapeDummyPlayerHolder = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeDummyPlayerHolder == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_end_time;
      TextView overlayLandscapeEndTime = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeEndTime == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_fb_amount;
      TextView overlayLandscapeFbAmount = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeFbAmount == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_fb_amount_anim;
      TextView overlayLandscapeFbAmountAnim = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeFbAmountAnim == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_fb_button;
      ImageButton overlayLandscapeFbButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeFbButton == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_ff_amount;
      TextView overlayLandscapeFfAmount = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeFfAmount == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_ff_amount_anim;
      TextView overlayLandscapeFfAmountAnim = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeFfAmountAnim == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_ff_button;
      ImageButton overlayLandscapeFfButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeFfButton == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_live;
      ConstraintLayout overlayLandscapeLive = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeLive == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_loading;
      ContentLoadingProgressBar overlayLandscapeLoading = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeLoading == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_max_seek_indicator;
      FrameLayout overlayLandscapeMaxSeekIndicator = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeMaxSeekIndicator == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_middle_bg;
      FrameLayout overlayLandscapeMiddleBg = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeMiddleBg == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_minimize_button;
      ImageButton overlayLandscapeMinimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeMinimizeButton == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_new_program_sub_text;
      TextView overlayLandscapeNewProgramSubText = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeNewProgramSubText == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_new_program_title;
      TextView overlayLandscapeNewProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeNewProgramTitle == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_play_pause_button;
      ImageButton overlayLandscapePlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapePlayPauseButton == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_player_overlay;
      ConstraintLayout overlayLandscapePlayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapePlayerOverlay == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_program_record_icon;
      AppCompatImageView overlayLandscapeProgramRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeProgramRecordIcon == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_program_startover_record_icon;
      AppCompatImageView overlayLandscapeProgramStartoverRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeProgramStartoverRecordIcon == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_program_title;
      TextView overlayLandscapeProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeProgramTitle == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_progress_bar;
      ProgressBar overlayLandscapeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeProgressBar == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_record_button;
      Button overlayLandscapeRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeRecordButton == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_restart_button;
      ImageButton overlayLandscapeRestartButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeRestartButton == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_seek_bar;
      // PaperSeekBar comes from an external library. The layout must declare that exact class, or
      // a subclass, under overlay_landscape_seek_bar.
      PaperSeekBar overlayLandscapeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeSeekBar == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_separator_line;
      FrameLayout overlayLandscapeSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeSeparatorLine == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_settings_button;
      ImageButton overlayLandscapeSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeSettingsButton == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_start_time;
      TextView overlayLandscapeStartTime = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeStartTime == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_startover_record_button;
      Button overlayLandscapeStartoverRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeStartoverRecordButton == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_title_layout;
      ConstraintLayout overlayLandscapeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeTitleLayout == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_top_bg;
      FrameLayout overlayLandscapeTopBg = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeTopBg == null) {
        break missingId;
      }

      id = R.id.overlay_landscape_watch_button;
      Button overlayLandscapeWatchButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayLandscapeWatchButton == null) {
        break missingId;
      }

      id = R.id.progress_text;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.seeking_disabled_text;
      TextView seekingDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (seekingDisabledText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is checked last, so a missing toolbar is reported only once every earlier view
      // has been found.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the root is
      // not a ConstraintLayout, and the argument order must match the constructor's parameter
      // order exactly.
      return new OverlayLandscapeBinding((ConstraintLayout) rootView, audioTrackIconsLayout,
          buttonHolder, channelTab, dolbyIcon, errorText, gosIcon, overlayLandscapeBackToLiveButton,
          overlayLandscapeBottomBg, overlayLandscapeCatchup, overlayLandscapeCatchupChannelLogo,
          overlayLandscapeCatchupSubText, overlayLandscapeCatchupTitle,
          overlayLandscapeCatchupTitleLayout, overlayLandscapeChannelPicker,
          overlayLandscapeDummyPlayerHolder, overlayLandscapeEndTime, overlayLandscapeFbAmount,
          overlayLandscapeFbAmountAnim, overlayLandscapeFbButton, overlayLandscapeFfAmount,
          overlayLandscapeFfAmountAnim, overlayLandscapeFfButton, overlayLandscapeLive,
          overlayLandscapeLoading, overlayLandscapeMaxSeekIndicator, overlayLandscapeMiddleBg,
          overlayLandscapeMinimizeButton, overlayLandscapeNewProgramSubText,
          overlayLandscapeNewProgramTitle, overlayLandscapePlayPauseButton,
          overlayLandscapePlayerOverlay, overlayLandscapeProgramRecordIcon,
          overlayLandscapeProgramStartoverRecordIcon, overlayLandscapeProgramTitle,
          overlayLandscapeProgressBar, overlayLandscapeRecordButton, overlayLandscapeRestartButton,
          overlayLandscapeSeekBar, overlayLandscapeSeparatorLine, overlayLandscapeSettingsButton,
          overlayLandscapeStartTime, overlayLandscapeStartoverRecordButton,
          overlayLandscapeTitleLayout, overlayLandscapeTopBg, overlayLandscapeWatchButton,
          progressText, seekingDisabledText, toolbar);
    }
    // Only the first missing view in lookup order is named. For example, if the first five views
    // are found but gos_icon is absent, id still holds R.id.gos_icon. getResourceName turns it
    // into a name of the form package:id/gos_icon, and that name ends the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, keeps callers from ever receiving a partly bound
    // object. The message gives the resource name but not the view type that was expected.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
