/*
 * Binds a dialog layout made of a ConstraintLayout root, a background view, an inner
 * ConstraintLayout with the record_dialog ID, and four AppCompatTextViews. inflate reads
 * record_dialog_layout without attaching it and delegates to bind. bind finds the six children by
 * ID and throws at the first one missing, naming its ID. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class RecordDialogBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView allEpisodes;

    /**
     * Typed as plain View, so any view class carrying the background_record_dialog ID is accepted.
     */
    @NonNull public final View backgroundRecordDialog;

    @NonNull public final AppCompatTextView deleteAll;

    @NonNull public final AppCompatTextView onlyThisEpisode;

    /**
     * A nested ConstraintLayout found below the root, not the root itself, because
     * findChildViewById never returns the view it starts from.
     */
    @NonNull public final ConstraintLayout recordDialog;

    @NonNull public final AppCompatTextView whatRecordText;

    private RecordDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView allEpisodes, @NonNull View backgroundRecordDialog,
            @NonNull AppCompatTextView deleteAll, @NonNull AppCompatTextView onlyThisEpisode,
            @NonNull ConstraintLayout recordDialog, @NonNull AppCompatTextView whatRecordText) {
        this.rootView = rootView;
        this.allEpisodes = allEpisodes;
        this.backgroundRecordDialog = backgroundRecordDialog;
        this.deleteAll = deleteAll;
        this.onlyThisEpisode = onlyThisEpisode;
        this.recordDialog = recordDialog;
        this.whatRecordText = whatRecordText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot true would make inflate return parent instead of the new
        // view. false is therefore passed and the view is added by hand, so bind always receives
        // the dialog's own root.
        View root = inflater.inflate(R.layout.record_dialog_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordDialogBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        // Lookups follow the field order all_episodes, background_record_dialog, delete_all,
        // only_this_episode, record_dialog, what_record_text. If both delete_all and
        // what_record_text are absent, the break at the third lookup reports delete_all.
        missingId: {
            id = R.id.all_episodes;
            AppCompatTextView allEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (allEpisodes == null) {
                break missingId;
            }

            id = R.id.background_record_dialog;
            View backgroundRecordDialog = ViewBindings.findChildViewById(rootView, id);
            if (backgroundRecordDialog == null) {
                break missingId;
            }

            id = R.id.delete_all;
            AppCompatTextView deleteAll = ViewBindings.findChildViewById(rootView, id);
            if (deleteAll == null) {
                break missingId;
            }

            id = R.id.only_this_episode;
            AppCompatTextView onlyThisEpisode = ViewBindings.findChildViewById(rootView, id);
            if (onlyThisEpisode == null) {
                break missingId;
            }

            id = R.id.record_dialog;
            ConstraintLayout recordDialog = ViewBindings.findChildViewById(rootView, id);
            if (recordDialog == null) {
                break missingId;
            }

            id = R.id.what_record_text;
            AppCompatTextView whatRecordText = ViewBindings.findChildViewById(rootView, id);
            if (whatRecordText == null) {
                break missingId;
            }

            // The root cast runs last, so a root of the wrong type fails with ClassCastException
            // only after every ID has been found.
            return new RecordDialogBinding((ConstraintLayout) rootView, allEpisodes,
                    backgroundRecordDialog, deleteAll, onlyThisEpisode, recordDialog,
                    whatRecordText);
        }
        // getResourceName resolves the ID held at the time of the break into its full name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
