/*
 * Binds a channel row layout rooted in a ConstraintLayout, in which four child views may be absent
 * and four must exist. bind looks up every child once: the logo, title, favourite and lock views
 * are stored as found, possibly null, while each required lookup first records its ID and aborts
 * to a NullPointerException naming that ID when nothing matches. inflate builds the tree,
 * optionally attaches it to the parent and then runs bind on the row's own root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

/**
 * View binding for the channel_item layout.
 */
public final class ChannelItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @Nullable
    public final AppCompatImageView channelLogo;

    @Nullable
    public final AppCompatTextView channelTitle;

    @Nullable
    public final AppCompatImageView favouriteLogo;

    @NonNull
    public final RelativeLayout focusItem;

    @NonNull
    public final ContentLoadingProgressBar loaderMoreData;

    @Nullable
    public final ImageView lockedView;

    @NonNull
    public final AppCompatTextView noProgramData;

    @NonNull
    public final RecyclerView programList;

    private ChannelItemBinding(@NonNull ConstraintLayout rootView,
                               @Nullable AppCompatImageView channelLogo,
                               @Nullable AppCompatTextView channelTitle,
                               @Nullable AppCompatImageView favouriteLogo,
                               @NonNull RelativeLayout focusItem,
                               @NonNull ContentLoadingProgressBar loaderMoreData,
                               @Nullable ImageView lockedView,
                               @NonNull AppCompatTextView noProgramData,
                               @NonNull RecyclerView programList) {
        this.rootView = rootView;
        this.channelLogo = channelLogo;
        this.channelTitle = channelTitle;
        this.favouriteLogo = favouriteLogo;
        this.focusItem = focusItem;
        this.loaderMoreData = loaderMoreData;
        this.lockedView = lockedView;
        this.noProgramData = noProgramData;
        this.programList = programList;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the inflater returns the row's own root rather than the
        // parent, which is what bind needs to cast to ConstraintLayout; the parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.channel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Optional views: they may be absent, so they are not checked.
            AppCompatImageView channelLogo = ViewBindings.findChildViewById(rootView, R.id.channel_logo);
            AppCompatTextView channelTitle = ViewBindings.findChildViewById(rootView, R.id.channel_title);
            AppCompatImageView favouriteLogo = ViewBindings.findChildViewById(rootView, R.id.favourite_logo);

            // id is assigned only before required lookups, so the optional lookups above never
            // change which ID the error message reports.
            id = R.id.focus_item;
            RelativeLayout focusItem = ViewBindings.findChildViewById(rootView, id);
            if (focusItem == null) {
                break missingId;
            }

            id = R.id.loader_more_data;
            ContentLoadingProgressBar loaderMoreData = ViewBindings.findChildViewById(rootView, id);
            if (loaderMoreData == null) {
                break missingId;
            }

            // Optional like the first three: a missing lock view leaves lockedView null instead of
            // aborting the bind.
            ImageView lockedView = ViewBindings.findChildViewById(rootView, R.id.locked_view);

            id = R.id.no_program_data;
            AppCompatTextView noProgramData = ViewBindings.findChildViewById(rootView, id);
            if (noProgramData == null) {
                break missingId;
            }

            // Example: if both no_program_data and program_list are absent, bind breaks at
            // no_program_data, so the exception names that ID and program_list is never searched.
            id = R.id.program_list;
            RecyclerView programList = ViewBindings.findChildViewById(rootView, id);
            if (programList == null) {
                break missingId;
            }

            // Reached only when all four required views were found; the four optional references
            // pass through as found, null or not.
            return new ChannelItemBinding((ConstraintLayout) rootView, channelLogo, channelTitle, favouriteLogo, focusItem,
                    loaderMoreData, lockedView, noProgramData, programList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
