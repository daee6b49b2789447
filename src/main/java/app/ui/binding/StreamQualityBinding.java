/*
 * Holds typed references to the stream quality layout: a back button, a dragger, a recycler view,
 * two strokes, a title and a toolbar, plus the RelativeLayout root. inflate builds the tree
 * unattached and hands it to bind. bind resolves each child by ID in field order and throws a
 * NullPointerException naming the first ID it cannot find. It uses the same back_button, dragger,
 * stroke and toolbar IDs as AudioPreferenceSelectionBinding, but within its own layout.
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

public final class StreamQualityBinding {
    /**
     * Returned by getRoot and identical to the public layout field, since bind fills both from the
     * same cast.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final AppCompatImageButton backButton;

    @NonNull public final View dragger;

    /**
     * Filled by casting the root, not by an ID lookup, so it is always the same RelativeLayout as
     * rootView.
     */
    @NonNull public final RelativeLayout layout;

    @NonNull public final RecyclerView streamQualityRecyclerView;

    @NonNull public final View stroke;

    @NonNull public final View strokeBottom;

    @NonNull public final AppCompatTextView titleText;

    @NonNull public final Toolbar toolbar;

    private StreamQualityBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageButton backButton, @NonNull View dragger,
            @NonNull RelativeLayout layout, @NonNull RecyclerView streamQualityRecyclerView,
            @NonNull View stroke, @NonNull View strokeBottom, @NonNull AppCompatTextView titleText,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.dragger = dragger;
        this.layout = layout;
        this.streamQualityRecyclerView = streamQualityRecyclerView;
        this.stroke = stroke;
        this.strokeBottom = strokeBottom;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StreamQualityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the new root rather than parent; parent only supplies
        // layout params for it.
        View root = inflater.inflate(R.layout.stream_quality_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StreamQualityBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        // id is set before each search so that a break leaves it naming the missing view. If
        // dragger and title_text are both missing, the second lookup fails first and only dragger
        // is reported.
        missingId: {
            id = R.id.back_button;
            AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.dragger;
            View dragger = ViewBindings.findChildViewById(rootView, id);
            if (dragger == null) {
                break missingId;
            }

            // findChildViewById skips the root itself, so the root is cast instead. It must be a
            // RelativeLayout, or ClassCastException is thrown here before the recycler view and
            // the later views are checked.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.stream_quality_recycler_view;
            RecyclerView streamQualityRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (streamQualityRecyclerView == null) {
                break missingId;
            }

            id = R.id.stroke;
            View stroke = ViewBindings.findChildViewById(rootView, id);
            if (stroke == null) {
                break missingId;
            }

            // A separate ID from stroke; both must be present.
            id = R.id.stroke_bottom;
            View strokeBottom = ViewBindings.findChildViewById(rootView, id);
            if (strokeBottom == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new StreamQualityBinding((RelativeLayout) rootView, backButton, dragger, layout,
                    streamQualityRecyclerView, stroke, strokeBottom, titleText, toolbar);
        }
        // Only reached via a break; the message carries the full resource name of the first
        // missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
