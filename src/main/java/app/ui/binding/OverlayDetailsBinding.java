/*
 * Binds the details overlay layout, rooted in a ConstraintLayout, to typed references for its
 * player controls, program texts, channel picker, gradients, toolbar and a nested icons binding.
 * inflate builds the tree detached, optionally adds it to the parent, and passes the root to bind.
 * bind looks up every child by resource ID in a fixed order, stops at the first one not found and
 * throws a NullPointerException naming it, so a binding that is returned has every reference
 * non-null. Several public fields carry names unlike their resource IDs, and the constructor is
 * where each field is matched to its looked-up view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.annimon.paperstyle.PaperSeekBar;

import nl.caiway.R;
import nl.soldetor.delta.guide.channelpicker.ChannelPickerRecyclerView;

/**
 * View binding for the overlay_details layout.
 */
public final class OverlayDetailsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout backgroundFiller;

    @NonNull
    public final ConstraintLayout buttonHolder;

    @NonNull
    public final ConstraintLayout channelPickerLayout;

    /**
     * Typed only as View, so callers must cast it themselves if they need a more specific widget
     * API.
     */
    @NonNull
    public final View channelTab;

    /**
     * Filled from the view with ID error_text; the field name differs from the ID.
     */
    @NonNull
    public final TextView errorView;

    /**
     * Not a view but a binding built from the icons_layout child, so the views inside that include
     * are reached through this object.
     */
    @NonNull
    public final KijkwijzerIconsBinding iconsLayout;

    /**
     * Filled from the view with ID overlay_channel_blocked.
     */
    @NonNull
    public final TextView restrictedMessage;

    @NonNull
    public final ChannelPickerRecyclerView overlayChannelPicker;

    /**
     * Filled from overlay_details_end_time.
     */
    @NonNull
    public final TextView endTime;

    /**
     * Filled from overlay_details_loading, a ContentLoadingProgressBar.
     */
    @NonNull
    public final ContentLoadingProgressBar loadingIndicator;

    @NonNull
    public final FrameLayout overlayDetailsMaxSeekIndicator;

    @NonNull
    public final ImageButton overlayDetailsMinimizeButton;

    /**
     * Filled from overlay_details_play_pause_button.
     */
    @NonNull
    public final ImageButton playPauseButton;

    @NonNull
    public final FrameLayout overlayDetailsPlayerBottomGradient;

    @NonNull
    public final ConstraintLayout overlayDetailsPlayerOverlay;

    @NonNull
    public final FrameLayout overlayDetailsPlayerTopGradient;

    /**
     * A plain ProgressBar filled from overlay_details_progress_bar.
     */
    @NonNull
    public final ProgressBar liveControls;

    /**
     * Filled from overlay_details_record_button, so code acting on the record button goes through
     * this field.
     */
    @NonNull
    public final ImageButton recordToggle;

    /**
     * Filled from overlay_details_restart_button, not from overlay_details_record_button; the
     * record button itself is held by recordToggle.
     */
    @NonNull
    public final ImageButton recordButton;

    /**
     * A PaperSeekBar filled from overlay_details_seek_bar.
     */
    @NonNull
    public final PaperSeekBar catchupControls;

    @NonNull
    public final FrameLayout overlayDetailsSeparatorLine;

    /**
     * Filled from overlay_details_start_time.
     */
    @NonNull
    public final TextView currentTime;

    @NonNull
    public final FrameLayout overlayDummyPlayerHolder;

    /**
     * Filled from overlay_program_description.
     */
    @NonNull
    public final TextView description;

    /**
     * Filled from overlay_program_subtext.
     */
    @NonNull
    public final TextView subtitle;

    /**
     * Filled from overlay_program_title.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final ScrollView overlayScrollView;

    @NonNull
    public final ConstraintLayout programInfoLayout;

    @NonNull
    public final AppCompatTextView progressText;

    @NonNull
    public final TextView seekingDisabledText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters follow the lookup order in bind and keep names derived from the resource IDs; the
     * assignments below map them onto the differently named public fields. Many neighbouring
     * parameters share a type (TextView, ImageButton, FrameLayout), so reordering this list or the
     * call in bind without the other still compiles but silently swaps views.
     */
    private OverlayDetailsBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull FrameLayout backgroundFiller,
                                  @NonNull ConstraintLayout buttonHolder,
                                  @NonNull ConstraintLayout channelPickerLayout,
                                  @NonNull View channelTab,
                                  @NonNull TextView errorText,
                                  @NonNull KijkwijzerIconsBinding iconsLayout,
                                  @NonNull TextView overlayChannelBlocked,
                                  @NonNull ChannelPickerRecyclerView overlayChannelPicker,
                                  @NonNull TextView overlayDetailsEndTime,
                                  @NonNull ContentLoadingProgressBar overlayDetailsLoading,
                                  @NonNull FrameLayout overlayDetailsMaxSeekIndicator,
                                  @NonNull ImageButton overlayDetailsMinimizeButton,
                                  @NonNull ImageButton overlayDetailsPlayPauseButton,
                                  @NonNull FrameLayout overlayDetailsPlayerBottomGradient,
                                  @NonNull ConstraintLayout overlayDetailsPlayerOverlay,
                                  @NonNull FrameLayout overlayDetailsPlayerTopGradient,
                                  @NonNull ProgressBar overlayDetailsProgressBar,
                                  @NonNull ImageButton overlayDetailsRecordButton,
                                  @NonNull ImageButton overlayDetailsRestartButton,
                                  @NonNull PaperSeekBar overlayDetailsSeekBar,
                                  @NonNull FrameLayout overlayDetailsSeparatorLine,
                                  @NonNull TextView overlayDetailsStartTime,
                                  @NonNull FrameLayout overlayDummyPlayerHolder,
                                  @NonNull TextView overlayProgramDescription,
                                  @NonNull TextView overlayProgramSubtext,
                                  @NonNull TextView overlayProgramTitle,
                                  @NonNull ScrollView overlayScrollView,
                                  @NonNull ConstraintLayout programInfoLayout,
                                  @NonNull AppCompatTextView progressText,
                                  @NonNull TextView seekingDisabledText,
                                  @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.backgroundFiller = backgroundFiller;
        this.buttonHolder = buttonHolder;
        this.channelPickerLayout = channelPickerLayout;
        this.channelTab = channelTab;
        this.errorView = errorText;
        this.iconsLayout = iconsLayout;
        this.restrictedMessage = overlayChannelBlocked;
        this.overlayChannelPicker = overlayChannelPicker;
        this.endTime = overlayDetailsEndTime;
        this.loadingIndicator = overlayDetailsLoading;
        this.overlayDetailsMaxSeekIndicator = overlayDetailsMaxSeekIndicator;
        this.overlayDetailsMinimizeButton = overlayDetailsMinimizeButton;
        this.playPauseButton = overlayDetailsPlayPauseButton;
        this.overlayDetailsPlayerBottomGradient = overlayDetailsPlayerBottomGradient;
        this.overlayDetailsPlayerOverlay = overlayDetailsPlayerOverlay;
        this.overlayDetailsPlayerTopGradient = overlayDetailsPlayerTopGradient;
        this.liveControls = overlayDetailsProgressBar;
        // Both buttons are ImageButton, so a swapped argument here or in bind would still compile;
        // recordToggle receives the record button and recordButton the restart button.
        this.recordToggle = overlayDetailsRecordButton;
        this.recordButton = overlayDetailsRestartButton;
        this.catchupControls = overlayDetailsSeekBar;
        this.overlayDetailsSeparatorLine = overlayDetailsSeparatorLine;
        this.currentTime = overlayDetailsStartTime;
        this.overlayDummyPlayerHolder = overlayDummyPlayerHolder;
        this.description = overlayProgramDescription;
        this.subtitle = overlayProgramSubtext;
        this.title = overlayProgramTitle;
        this.overlayScrollView = overlayScrollView;
        this.programInfoLayout = programInfoLayout;
        this.progressText = progressText;
        this.seekingDisabledText = seekingDisabledText;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached makes inflate return the overlay's own ConstraintLayout rather than
        // the parent, which is what bind casts; the parent only contributes layout params.
        View root = inflater.inflate(R.layout.overlay_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out of this labelled block leaves id
        // naming exactly the view that was not found.
        missingId:
        {
            // findChildViewById returns a generic type that is cast on assignment, so a child with
            // the right ID but a different widget class fails with ClassCastException on that line
            // rather than with the NullPointerException at the end.
            id = R.id.background_filler;
            FrameLayout backgroundFiller = ViewBindings.findChildViewById(rootView, id);
            if (backgroundFiller == null) {
                break missingId;
            }

            id = R.id.button_holder;
            ConstraintLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }

            id = R.id.channel_picker_layout;
            ConstraintLayout channelPickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (channelPickerLayout == null) {
                break missingId;
            }

            id = R.id.channel_tab;
            View channelTab = ViewBindings.findChildViewById(rootView, id);
            if (channelTab == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.icons_layout;
            // The include root is fetched as a plain View and null-checked first, so a missing
            // icons_layout reports its own ID rather than one from inside the nested layout.
            View iconsLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconsLayout == null) {
                break missingId;
            }
            // Delegates to KijkwijzerIconsBinding.bind on the found view; any exception that call
            // throws propagates out of this method before the remaining lookups run.
            KijkwijzerIconsBinding binding_iconsLayout = KijkwijzerIconsBinding.bind(iconsLayout);

            id = R.id.overlay_channel_blocked;
            TextView overlayChannelBlocked = ViewBindings.findChildViewById(rootView, id);
            if (overlayChannelBlocked == null) {
                break missingId;
            }

            // Typed as ChannelPickerRecyclerView, so the layout must declare that class under
            // overlay_channel_picker; any other class under this ID fails the cast on assignment.
            id = R.id.overlay_channel_picker;
            ChannelPickerRecyclerView overlayChannelPicker = ViewBindings.findChildViewById(rootView, id);
            if (overlayChannelPicker == null) {
                break missingId;
            }

            id = R.id.overlay_details_end_time;
            TextView overlayDetailsEndTime = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsEndTime == null) {
                break missingId;
            }

            id = R.id.overlay_details_loading;
            ContentLoadingProgressBar overlayDetailsLoading = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsLoading == null) {
                break missingId;
            }

            id = R.id.overlay_details_max_seek_indicator;
            FrameLayout overlayDetailsMaxSeekIndicator = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsMaxSeekIndicator == null) {
                break missingId;
            }

            id = R.id.overlay_details_minimize_button;
            ImageButton overlayDetailsMinimizeButton = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsMinimizeButton == null) {
                break missingId;
            }

            id = R.id.overlay_details_play_pause_button;
            ImageButton overlayDetailsPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsPlayPauseButton == null) {
                break missingId;
            }

            id = R.id.overlay_details_player_bottom_gradient;
            FrameLayout overlayDetailsPlayerBottomGradient = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsPlayerBottomGradient == null) {
                break missingId;
            }

            id = R.id.overlay_details_player_overlay;
            ConstraintLayout overlayDetailsPlayerOverlay = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsPlayerOverlay == null) {
                break missingId;
            }

            id = R.id.overlay_details_player_top_gradient;
            FrameLayout overlayDetailsPlayerTopGradient = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsPlayerTopGradient == null) {
                break missingId;
            }

            id = R.id.overlay_details_progress_bar;
            ProgressBar overlayDetailsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsProgressBar == null) {
                break missingId;
            }

            id = R.id.overlay_details_record_button;
            ImageButton overlayDetailsRecordButton = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsRecordButton == null) {
                break missingId;
            }

            id = R.id.overlay_details_restart_button;
            ImageButton overlayDetailsRestartButton = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsRestartButton == null) {
                break missingId;
            }

            id = R.id.overlay_details_seek_bar;
            PaperSeekBar overlayDetailsSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsSeekBar == null) {
                break missingId;
            }

            id = R.id.overlay_details_separator_line;
            FrameLayout overlayDetailsSeparatorLine = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsSeparatorLine == null) {
                break missingId;
            }

            id = R.id.overlay_details_start_time;
            TextView overlayDetailsStartTime = ViewBindings.findChildViewById(rootView, id);
            if (overlayDetailsStartTime == null) {
                break missingId;
            }

            id = R.id.overlay_dummy_player_holder;
            FrameLayout overlayDummyPlayerHolder = ViewBindings.findChildViewById(rootView, id);
            if (overlayDummyPlayerHolder == null) {
                break missingId;
            }

            id = R.id.overlay_program_description;
            TextView overlayProgramDescription = ViewBindings.findChildViewById(rootView, id);
            if (overlayProgramDescription == null) {
                break missingId;
            }

            id = R.id.overlay_program_subtext;
            TextView overlayProgramSubtext = ViewBindings.findChildViewById(rootView, id);
            if (overlayProgramSubtext == null) {
                break missingId;
            }

            id = R.id.overlay_program_title;
            TextView overlayProgramTitle = ViewBindings.findChildViewById(rootView, id);
            if (overlayProgramTitle == null) {
                break missingId;
            }

            id = R.id.overlay_scroll_view;
            ScrollView overlayScrollView = ViewBindings.findChildViewById(rootView, id);
            if (overlayScrollView == null) {
                break missingId;
            }

            id = R.id.program_info_layout;
            ConstraintLayout programInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (programInfoLayout == null) {
                break missingId;
            }

            id = R.id.progress_text;
            // Requested as AppCompatTextView while most text views here are plain TextView, so the
            // view under progress_text must be that class or a subclass.
            AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.seeking_disabled_text;
            TextView seekingDisabledText = ViewBindings.findChildViewById(rootView, id);
            if (seekingDisabledText == null) {
                break missingId;
            }

            // Last required lookup. Only the earliest missing view in this order is reported: with
            // both overlay_scroll_view and toolbar absent, the message names overlay_scroll_view
            // and toolbar is never searched.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the arguments must stay in the
            // constructor's parameter order, which matches the lookup order above.
            return new OverlayDetailsBinding((ConstraintLayout) rootView, backgroundFiller, buttonHolder,
                    channelPickerLayout, channelTab, errorText, binding_iconsLayout,
                    overlayChannelBlocked, overlayChannelPicker, overlayDetailsEndTime,
                    overlayDetailsLoading, overlayDetailsMaxSeekIndicator, overlayDetailsMinimizeButton,
                    overlayDetailsPlayPauseButton, overlayDetailsPlayerBottomGradient,
                    overlayDetailsPlayerOverlay, overlayDetailsPlayerTopGradient,
                    overlayDetailsProgressBar, overlayDetailsRecordButton, overlayDetailsRestartButton,
                    overlayDetailsSeekBar, overlayDetailsSeparatorLine, overlayDetailsStartTime,
                    overlayDummyPlayerHolder, overlayProgramDescription, overlayProgramSubtext,
                    overlayProgramTitle, overlayScrollView, programInfoLayout, progressText,
                    seekingDisabledText, toolbar);
        }
        // getResourceName maps the stored integer ID back to its resource name, so the exception
        // text identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
