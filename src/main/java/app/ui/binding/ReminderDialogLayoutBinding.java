/*
 * Gathers the six views of reminder_dialog_layout into one object under a ConstraintLayout root: a
 * background view, cancel and confirm texts, description and title texts, and an inner
 * ConstraintLayout. inflate inflates the layout and calls bind. bind searches for each child in
 * alphabetical order of ID and builds the instance only when every search succeeds; otherwise it
 * throws naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class ReminderDialogLayoutBinding {
    private final ConstraintLayout rootView;
    /**
     * Held as a plain View, so its lookup never casts and any view class is accepted.
     */
    public final View backgroundDialog;
    public final AppCompatTextView cancelButton;
    public final AppCompatTextView confirmButton;
    public final AppCompatTextView descriptionText;
    /**
     * The inner ConstraintLayout with ID dialog is a different view from the root that getRoot
     * returns.
     */
    public final ConstraintLayout dialog;
    public final AppCompatTextView titleText;

    private ReminderDialogLayoutBinding(ConstraintLayout rootView, View backgroundDialog,
            AppCompatTextView cancelButton, AppCompatTextView confirmButton,
            AppCompatTextView descriptionText, ConstraintLayout dialog, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.backgroundDialog = backgroundDialog;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.descriptionText = descriptionText;
        this.dialog = dialog;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ReminderDialogLayoutBinding bind(View rootView) {
        int id;
        View backgroundDialog;
        AppCompatTextView cancelButton;
        AppCompatTextView confirmButton;
        AppCompatTextView descriptionText;
        ConstraintLayout dialog;
        AppCompatTextView titleText;
        // Each lookup sets id first, so a break leaves id at the ID that returned null. For
        // example, when only title_text is missing, the five earlier views are found and the
        // message names title_text.
        missingId: {
            id = R.id.background_dialog;
            backgroundDialog = ViewBindings.findChildViewById(rootView, id);
            if (backgroundDialog == null) {
                break missingId;
            }
            id = R.id.cancel_button;
            cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            confirmButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.description_text;
            descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.dialog;
            dialog = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialog == null) {
                break missingId;
            }
            id = R.id.title_text;
            titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root cast holds only for a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new ReminderDialogLayoutBinding((ConstraintLayout) rootView, backgroundDialog,
                    cancelButton, confirmButton, descriptionText, dialog, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }

    public static ReminderDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and adding the view separately keeps bind working on the dialog's
        // own root, because inflating with true would return parent instead.
        View root = inflater.inflate(R.layout.reminder_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
