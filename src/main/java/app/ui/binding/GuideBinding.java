/*
 * Holds typed references to the children of the guide screen layout, whose root is a
 * RelativeLayout. inflate builds that layout and passes the new root to bind. bind looks up each
 * child by ID below the root, throws a NullPointerException naming the first required ID it cannot
 * find, and otherwise passes every view to the private constructor. Four views are optional and
 * stored as null when absent; all other fields are non-null once bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.caiway.R;
import nl.soldetor.delta.guide.channelpicker.ChannelPickerRecyclerView;

public final class GuideBinding {
    /**
     * Exposed through getRoot; it is the view handed to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    // May be null: not present in every layout variant.
    public final ConstraintLayout channelNameLayout;

    // May be null: not present in every layout variant.
    public final AppCompatTextView channelNameText;

    /**
     * This field and the required fields below it are non-null in any returned binding, because
     * bind throws before construction if any of them is missing.
     */
    public final ChannelPickerRecyclerView channelPicker;

    public final ConstraintLayout channelPickerLayout;

    public final View channelTab;

    public final AppCompatTextView datePickerText;

    public final RecyclerView guide;

    public final FrameLayout overlayHolder;

    public final FrameLayout snackbarHolder;

    // May be null: not present in every layout variant.
    public final View stroke;

    public final Toolbar toolbar;

    // May be null: not present in every layout variant.
    public final AppCompatImageView toolbarLogo;

    /**
     * Private, so every instance comes from bind in this class; it does no checks of its own and
     * relies on bind for the null rules.
     */
    private GuideBinding(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, ChannelPickerRecyclerView channelPickerRecyclerView, ConstraintLayout constraintLayout2, View view, AppCompatTextView appCompatTextView2, RecyclerView recyclerView, FrameLayout frameLayout, FrameLayout frameLayout2, View view2, Toolbar toolbar, AppCompatImageView appCompatImageView) {
        this.rootView = relativeLayout;
        this.channelNameLayout = constraintLayout;
        this.channelNameText = appCompatTextView;
        this.channelPicker = channelPickerRecyclerView;
        this.channelPickerLayout = constraintLayout2;
        this.channelTab = view;
        this.datePickerText = appCompatTextView2;
        this.guide = recyclerView;
        this.overlayHolder = frameLayout;
        this.snackbarHolder = frameLayout2;
        this.stroke = view2;
        this.toolbar = toolbar;
        this.toolbarLogo = appCompatImageView;
    }

    public static GuideBinding bind(View view) {
        // Declared ahead because it is assigned inside the if condition below, where the lookup
        // and its null test share one expression.
        View channelTabView;
        // Optional views are looked up without a null check.
        ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.channel_name_layout);
        AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.channel_name_text);
        // i always holds the ID currently being checked, so the throw at the end can name the one
        // that failed. For example, if channel_picker is found but date_picker_text is not, i
        // equals R.id.date_picker_text when the exception is built.
        int i = R.id.channel_picker;
        ChannelPickerRecyclerView channelPickerRecyclerView = (ChannelPickerRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (channelPickerRecyclerView != null) {
            i = R.id.channel_picker_layout;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            // Assigning i inside the condition keeps it in step, even though channel_tab is looked
            // up inline rather than on its own line.
            if (constraintLayout2 != null && (channelTabView = androidx.viewbinding.ViewBindings.findChildViewById(view, (i = R.id.channel_tab))) != null) {
                i = R.id.date_picker_text;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (appCompatTextView2 != null) {
                    i = R.id.guide;
                    RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.overlay_holder;
                        FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            i = R.id.snackbar_holder;
                            FrameLayout frameLayout2 = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (frameLayout2 != null) {
                                // Optional lookup that leaves i untouched, so a missing stroke
                                // never shows up in the error message.
                                View strokeView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.stroke);
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (toolbar != null) {
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar_logo);
                                    // The root cast comes last, so a root that is not a
                                    // RelativeLayout fails with ClassCastException only after
                                    // every required child was found.
                                    return new GuideBinding((RelativeLayout) view, constraintLayout, appCompatTextView, channelPickerRecyclerView, constraintLayout2, channelTabView, appCompatTextView2, recyclerView, frameLayout, frameLayout2, strokeView, toolbar, appCompatImageView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required lookup returned null. findChildViewById returns null for a
        // root that is not a ViewGroup, so such a root fails at the first check and the message
        // names channel_picker.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static GuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout parameters for the new root.
        // Attaching happens by hand when z is true, and a null viewGroup with z true throws at
        // addView.
        View inflate = layoutInflater.inflate(R.layout.guide_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing required child still throws even when the view
        // was already added to viewGroup.
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
