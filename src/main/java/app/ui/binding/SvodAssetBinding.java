/*
 * Binds a content tile: a ConstraintLayout root with a RoundedImageView, a lock icon inside a
 * locked FrameLayout, a playback ProgressBar, time and title texts, and a channel logo. inflate
 * reads svod_asset_a unattached and delegates to bind, which requires six of the seven child IDs
 * and throws on the first missing one. The channel logo is searched without being required, so its
 * field is the only one that can hold null. Callers must check channelLogo before using it; every
 * other field is non-null once bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import nl.caiway.R;

public final class SvodAssetBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * Null when the inflated tree has no channel_logo view; the other six child fields are never
     * null.
     */
    @Nullable public final AppCompatImageView channelLogo;

    @NonNull public final ImageView lockIcon;

    @NonNull public final FrameLayout lockedView;

    @NonNull public final ProgressBar playbackProgress;

    @NonNull public final RoundedImageView svodImage;

    @NonNull public final AppCompatTextView timeText;

    @NonNull public final AppCompatTextView titleText;

    private SvodAssetBinding(@NonNull ConstraintLayout rootView,
            @Nullable AppCompatImageView channelLogo, @NonNull ImageView lockIcon,
            @NonNull FrameLayout lockedView, @NonNull ProgressBar playbackProgress,
            @NonNull RoundedImageView svodImage, @NonNull AppCompatTextView timeText,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.channelLogo = channelLogo;
        this.lockIcon = lockIcon;
        this.lockedView = lockedView;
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
    public static SvodAssetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the tile root rather than parent, which
        // bind needs in order to cast it.
        View root = inflater.inflate(R.layout.svod_asset_a, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SvodAssetBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        // The logo lookup does not assign id and is never followed by a break, so a missing logo
        // neither stops binding nor shows up in the error message. The first required lookup sets
        // id to lock_icon.
        missingId: {
            // The channel logo is optional and may be null.
            AppCompatImageView channelLogo = ViewBindings.findChildViewById(rootView,
                    R.id.channel_logo);

            id = R.id.lock_icon;
            ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.locked_view;
            FrameLayout lockedView = ViewBindings.findChildViewById(rootView, id);
            if (lockedView == null) {
                break missingId;
            }

            // If playback_progress is missing, the break leaves id on playback_progress, and
            // svod_image, time_text and title_text are not searched.
            id = R.id.playback_progress;
            ProgressBar playbackProgress = ViewBindings.findChildViewById(rootView, id);
            if (playbackProgress == null) {
                break missingId;
            }

            id = R.id.svod_image;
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

            // channelLogo may be null here, which the constructor's @Nullable parameter allows.
            // The root cast still requires a ConstraintLayout.
            return new SvodAssetBinding((ConstraintLayout) rootView, channelLogo, lockIcon,
                    lockedView, playbackProgress, svodImage, timeText, titleText);
        }
        // id can only hold one of the six required IDs here, because the optional logo lookup
        // never sets it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
