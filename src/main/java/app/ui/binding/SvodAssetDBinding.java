/*
 * Binds the svod_asset_d layout under a ConstraintLayout root. It collects eight views: a channel
 * logo, a group icon, a lock icon, a locked frame, a playback progress bar, an image, a time text
 * and a title text. All eight are required, so a returned instance has no null field. inflate
 * creates the tree and hands it to bind, which tries the IDs alphabetically and throws naming the
 * first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import nl.caiway.R;

public final class SvodAssetDBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView channelLogo;
    /**
     * A plain ImageView, so any ImageView subclass with the group_icon ID passes the cast.
     */
    public final ImageView groupIcon;
    public final AppCompatImageView iconLock;
    public final FrameLayout lockedView;
    public final ProgressBar playbackProgress;
    public final ShapeableImageView svodImage;
    public final AppCompatTextView timeText;
    public final AppCompatTextView titleText;

    private SvodAssetDBinding(ConstraintLayout rootView, AppCompatImageView channelLogo,
            ImageView groupIcon, AppCompatImageView iconLock, FrameLayout lockedView,
            ProgressBar playbackProgress, ShapeableImageView svodImage, AppCompatTextView timeText,
            AppCompatTextView titleText) {
        this.rootView = rootView;
        this.channelLogo = channelLogo;
        this.groupIcon = groupIcon;
        this.iconLock = iconLock;
        this.lockedView = lockedView;
        this.playbackProgress = playbackProgress;
        this.svodImage = svodImage;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SvodAssetDBinding bind(View rootView) {
        int id;
        AppCompatImageView channelLogo;
        ImageView groupIcon;
        AppCompatImageView iconLock;
        FrameLayout lockedView;
        ProgressBar playbackProgress;
        ShapeableImageView svodImage;
        AppCompatTextView timeText;
        AppCompatTextView titleText;
        // Every failed lookup goes to the single throw below with id set to the failed ID. For
        // example, if only svod_image is missing, bind stops after five successful lookups and
        // reports svod_image, leaving time_text and title_text unchecked.
        missingId: {
            // Here channel_logo is required, whereas the catchup binding accepts its absence, so
            // the two layouts cannot be bound interchangeably.
            id = R.id.channel_logo;
            channelLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (channelLogo == null) {
                break missingId;
            }
            id = R.id.group_icon;
            groupIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (groupIcon == null) {
                break missingId;
            }
            id = R.id.icon_lock;
            iconLock = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconLock == null) {
                break missingId;
            }
            id = R.id.locked_view;
            lockedView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (lockedView == null) {
                break missingId;
            }
            id = R.id.playback_progress;
            playbackProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (playbackProgress == null) {
                break missingId;
            }
            id = R.id.svod_image;
            svodImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (svodImage == null) {
                break missingId;
            }
            id = R.id.time_text;
            timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.title_text;
            titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned views; the root cast throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new SvodAssetDBinding((ConstraintLayout) rootView, channelLogo, groupIcon, iconLock,
                    lockedView, playbackProgress, svodImage, timeText, titleText);
        }
        // getResourceName turns the failed integer ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }

    public static SvodAssetDBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the returned view stays the layout's own root. parent is
        // dereferenced only when attachToParent is true.
        View root = inflater.inflate(R.layout.svod_asset_d, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
