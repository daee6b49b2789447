/*
 * Binds the live_radio_layout tree, exposing its recycler view and loading indicator as final
 * fields under a RelativeLayout root. inflate creates the tree and passes it to bind, which throws
 * naming the first of the two IDs it cannot find.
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

public final class LiveRadioLayoutBinding {
    private final RelativeLayout rootView;
    public final AutofitRecyclerView liveRadioRecyclerView;
    public final ContentLoadingProgressBar loader;

    private LiveRadioLayoutBinding(RelativeLayout rootView,
            AutofitRecyclerView liveRadioRecyclerView, ContentLoadingProgressBar loader) {
        this.rootView = rootView;
        this.liveRadioRecyclerView = liveRadioRecyclerView;
        this.loader = loader;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LiveRadioLayoutBinding bind(View rootView) {
        int id;
        AutofitRecyclerView liveRadioRecyclerView;
        ContentLoadingProgressBar loader;
        // id is reassigned before every lookup, so after a break the thrown message can name the
        // ID whose lookup returned null. The recycler view is checked first, then the loader.
        missingId: {
            id = R.id.live_radio_recycler_view;
            liveRadioRecyclerView = (AutofitRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (liveRadioRecyclerView == null) {
                break missingId;
            }
            id = R.id.loader;
            loader = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            // A root that is not a RelativeLayout throws ClassCastException here, because the root
            // is cast rather than searched for.
            return new LiveRadioLayoutBinding((RelativeLayout) rootView, liveRadioRecyclerView, loader);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }

    public static LiveRadioLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent may be null only when attachToParent is false, since addView is called on it
        // otherwise.
        View root = inflater.inflate(R.layout.live_radio_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
