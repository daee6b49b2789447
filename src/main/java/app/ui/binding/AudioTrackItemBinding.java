/*
 * Binds one audio track row: a ConstraintLayout root with a text view and a check icon. inflate
 * reads the audio_track_item layout and passes the result to bind. bind finds both children by ID
 * and throws, naming the missing ID, if either is absent. The root must be a ConstraintLayout for
 * the final cast to succeed.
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

public final class AudioTrackItemBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView audioTrackText;

    @NonNull public final AppCompatImageView checkIcon;

    private AudioTrackItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView audioTrackText, @NonNull AppCompatImageView checkIcon) {
        this.rootView = rootView;
        this.audioTrackText = audioTrackText;
        this.checkIcon = checkIcon;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioTrackItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that inflate returns the row itself rather than parent; parent,
        // if given, only supplies layout params.
        View root = inflater.inflate(R.layout.audio_track_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioTrackItemBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        // The text is looked up before the icon, so if both are missing the error names
        // audio_track_text and the icon is never searched.
        missingId: {
            id = R.id.audio_track_text;
            AppCompatTextView audioTrackText = ViewBindings.findChildViewById(rootView, id);
            if (audioTrackText == null) {
                break missingId;
            }

            id = R.id.check_icon;
            AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed, so a root of another type passes the
            // ID checks and then fails with ClassCastException.
            return new AudioTrackItemBinding((ConstraintLayout) rootView, audioTrackText,
                    checkIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
