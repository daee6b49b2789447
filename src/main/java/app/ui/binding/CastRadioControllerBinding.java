/*
 * Wraps an already inflated layout whose root is a LinearLayout, exposing its two FrameLayout
 * controller slots and the root itself as container. bind looks up each required child by resource
 * ID in a fixed order, stops at the first one it cannot find and throws a NullPointerException
 * naming that ID. The class has no inflate method, so callers pass in a view they inflated
 * themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

/**
 * View binding for a layout holding the cast and radio controllers.
 */
public final class CastRadioControllerBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout castController;

    /**
     * The same object as the root view: it is taken from the cast in bind, not looked up by ID.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout radioController;

    private CastRadioControllerBinding(@NonNull LinearLayout rootView,
                                       @NonNull FrameLayout castController,
                                       @NonNull LinearLayout container,
                                       @NonNull FrameLayout radioController) {
        this.rootView = rootView;
        this.castController = castController;
        this.container = container;
        this.radioController = radioController;
    }

    @NonNull
    public static CastRadioControllerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cast_controller;
            FrameLayout castController = ViewBindings.findChildViewById(rootView, id);
            if (castController == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches only below the view it is given, never that
            // view itself, so the root is cast directly; a root that is not a LinearLayout fails
            // here with ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.radio_controller;
            FrameLayout radioController = ViewBindings.findChildViewById(rootView, id);
            if (radioController == null) {
                break missingId;
            }

            return new CastRadioControllerBinding((LinearLayout) rootView, castController, container, radioController);
        }
        // id still holds the ID of the lookup that failed, so the message names the first missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
