/*
 * Binds a small channel logo layout rooted in a LinearLayout to its divider, its logo image and
 * its lock image, all three of which must be present. inflate creates the tree detached, adds it
 * to the parent only on request and calls bind. bind checks the three IDs in order and throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

/**
 * View binding for the channel_logo_item layout.
 */
public final class ChannelLogoItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout channelDivider;

    @NonNull
    public final ImageView channelLogo;

    /**
     * Required here, unlike the nullable lockedView in ChannelItemBinding, so a layout lacking
     * locked_view cannot be bound by this class.
     */
    @NonNull
    public final ImageView lockedView;

    private ChannelLogoItemBinding(@NonNull LinearLayout rootView,
                                   @NonNull FrameLayout channelDivider,
                                   @NonNull ImageView channelLogo,
                                   @NonNull ImageView lockedView) {
        this.rootView = rootView;
        this.channelDivider = channelDivider;
        this.channelLogo = channelLogo;
        this.lockedView = lockedView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelLogoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.channel_logo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelLogoItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.channel_divider;
            FrameLayout channelDivider = ViewBindings.findChildViewById(rootView, id);
            if (channelDivider == null) {
                break missingId;
            }

            id = R.id.channel_logo;
            ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
            if (channelLogo == null) {
                break missingId;
            }

            // Checked last, so when both channel_logo and locked_view are missing the message
            // reports channel_logo.
            id = R.id.locked_view;
            ImageView lockedView = ViewBindings.findChildViewById(rootView, id);
            if (lockedView == null) {
                break missingId;
            }

            // The root is cast, not searched for, since ViewBindings.findChildViewById looks only
            // below the given view.
            return new ChannelLogoItemBinding((LinearLayout) rootView, channelDivider, channelLogo, lockedView);
        }
        // getResourceName turns the integer ID back into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
