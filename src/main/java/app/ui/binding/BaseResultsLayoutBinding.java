/*
 * Holds typed references to a results screen's list, error text and loading indicator, all found
 * inside the base_results_layout view tree. Callers either call inflate, which builds the tree and
 * passes it to bind, or pass an existing root straight to bind. Both paths run the same lookup,
 * which throws if any of the three child IDs is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;
import nl.soldetor.delta.view.AutofitRecyclerView;

public final class BaseResultsLayoutBinding {
    private final ConstraintLayout rootView;
    public final AutofitRecyclerView baseResultsRecyclerView;
    public final AppCompatTextView errorMessageText;
    public final ContentLoadingProgressBar loader;

    private BaseResultsLayoutBinding(ConstraintLayout rootView,
            AutofitRecyclerView baseResultsRecyclerView, AppCompatTextView errorMessageText,
            ContentLoadingProgressBar loader) {
        this.rootView = rootView;
        this.baseResultsRecyclerView = baseResultsRecyclerView;
        this.errorMessageText = errorMessageText;
        this.loader = loader;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BaseResultsLayoutBinding bind(View rootView) {
        int id;
        AutofitRecyclerView baseResultsRecyclerView;
        AppCompatTextView errorMessageText;
        ContentLoadingProgressBar loader;
        // The labeled block sends every failed lookup to one shared throw, and id always holds the
        // ID tried last, so the message names the view that was missing. For example, a layout
        // without error_message_text fails after the recycler view was found and reports
        // error_message_text.
        missingId: {
            id = R.id.base_results_recycler_view;
            baseResultsRecyclerView = (AutofitRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (baseResultsRecyclerView == null) {
                break missingId;
            }
            id = R.id.error_message_text;
            errorMessageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (errorMessageText == null) {
                break missingId;
            }
            id = R.id.loader;
            loader = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            // The root is cast rather than searched for, so a root that is not a ConstraintLayout
            // fails here with a ClassCastException instead of the missing-view error.
            return new BaseResultsLayoutBinding((ConstraintLayout) rootView, baseResultsRecyclerView,
                    errorMessageText, loader);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }

    public static BaseResultsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout parameters, while
        // attaching stays under this method's control; when attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.base_results_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
