/*
 * Looks up and keeps the six children of the bottom_bar_holder layout: a bottom navigation bar,
 * three frame containers, a coordinator layout and a plain view. Callers reach them as typed
 * fields instead of repeating ID searches. inflate builds the tree and hands it to bind, which
 * checks each ID in a fixed order and either returns a complete instance or throws naming the
 * first ID it could not find. An instance exists only when all six children were found, so none of
 * its fields is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import nl.caiway.R;

public final class BottomBarHolderBinding {
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomBar;
    public final FrameLayout castController;
    public final FrameLayout contentHolder;
    public final FrameLayout radioController;
    public final CoordinatorLayout snackbarLayout;
    /**
     * Typed only as View, so no cast can fail for it; the layout ID it is found under is view2.
     */
    public final View secondaryView;

    private BottomBarHolderBinding(ConstraintLayout rootView, BottomNavigationView bottomBar,
            FrameLayout castController, FrameLayout contentHolder, FrameLayout radioController,
            CoordinatorLayout snackbarLayout, View secondaryView) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.castController = castController;
        this.contentHolder = contentHolder;
        this.radioController = radioController;
        this.snackbarLayout = snackbarLayout;
        this.secondaryView = secondaryView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BottomBarHolderBinding bind(View rootView) {
        int id;
        BottomNavigationView bottomBar;
        FrameLayout castController;
        FrameLayout contentHolder;
        FrameLayout radioController;
        CoordinatorLayout snackbarLayout;
        View secondaryView;
        // The IDs are tried in alphabetical order and the block exits at the first null, so that
        // order decides which ID is reported. For example, if both cast_controller and
        // snackbar_layout are missing, the error names cast_controller.
        missingId: {
            id = R.id.bottom_bar;
            bottomBar = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.cast_controller;
            castController = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (castController == null) {
                break missingId;
            }
            id = R.id.content_holder;
            contentHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentHolder == null) {
                break missingId;
            }
            id = R.id.radio_controller;
            radioController = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (radioController == null) {
                break missingId;
            }
            id = R.id.snackbar_layout;
            snackbarLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (snackbarLayout == null) {
                break missingId;
            }
            id = R.id.view2;
            secondaryView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryView == null) {
                break missingId;
            }
            // rootView must itself be a ConstraintLayout; any other root type throws
            // ClassCastException here, even though all six lookups succeeded.
            return new BottomBarHolderBinding((ConstraintLayout) rootView, bottomBar, castController,
                    contentHolder, radioController, snackbarLayout, secondaryView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }

    public static BottomBarHolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false and calling addView afterwards gives the same attached result as inflating
        // with true. It also keeps bind working on the inflated root, because inflating with true
        // would return parent instead.
        View root = inflater.inflate(R.layout.bottom_bar_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
