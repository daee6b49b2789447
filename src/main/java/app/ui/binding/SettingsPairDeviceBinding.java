/*
 * Binds the device pairing layout, with six digit fields, a connect control, a loader, a toolbar
 * and texts, under a RelativeLayout root. inflate builds the layout and passes its root to bind.
 * bind checks sixteen children in a fixed order and throws a NullPointerException naming the first
 * missing ID. The root is stored twice, as the private rootView returned by getRoot and as the
 * public rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import nl.caiway.R;
import nl.soldetor.delta.settings.smarttv.DigitEditText;

public final class SettingsPairDeviceBinding {

    /**
     * This field and the other child fields are non-null in any returned binding, since bind
     * checks each before construction.
     */
    public final AppCompatImageButton backButton;

    public final ConstraintLayout codeLayout;

    public final ConstraintLayout connectButton;

    public final AppCompatTextView connectText;

    /**
     * digit1 to digit6 are distinct fields resolved from digit_1 to digit_6. bind checks them in
     * ascending order, so with digit_3 and digit_5 both missing the message names digit_3.
     */
    public final DigitEditText digit1;

    public final DigitEditText digit2;

    public final DigitEditText digit3;

    public final DigitEditText digit4;

    public final DigitEditText digit5;

    public final DigitEditText digit6;

    /**
     * A plain View reference, so no narrowing cast is applied to the dragger.
     */
    public final View dragger;

    public final AppCompatTextView enterCodeDescription;

    public final AppCompatTextView enterCodeTitle;

    /**
     * Resolved as ContentLoadingProgressBar; a view of another class under loader makes bind throw
     * ClassCastException.
     */
    public final ContentLoadingProgressBar loader;

    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    private final RelativeLayout rootView;

    // The same view as the root.
    public final RelativeLayout rootLayout;

    public final AppCompatTextView titleText;

    public final Toolbar toolbar;

    /**
     * Eighteen parameters in field order. bind passes the same RelativeLayout as both the first
     * and the sixteenth argument, which is why rootView and rootLayout refer to one object.
     */
    private SettingsPairDeviceBinding(RelativeLayout relativeLayout, AppCompatImageButton appCompatImageButton, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatTextView appCompatTextView, DigitEditText digitEditText, DigitEditText digitEditText2, DigitEditText digitEditText3, DigitEditText digitEditText4, DigitEditText digitEditText5, DigitEditText digitEditText6, View view, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, ContentLoadingProgressBar contentLoadingProgressBar, RelativeLayout relativeLayout2, AppCompatTextView appCompatTextView4, Toolbar toolbar) {
        this.rootView = relativeLayout;
        this.backButton = appCompatImageButton;
        this.codeLayout = constraintLayout;
        this.connectButton = constraintLayout2;
        this.connectText = appCompatTextView;
        this.digit1 = digitEditText;
        this.digit2 = digitEditText2;
        this.digit3 = digitEditText3;
        this.digit4 = digitEditText4;
        this.digit5 = digitEditText5;
        this.digit6 = digitEditText6;
        this.dragger = view;
        this.enterCodeDescription = appCompatTextView2;
        this.enterCodeTitle = appCompatTextView3;
        this.loader = contentLoadingProgressBar;
        this.rootLayout = relativeLayout2;
        this.titleText = appCompatTextView4;
        this.toolbar = toolbar;
    }

    /**
     * Each failed check leaves i on the ID that was being checked, so the throw at the end reports
     * the first missing child in the order below.
     */
    public static SettingsPairDeviceBinding bind(View view) {
        // For a root that is not a ViewGroup, findChildViewById returns null here, so the error
        // names back_button.
        int i = R.id.back_button;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (appCompatImageButton != null) {
            i = R.id.code_layout;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.connect_button;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (constraintLayout2 != null) {
                    i = R.id.connect_text;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView != null) {
                        i = R.id.digit_1;
                        // Cast to DigitEditText; the same rule holds for all six digit lookups,
                        // each failing with ClassCastException if the view under its ID is of
                        // another class.
                        DigitEditText digitEditText = (DigitEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (digitEditText != null) {
                            i = R.id.digit_2;
                            DigitEditText digitEditText2 = (DigitEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (digitEditText2 != null) {
                                i = R.id.digit_3;
                                DigitEditText digitEditText3 = (DigitEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (digitEditText3 != null) {
                                    i = R.id.digit_4;
                                    DigitEditText digitEditText4 = (DigitEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (digitEditText4 != null) {
                                        i = R.id.digit_5;
                                        DigitEditText digitEditText5 = (DigitEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (digitEditText5 != null) {
                                            i = R.id.digit_6;
                                            DigitEditText digitEditText6 = (DigitEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                            if (digitEditText6 != null) {
                                                i = R.id.dragger;
                                                // Looked up without a cast, since the field is a
                                                // plain View.
                                                View draggerView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                if (draggerView != null) {
                                                    i = R.id.enter_code_description;
                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                    if (appCompatTextView2 != null) {
                                                        i = R.id.enter_code_title;
                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                        if (appCompatTextView3 != null) {
                                                            i = R.id.loader;
                                                            ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                            if (contentLoadingProgressBar != null) {
                                                                // The root is taken by cast, not by lookup, because
                                                                // findChildViewById searches only below the given
                                                                // view and could not return the root itself. The
                                                                // cast sits after the loader check, so a root of
                                                                // another type raises ClassCastException only once
                                                                // the first fourteen children were found.
                                                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                                                i = R.id.title_text;
                                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                if (appCompatTextView4 != null) {
                                                                    i = R.id.toolbar;
                                                                    Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                    if (toolbar != null) {
                                                                        // relativeLayout is passed twice, filling both
                                                                        // rootView and rootLayout.
                                                                        return new SettingsPairDeviceBinding(relativeLayout, appCompatImageButton, constraintLayout, constraintLayout2, appCompatTextView, digitEditText, digitEditText2, digitEditText3, digitEditText4, digitEditText5, digitEditText6, draggerView, appCompatTextView2, appCompatTextView3, contentLoadingProgressBar, relativeLayout, appCompatTextView4, toolbar);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the sixteen required lookups returned null; the message carries the
        // resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SettingsPairDeviceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent only provides layout parameters, because attachToRoot is false; with z true
        // the view is added by hand before bind runs.
        View inflate = layoutInflater.inflate(R.layout.settings_pair_device_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        // Returns the same object as the public rootLayout field.
        return this.rootView;
    }
}
