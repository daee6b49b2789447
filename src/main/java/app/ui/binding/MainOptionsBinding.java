/*
 * Binds the views of main_options_layout. inflate creates the layout, adds it to the parent when
 * asked and passes the root to bind. bind looks up the seven child views by id in field order. It
 * throws on the first one missing, naming its resource; otherwise it builds the binding around the
 * root cast to RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class MainOptionsBinding {
    /**
     * Set from the view passed to bind, cast to RelativeLayout. A root of another type fails with
     * a ClassCastException.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final AppCompatImageButton backButton;

    @NonNull public final View dragger;

    @NonNull public final LinearLayout firstOptionButton;

    @NonNull public final RelativeLayout layout;

    @NonNull public final LinearLayout secondOptionButton;

    @NonNull public final AppCompatTextView subtitle;

    @NonNull public final AppCompatTextView title;

    private MainOptionsBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageButton backButton, @NonNull View dragger,
            @NonNull LinearLayout firstOptionButton, @NonNull RelativeLayout layout,
            @NonNull LinearLayout secondOptionButton, @NonNull AppCompatTextView subtitle,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.dragger = dragger;
        this.firstOptionButton = firstOptionButton;
        this.layout = layout;
        this.secondOptionButton = secondOptionButton;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and then added by hand, so the view passed to bind is the
        // layout's root rather than the parent. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.main_options_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainOptionsBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        missingId: {
            id = R.id.back_button;
            AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // The lookups run in field order, and only the first missing view is reported. For
            // example, if dragger and title are both absent, the error names dragger.
            id = R.id.dragger;
            View dragger = ViewBindings.findChildViewById(rootView, id);
            if (dragger == null) {
                break missingId;
            }

            id = R.id.first_option_button;
            LinearLayout firstOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionButton == null) {
                break missingId;
            }

            id = R.id.layout;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.second_option_button;
            LinearLayout secondOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionButton == null) {
                break missingId;
            }

            id = R.id.subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all seven lookups have found their views.
            return new MainOptionsBinding((RelativeLayout) rootView, backButton, dragger,
                    firstOptionButton, layout, secondOptionButton, subtitle, title);
        }
        // Converts the id kept for the missing view into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so a caller never receives a partly bound layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
