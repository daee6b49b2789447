/*
 * Binds the catchup popular layout, rooted in a RelativeLayout, to typed references for its
 * empty-state text, its loading bar and its AutofitRecyclerView. inflate builds the view tree
 * without attaching it, adds it to the parent only when asked, and hands the root to bind. bind
 * looks up the three children in a fixed order and throws a NullPointerException naming the first
 * ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;
import nl.soldetor.delta.view.AutofitRecyclerView;

/**
 * View binding for the catchup_popular_layout layout.
 */
public final class CatchupPopularBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView emptyCatchupText;

    @NonNull
    public final ContentLoadingProgressBar loader;

    @NonNull
    public final AutofitRecyclerView popularCatchupRecyclerView;

    private CatchupPopularBinding(@NonNull RelativeLayout rootView,
                                  @NonNull AppCompatTextView emptyCatchupText,
                                  @NonNull ContentLoadingProgressBar loader,
                                  @NonNull AutofitRecyclerView popularCatchupRecyclerView) {
        this.rootView = rootView;
        this.emptyCatchupText = emptyCatchupText;
        this.loader = loader;
        this.popularCatchupRecyclerView = popularCatchupRecyclerView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CatchupPopularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from the
        // parent and makes it return the new root itself; attaching is left to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.catchup_popular_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CatchupPopularBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out with id still set to that lookup's
        // ID; only a full pass of all three lookups reaches the return.
        missingId:
        {
            id = R.id.empty_catchup_text;
            AppCompatTextView emptyCatchupText = ViewBindings.findChildViewById(rootView, id);
            if (emptyCatchupText == null) {
                break missingId;
            }

            id = R.id.loader;
            ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.popular_catchup_recycler_view;
            AutofitRecyclerView popularCatchupRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (popularCatchupRecyclerView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById skips the view it
            // is given; a root of any other type throws ClassCastException here.
            return new CatchupPopularBinding((RelativeLayout) rootView, emptyCatchupText, loader, popularCatchupRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
