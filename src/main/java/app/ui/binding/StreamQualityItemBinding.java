/*
 * Binds one stream quality row: a ConstraintLayout root holding a check icon and a text view.
 * inflate reads the stream_quality_item layout unattached and passes it to bind. bind finds both
 * children by ID, throws a NullPointerException naming the first one absent, and otherwise casts
 * the root and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

/**
 * View binding for a stream quality item.
 */
public final class StreamQualityItemBinding {
    /**
     * The row's root, returned by getRoot; bind sets it by casting the view it was given.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatImageView checkIcon;

    @NonNull public final AppCompatTextView streamQualityText;

    private StreamQualityItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView checkIcon, @NonNull AppCompatTextView streamQualityText) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.streamQualityText = streamQualityText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StreamQualityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is the row itself; parent
        // only lends layout params.
        View root = inflater.inflate(R.layout.stream_quality_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StreamQualityItemBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        // check_icon is searched before stream_quality_text, so if both are missing the message
        // names check_icon.
        missingId: {
            id = R.id.check_icon;
            AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.stream_quality_text;
            AppCompatTextView streamQualityText = ViewBindings.findChildViewById(rootView, id);
            if (streamQualityText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout passes both lookups and then fails here with
            // ClassCastException.
            return new StreamQualityItemBinding((ConstraintLayout) rootView, checkIcon,
                    streamQualityText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
