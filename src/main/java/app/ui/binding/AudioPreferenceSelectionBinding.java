/*
 * Holds typed references to the views of the audio preference selection layout: a title, a
 * recycler view, a back button, a dragger, a stroke and a toolbar, plus the RelativeLayout root.
 * inflate builds the view tree from the layout resource and hands it to bind. bind looks up each
 * child by resource ID and fails fast, naming the first ID it cannot find. Callers may also call
 * bind directly on a tree inflated elsewhere, as long as its root is a RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class AudioPreferenceSelectionBinding {
    /**
     * Kept private and returned by getRoot; it is the same object that bind stores in the public
     * layout field.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final AppCompatTextView audioPreferenceSelectionTitle;

    @NonNull public final RecyclerView audioTrackRecyclerView;

    @NonNull public final AppCompatImageButton backButton;

    /**
     * Not looked up by ID: bind casts the root itself into this field, so layout and getRoot()
     * return the same RelativeLayout.
     */
    @NonNull public final RelativeLayout layout;

    @NonNull public final View dragger;

    @NonNull public final View stroke;

    @NonNull public final Toolbar toolbar;

    private AudioPreferenceSelectionBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView audioPreferenceSelectionTitle,
            @NonNull RecyclerView audioTrackRecyclerView,
            @NonNull AppCompatImageButton backButton, @NonNull RelativeLayout layout,
            @NonNull View dragger, @NonNull View stroke, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.audioPreferenceSelectionTitle = audioPreferenceSelectionTitle;
        this.audioTrackRecyclerView = audioTrackRecyclerView;
        this.backButton = backButton;
        this.layout = layout;
        this.dragger = dragger;
        this.stroke = stroke;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioPreferenceSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed because inflating with attachToRoot true would make inflate return
        // parent instead of the new view. Passing parent still lets the inflater build matching
        // layout params, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.audio_preference_selection_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioPreferenceSelectionBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        // Each lookup assigns id before searching, so a break out of this block leaves id naming
        // the view that was not found. Lookups run in field order, so only the first absent view
        // is reported.
        missingId: {
            id = R.id.audio_preference_selection_title;
            AppCompatTextView audioPreferenceSelectionTitle = ViewBindings.findChildViewById(
                    rootView, id);
            if (audioPreferenceSelectionTitle == null) {
                break missingId;
            }

            id = R.id.audio_track_recycler_view;
            RecyclerView audioTrackRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (audioTrackRecyclerView == null) {
                break missingId;
            }

            id = R.id.back_button;
            AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // findChildViewById never matches the view it starts from, so the root is taken by a
            // cast instead of a lookup. A root that is not a RelativeLayout throws
            // ClassCastException here, before dragger, stroke or toolbar are checked.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.dragger;
            View dragger = ViewBindings.findChildViewById(rootView, id);
            if (dragger == null) {
                break missingId;
            }

            id = R.id.stroke;
            View stroke = ViewBindings.findChildViewById(rootView, id);
            if (stroke == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AudioPreferenceSelectionBinding((RelativeLayout) rootView,
                    audioPreferenceSelectionTitle, audioTrackRecyclerView, backButton, layout,
                    dragger, stroke, toolbar);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
