/*
 * Binds the svod_asset_catchup layout, exposing ten child views under a ConstraintLayout root. The
 * first three lookups have no null check, so callers must test channelLogo, channelText and
 * detailsLayout before use; the other seven fields are guaranteed non-null. inflate creates the
 * tree and passes it to bind, which throws naming the first required ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import nl.caiway.R;

public final class SvodAssetCatchupBinding {
    private final ConstraintLayout rootView;
    /**
     * bind stores whatever the channel_logo lookup returned, including null, and channelText and
     * detailsLayout are stored the same way.
     */
    public final AppCompatImageView channelLogo;
    public final AppCompatTextView channelText;
    public final ConstraintLayout detailsLayout;
    public final AppCompatTextView detailsText;
    /**
     * Typed as View, so any view class with the icon_group ID is accepted.
     */
    public final View iconGroup;
    public final AppCompatImageView iconLock;
    public final FrameLayout lockedView;
    public final ProgressBar playbackProgress;
    public final ShapeableImageView svodImage;
    public final AppCompatTextView titleText;

    private SvodAssetCatchupBinding(ConstraintLayout rootView, AppCompatImageView channelLogo,
            AppCompatTextView channelText, ConstraintLayout detailsLayout,
            AppCompatTextView detailsText, View iconGroup, AppCompatImageView iconLock,
            FrameLayout lockedView, ProgressBar playbackProgress, ShapeableImageView svodImage,
            AppCompatTextView titleText) {
        this.rootView = rootView;
        this.channelLogo = channelLogo;
        this.channelText = channelText;
        this.detailsLayout = detailsLayout;
        this.detailsText = detailsText;
        this.iconGroup = iconGroup;
        this.iconLock = iconLock;
        this.lockedView = lockedView;
        this.playbackProgress = playbackProgress;
        this.svodImage = svodImage;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SvodAssetCatchupBinding bind(View rootView) {
        int id;
        AppCompatImageView channelLogo;
        AppCompatTextView channelText;
        ConstraintLayout detailsLayout;
        AppCompatTextView detailsText;
        View iconGroup;
        AppCompatImageView iconLock;
        FrameLayout lockedView;
        ProgressBar playbackProgress;
        ShapeableImageView svodImage;
        AppCompatTextView titleText;
        missingId: {
            // channel logo, channel text and details layout are optional
            id = R.id.channel_logo;
            // Absence is tolerated here, but a view of the wrong class with this ID still raises
            // ClassCastException.
            channelLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            id = R.id.channel_text;
            channelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            id = R.id.details_layout;
            detailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            // details_text is the first required ID, so a layout that lacks only the three
            // optional views still binds. For example, if all three are absent and details_text is
            // present, the result is an instance with three null fields.
            id = R.id.details_text;
            detailsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }
            id = R.id.icon_group;
            iconGroup = ViewBindings.findChildViewById(rootView, id);
            if (iconGroup == null) {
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
            id = R.id.title_text;
            titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Casting the root requires the layout's top view to be a ConstraintLayout; a
            // different root type throws ClassCastException.
            return new SvodAssetCatchupBinding((ConstraintLayout) rootView, channelLogo, channelText,
                    detailsLayout, detailsText, iconGroup, iconLock, lockedView, playbackProgress,
                    svodImage, titleText);
        }
        // The reported ID is always one of the seven required ones, because the optional lookups
        // never break.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }

    public static SvodAssetCatchupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the inflated root rather than parent, which bind needs. Adding the
        // view to parent afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.svod_asset_catchup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
