/*
 * Binds the screen layout shown when a pairing code is rejected. inflate builds the layout, and
 * bind resolves five required children under its ConstraintLayout root. bind checks them in a
 * fixed order, and the first one missing aborts with a NullPointerException naming its ID, so no
 * field is null in a returned binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import nl.caiway.R;

public final class QrPairDeviceCodeNotValidBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView closeButton;

    public final Guideline guideline;

    public final ConstraintLayout qrPairDeviceBackground;

    public final AppCompatTextView qrPairDeviceCodeNotValidDescription;

    public final AppCompatTextView qrPairDeviceTitle;

    private QrPairDeviceCodeNotValidBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, Guideline guideline, ConstraintLayout constraintLayout2, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.rootView = constraintLayout;
        this.closeButton = appCompatTextView;
        this.guideline = guideline;
        this.qrPairDeviceBackground = constraintLayout2;
        this.qrPairDeviceCodeNotValidDescription = appCompatTextView2;
        this.qrPairDeviceTitle = appCompatTextView3;
    }

    /**
     * Because the checks run in order, the reported ID is the first missing one: with both
     * guideline and qr_pair_device_title absent, the message names guideline.
     */
    public static QrPairDeviceCodeNotValidBinding bind(View view) {
        int i = R.id.close_button;
        AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.guideline;
            // A Guideline is itself a View child of the ConstraintLayout, so it is found by ID
            // like any widget and must exist in the layout.
            Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (guideline != null) {
                i = R.id.qr_pair_device_background;
                ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.qr_pair_device_code_not_valid_description;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView2 != null) {
                        i = R.id.qr_pair_device_title;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView3 != null) {
                            // The root is cast to ConstraintLayout only here, after every child
                            // was found; a root of another type then fails with
                            // ClassCastException.
                            return new QrPairDeviceCodeNotValidBinding((ConstraintLayout) view, appCompatTextView, guideline, constraintLayout, appCompatTextView2, appCompatTextView3);
                        }
                    }
                }
            }
        }
        // For a root that is not a ViewGroup, findChildViewById returns null at the first lookup,
        // so the message names close_button.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static QrPairDeviceCodeNotValidBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent only provides layout parameters because attachToRoot is false; with z true
        // the view is added by hand, and bind still runs afterwards.
        View inflate = layoutInflater.inflate(R.layout.qr_pair_device_code_not_valid_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
