/*
 * Wraps the homelive_layout tree: a RelativeLayout root holding one recycler view. inflate creates
 * the tree, and bind finds the recycler view by ID, throwing a NullPointerException that names the
 * ID when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class HomeLiveBinding {
    @NonNull private final RelativeLayout rootView;

    @NonNull public final RecyclerView homeLiveRecyclerView;

    private HomeLiveBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView homeLiveRecyclerView) {
        this.rootView = rootView;
        this.homeLiveRecyclerView = homeLiveRecyclerView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, with parent only supplying layout params. The view is added
        // to parent below only when attachToParent is true, which then needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.homelive_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLiveBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        missingId: {
            id = R.id.home_live_recycler_view;
            RecyclerView homeLiveRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (homeLiveRecyclerView == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other root type throws
            // ClassCastException even though the recycler view was found.
            return new HomeLiveBinding((RelativeLayout) rootView, homeLiveRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
