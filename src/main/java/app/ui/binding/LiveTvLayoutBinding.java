/*
 * Gives typed access to the live_tv_layout views, a recycler view and a loading indicator under a
 * RelativeLayout root. Both entry points end in bind, so inflating a new tree and binding an
 * existing view apply the same required-view checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;
import nl.soldetor.delta.view.AutofitRecyclerView;

public final class LiveTvLayoutBinding {
    private final RelativeLayout rootView;
    public final AutofitRecyclerView liveTvRecyclerView;
    public final ContentLoadingProgressBar loader;

    private LiveTvLayoutBinding(RelativeLayout rootView, AutofitRecyclerView liveTvRecyclerView,
            ContentLoadingProgressBar loader) {
        this.rootView = rootView;
        this.liveTvRecyclerView = liveTvRecyclerView;
        this.loader = loader;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LiveTvLayoutBinding bind(View rootView) {
        int id;
        AutofitRecyclerView liveTvRecyclerView;
        ContentLoadingProgressBar loader;
        missingId: {
            id = R.id.live_tv_recycler_view;
            // Because the result is cast, a view with this ID but a different class fails with
            // ClassCastException. An absent view yields null and goes to the shared throw.
            liveTvRecyclerView = (AutofitRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (liveTvRecyclerView == null) {
                break missingId;
            }
            id = R.id.loader;
            loader = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            return new LiveTvLayoutBinding((RelativeLayout) rootView, liveTvRecyclerView, loader);
        }
        // Reached only through a break, with id still set to the ID of the failed lookup;
        // getResourceName turns that ID into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }

    public static LiveTvLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_tv_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
