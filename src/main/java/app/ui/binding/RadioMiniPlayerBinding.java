/*
 * Binds the radio mini player view: a ConstraintLayout root with a channel logo, close and player
 * buttons, a ContentLoadingProgressBar loader, and two text views. inflate reads
 * radio_mini_player_layout unattached and forwards the tree to bind. bind resolves the six
 * children by ID in field order and throws on the first that is missing. The binding only holds
 * references; this class sets no content, visibility or listeners on them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class RadioMiniPlayerBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView channelLogo;

    @NonNull public final ImageButton closeButton;

    /**
     * The element with the loader ID must be a ContentLoadingProgressBar or a subclass, since the
     * lookup result is assigned to this type and any other class fails with ClassCastException.
     */
    @NonNull public final ContentLoadingProgressBar loader;

    @NonNull public final ImageButton playerButton;

    @NonNull public final TextView radioText;

    @NonNull public final TextView radioTitle;

    private RadioMiniPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView channelLogo, @NonNull ImageButton closeButton,
            @NonNull ContentLoadingProgressBar loader, @NonNull ImageButton playerButton,
            @NonNull TextView radioText, @NonNull TextView radioTitle) {
        this.rootView = rootView;
        this.channelLogo = channelLogo;
        this.closeButton = closeButton;
        this.loader = loader;
        this.playerButton = playerButton;
        this.radioText = radioText;
        this.radioTitle = radioTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the player view itself; parent,
        // when present, only lends layout params.
        View root = inflater.inflate(R.layout.radio_mini_player_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioMiniPlayerBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        // With channel_logo found but close_button missing, the second lookup breaks out with id
        // set to close_button, so the message names that ID and the remaining four are not
        // searched.
        missingId: {
            id = R.id.channel_logo;
            ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
            if (channelLogo == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.loader;
            ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.player_button;
            ImageButton playerButton = ViewBindings.findChildViewById(rootView, id);
            if (playerButton == null) {
                break missingId;
            }

            id = R.id.radio_text;
            TextView radioText = ViewBindings.findChildViewById(rootView, id);
            if (radioText == null) {
                break missingId;
            }

            id = R.id.radio_title;
            TextView radioTitle = ViewBindings.findChildViewById(rootView, id);
            if (radioTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The root must still be a
            // ConstraintLayout, or this cast throws.
            return new RadioMiniPlayerBinding((ConstraintLayout) rootView, channelLogo,
                    closeButton, loader, playerButton, radioText, radioTitle);
        }
        // Names the first missing view only; fixing it may expose the next missing ID on the
        // following run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
