/*
 * Wraps the program-details layout, a large screen whose view references are resolved once and
 * kept as typed fields. inflate builds the tree and hands it to bind. bind checks the required ids
 * one by one in a fixed order and stops at the first absent one, throwing with that id's resource
 * name. Four dialog-related views are looked up without a check and may be null. The view under
 * icons_layout is wrapped in its own nested binding instead of being stored directly.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;
import nl.caiway.R;

public final class ProgramDetailsBinding {
  public final AppBarLayout appBarLayout;

  public final ConstraintLayout buttonsIconsLayout;

  public final ConstraintLayout buttonsLayout;

  public final FrameLayout castController;

  public final ImageButton closeButton;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * May be null. bind looks this view up without a presence check, so code using this field must
   * test it before touching it.
   */
  public final CoordinatorLayout dialog;

  /**
   * Nullable for the same reason as dialog: the layout may leave it out without bind failing.
   */
  public final FrameLayout dialogBackground;

  /**
   * Nullable, unlike castController, which bind requires to be present.
   */
  public final FrameLayout dialogCastController;

  /**
   * Nullable counterpart of radioController; bind requires radioController but accepts this one
   * being absent.
   */
  public final FrameLayout dialogRadioController;

  public final ConstraintLayout durationLayout;

  public final ImageView iconWarning;

  /**
   * Holds a nested binding rather than a view. bind builds it with KijkwijzerIconsBinding.bind
   * from the subtree whose id is icons_layout.
   */
  public final KijkwijzerIconsBinding iconsLayout;

  public final ContentLoadingProgressBar loader;

  public final AppCompatImageView logoImage;

  /**
   * Typed as plain View, so bind applies no cast and any view class with this id is accepted.
   */
  public final View notificationContainerView;

  /**
   * Plain View like notificationContainerView; bind only checks that the view exists, not which
   * class it is.
   */
  public final View overlayDetails;

  public final TextView programDetailsAvailableUntil;

  public final TextView programDetailsDescription;

  public final TextView programDetailsDurationText;

  public final RoundedImageView programDetailsImage;

  public final ProgressBar programDetailsPlaybackProgress;

  public final ImageView programDetailsQualityIcon;

  public final ImageButton programDetailsRecordButton;

  public final ImageButton programDetailsReminderButton;

  public final ImageButton programDetailsRestartButton;

  public final RelativeLayout programDetailsScrollViewContent;

  public final ImageButton programDetailsShareButton;

  public final TextView programDetailsSubtext;

  public final TextView programDetailsTitle;

  public final TextView programDetailsUpcomingOnThisChannel;

  public final RecyclerView programDetailsUpcomingProgramsList;

  public final Button programDetailsWatchButton;

  public final AppCompatTextView programNotTranscoded;

  public final FrameLayout radioController;

  public final TextView recordingStorageMessage;

  public final ConstraintLayout recordingsStorageWarningLayout;

  public final NestedScrollView scroll;

  public final ConstraintLayout setButtonsLayout;

  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances come only from bind. It stores each argument
   * unchanged, including the four optional views that may be null.
   */
  private ProgramDetailsBinding(View rootView, AppBarLayout appBarLayout,
      ConstraintLayout buttonsIconsLayout, ConstraintLayout buttonsLayout,
      FrameLayout castController, ImageButton closeButton,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout dialog,
      FrameLayout dialogBackground, FrameLayout dialogCastController,
      FrameLayout dialogRadioController, ConstraintLayout durationLayout,
      ImageView iconWarning, KijkwijzerIconsBinding iconsLayout,
      ContentLoadingProgressBar loader, AppCompatImageView logoImage,
      View notificationContainerView, View overlayDetails,
      TextView programDetailsAvailableUntil,
      TextView programDetailsDescription, TextView programDetailsDurationText,
      RoundedImageView programDetailsImage,
      ProgressBar programDetailsPlaybackProgress,
      ImageView programDetailsQualityIcon,
      ImageButton programDetailsRecordButton,
      ImageButton programDetailsReminderButton,
      ImageButton programDetailsRestartButton,
      RelativeLayout programDetailsScrollViewContent,
      ImageButton programDetailsShareButton, TextView programDetailsSubtext,
      TextView programDetailsTitle,
      TextView programDetailsUpcomingOnThisChannel,
      RecyclerView programDetailsUpcomingProgramsList,
      Button programDetailsWatchButton, AppCompatTextView programNotTranscoded,
      FrameLayout radioController, TextView recordingStorageMessage,
      ConstraintLayout recordingsStorageWarningLayout, NestedScrollView scroll,
      ConstraintLayout setButtonsLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonsIconsLayout = buttonsIconsLayout;
    this.buttonsLayout = buttonsLayout;
    this.castController = castController;
    this.closeButton = closeButton;
    this.collapsingToolbar = collapsingToolbar;
    this.dialog = dialog;
    this.dialogBackground = dialogBackground;
    this.dialogCastController = dialogCastController;
    this.dialogRadioController = dialogRadioController;
    this.durationLayout = durationLayout;
    this.iconWarning = iconWarning;
    this.iconsLayout = iconsLayout;
    this.loader = loader;
    this.logoImage = logoImage;
    this.notificationContainerView = notificationContainerView;
    this.overlayDetails = overlayDetails;
    this.programDetailsAvailableUntil = programDetailsAvailableUntil;
    this.programDetailsDescription = programDetailsDescription;
    this.programDetailsDurationText = programDetailsDurationText;
    this.programDetailsImage = programDetailsImage;
    this.programDetailsPlaybackProgress = programDetailsPlaybackProgress;
    this.programDetailsQualityIcon = programDetailsQualityIcon;
    this.programDetailsRecordButton = programDetailsRecordButton;
    this.programDetailsReminderButton = programDetailsReminderButton;
    this.programDetailsRestartButton = programDetailsRestartButton;
    this.programDetailsScrollViewContent = programDetailsScrollViewContent;
    this.programDetailsShareButton = programDetailsShareButton;
    this.programDetailsSubtext = programDetailsSubtext;
    this.programDetailsTitle = programDetailsTitle;
    this.programDetailsUpcomingOnThisChannel = programDetailsUpcomingOnThisChannel;
    this.programDetailsUpcomingProgramsList = programDetailsUpcomingProgramsList;
    this.programDetailsWatchButton = programDetailsWatchButton;
    this.programNotTranscoded = programNotTranscoded;
    this.radioController = radioController;
    this.recordingStorageMessage = recordingStorageMessage;
    this.recordingsStorageWarningLayout = recordingsStorageWarningLayout;
    this.scroll = scroll;
    this.setButtonsLayout = setButtonsLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root as a plain View, because bind never casts the root to a narrower type.
   */
  public View getRoot() {
    return rootView;
  }

  /**
   * Kept as View for the same reason: any root class is accepted, and the root is not reused as a
   * typed field.
   */
  private final View rootView;

  public static ProgramDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and it is added to parent only on request. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.program_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any id that is present but has an unexpected view class fails with ClassCastException at its
   * cast, not with the missing-view exception.
   */
  public static ProgramDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      // The first required lookup. Every required lookup assigns id before searching, so a break
      // always carries the id that was not found.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttons_icons_layout;
      ConstraintLayout buttonsIconsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsIconsLayout == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cast_controller;
      FrameLayout castController = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (castController == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Optional views: may be null, not checked
      CoordinatorLayout dialog = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.dialog);

      // The optional lookups pass the id inline and never assign id, so at this point id still
      // holds R.id.collapsing_toolbar. That is harmless: these lookups never break, and the next
      // required lookup overwrites id.
      FrameLayout dialogBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.dialog_background);

      FrameLayout dialogCastController = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.dialog_cast_controller);

      FrameLayout dialogRadioController = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.dialog_radio_controller);

      // Required checks resume here. If duration_layout is missing, the message names only
      // duration_layout, even when optional dialog views are also absent.
      id = R.id.duration_layout;
      ConstraintLayout durationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.icon_warning;
      ImageView iconWarning = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconWarning == null) {
        break missingId;
      }

      id = R.id.icons_layout;
      // Looked up as a plain View, because it is only passed on to the nested bind and is not
      // stored itself.
      View iconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconsLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the presence check above. A missing icons_layout is
      // therefore reported by this method, while the subtree's own contents are left to the nested
      // binding.
      KijkwijzerIconsBinding binding_iconsLayout = KijkwijzerIconsBinding.bind(iconsLayout);

      id = R.id.loader;
      ContentLoadingProgressBar loader = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.logo_image;
      AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.notification_container_view;
      View notificationContainerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainerView == null) {
        break missingId;
      }

      id = R.id.overlay_details;
      View overlayDetails = ViewBindings.findChildViewById(rootView, id);
      if (overlayDetails == null) {
        break missingId;
      }

      id = R.id.program_details_available_until;
      TextView programDetailsAvailableUntil = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsAvailableUntil == null) {
        break missingId;
      }

      id = R.id.program_details_description;
      TextView programDetailsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsDescription == null) {
        break missingId;
      }

      id = R.id.program_details_duration_text;
      TextView programDetailsDurationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsDurationText == null) {
        break missingId;
      }

      id = R.id.program_details_image;
      // The cast to RoundedImageView means a plain ImageView carrying this id throws
      // ClassCastException instead of binding.
      RoundedImageView programDetailsImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsImage == null) {
        break missingId;
      }

      id = R.id.program_details_playback_progress;
      ProgressBar programDetailsPlaybackProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsPlaybackProgress == null) {
        break missingId;
      }

      id = R.id.program_details_quality_icon;
      ImageView programDetailsQualityIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsQualityIcon == null) {
        break missingId;
      }

      id = R.id.program_details_record_button;
      ImageButton programDetailsRecordButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsRecordButton == null) {
        break missingId;
      }

      id = R.id.program_details_reminder_button;
      ImageButton programDetailsReminderButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsReminderButton == null) {
        break missingId;
      }

      id = R.id.program_details_restart_button;
      ImageButton programDetailsRestartButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsRestartButton == null) {
        break missingId;
      }

      id = R.id.program_details_scroll_view_content;
      RelativeLayout programDetailsScrollViewContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsScrollViewContent == null) {
        break missingId;
      }

      id = R.id.program_details_share_button;
      ImageButton programDetailsShareButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsShareButton == null) {
        break missingId;
      }

      id = R.id.program_details_subtext;
      TextView programDetailsSubtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsSubtext == null) {
        break missingId;
      }

      id = R.id.program_details_title;
      TextView programDetailsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsTitle == null) {
        break missingId;
      }

      id = R.id.program_details_upcoming_on_this_channel;
      TextView programDetailsUpcomingOnThisChannel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsUpcomingOnThisChannel == null) {
        break missingId;
      }

      id = R.id.program_details_upcoming_programs_list;
      // The list view is only found here. Its adapter and layout manager are not set by this
      // class.
      RecyclerView programDetailsUpcomingProgramsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsUpcomingProgramsList == null) {
        break missingId;
      }

      id = R.id.program_details_watch_button;
      Button programDetailsWatchButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsWatchButton == null) {
        break missingId;
      }

      id = R.id.program_not_transcoded;
      AppCompatTextView programNotTranscoded = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (programNotTranscoded == null) {
        break missingId;
      }

      id = R.id.radio_controller;
      FrameLayout radioController = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (radioController == null) {
        break missingId;
      }

      id = R.id.recording_storage_message;
      TextView recordingStorageMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordingStorageMessage == null) {
        break missingId;
      }

      id = R.id.recordings_storage_warning_layout;
      ConstraintLayout recordingsStorageWarningLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordingsStorageWarningLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.set_buttons_layout;
      ConstraintLayout setButtonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (setButtonsLayout == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every checked view was
      // found.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order exactly. Several neighbouring
      // parameters share a type, such as the run of ImageButtons and TextViews, so swapping two of
      // them would still compile but would bind the wrong views.
      return new ProgramDetailsBinding(rootView, appBarLayout, buttonsIconsLayout, buttonsLayout,
          castController, closeButton, collapsingToolbar, dialog, dialogBackground,
          dialogCastController, dialogRadioController, durationLayout, iconWarning,
          binding_iconsLayout, loader, logoImage, notificationContainerView, overlayDetails,
          programDetailsAvailableUntil, programDetailsDescription, programDetailsDurationText,
          programDetailsImage, programDetailsPlaybackProgress, programDetailsQualityIcon,
          programDetailsRecordButton, programDetailsReminderButton, programDetailsRestartButton,
          programDetailsScrollViewContent, programDetailsShareButton, programDetailsSubtext,
          programDetailsTitle, programDetailsUpcomingOnThisChannel,
          programDetailsUpcomingProgramsList, programDetailsWatchButton, programNotTranscoded,
          radioController, recordingStorageMessage, recordingsStorageWarningLayout, scroll,
          setButtonsLayout, toolbar);
    }
    // Reached only through a break. It converts the last assigned id into its package:type/entry
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
