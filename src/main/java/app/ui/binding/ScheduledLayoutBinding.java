/*
 * Binds the scheduled_layout tree under a RelativeLayout root. Its seventeen fields cover views
 * whose IDs refer to logged-in and logged-out layouts, recording storage, empty-scheduled text, a
 * scroll view, a recycler view and a loader. inflate creates the tree and passes it to bind, which
 * looks up every child in one fixed, alphabetical order. bind returns an instance only when every
 * lookup succeeds, so none of the public fields is null. The first missing ID stops the remaining
 * lookups and is named in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;
import nl.soldetor.delta.view.AutofitRecyclerView;

public final class ScheduledLayoutBinding {
    /**
     * The outer root is a RelativeLayout, and the nested userLoggedOutLayout is a RelativeLayout
     * as well; getRoot returns the outer one.
     */
    private final RelativeLayout rootView;
    /**
     * Both empty-scheduled texts are required by bind, so the layout must contain them even when
     * they are not shown.
     */
    public final AppCompatTextView emptyScheduledDescription;
    public final AppCompatTextView emptyScheduledText;
    public final AppCompatTextView infoStorage;
    public final ConstraintLayout infoStorageLayout;
    public final ContentLoadingProgressBar loader;
    public final AppCompatTextView loggedInDescription;
    public final AppCompatButton loginButton;
    /**
     * Found under the ID nested_sroll_view, spelled exactly that way; renaming the ID in the
     * layout means changing the lookup in bind to match.
     */
    public final NestedScrollView nestedScrollView;
    public final AppCompatTextView notLoggedInText;
    /**
     * A plain ProgressBar, unlike loader, which is a ContentLoadingProgressBar; a layout change
     * must keep each view's type or the cast in bind fails.
     */
    public final ProgressBar recordingStorageProgressbar;
    public final AppCompatTextView recordingStorageStoredText;
    public final AppCompatTextView recordingStorageTotalText;
    public final AutofitRecyclerView scheduledRecyclerView;
    public final AppCompatImageView storageArrowIcon;
    public final AppCompatImageView storageWarningIcon;
    /**
     * The logged-in area is a ConstraintLayout and the logged-out area is a RelativeLayout; bind
     * casts to exactly these types.
     */
    public final ConstraintLayout userLoggedInLayout;
    public final RelativeLayout userLoggedOutLayout;

    /**
     * Takes the views in the same order that bind finds them, which is alphabetical by ID. The
     * constructor only stores them and does no checks of its own.
     */
    private ScheduledLayoutBinding(RelativeLayout rootView,
            AppCompatTextView emptyScheduledDescription, AppCompatTextView emptyScheduledText,
            AppCompatTextView infoStorage, ConstraintLayout infoStorageLayout,
            ContentLoadingProgressBar loader, AppCompatTextView loggedInDescription,
            AppCompatButton loginButton, NestedScrollView nestedScrollView,
            AppCompatTextView notLoggedInText, ProgressBar recordingStorageProgressbar,
            AppCompatTextView recordingStorageStoredText,
            AppCompatTextView recordingStorageTotalText, AutofitRecyclerView scheduledRecyclerView,
            AppCompatImageView storageArrowIcon, AppCompatImageView storageWarningIcon,
            ConstraintLayout userLoggedInLayout, RelativeLayout userLoggedOutLayout) {
        this.rootView = rootView;
        this.emptyScheduledDescription = emptyScheduledDescription;
        this.emptyScheduledText = emptyScheduledText;
        this.infoStorage = infoStorage;
        this.infoStorageLayout = infoStorageLayout;
        this.loader = loader;
        this.loggedInDescription = loggedInDescription;
        this.loginButton = loginButton;
        this.nestedScrollView = nestedScrollView;
        this.notLoggedInText = notLoggedInText;
        this.recordingStorageProgressbar = recordingStorageProgressbar;
        this.recordingStorageStoredText = recordingStorageStoredText;
        this.recordingStorageTotalText = recordingStorageTotalText;
        this.scheduledRecyclerView = scheduledRecyclerView;
        this.storageArrowIcon = storageArrowIcon;
        this.storageWarningIcon = storageWarningIcon;
        this.userLoggedInLayout = userLoggedInLayout;
        this.userLoggedOutLayout = userLoggedOutLayout;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ScheduledLayoutBinding bind(View rootView) {
        int id;
        AppCompatTextView emptyScheduledDescription;
        AppCompatTextView emptyScheduledText;
        AppCompatTextView infoStorage;
        ConstraintLayout infoStorageLayout;
        ContentLoadingProgressBar loader;
        AppCompatTextView loggedInDescription;
        AppCompatButton loginButton;
        NestedScrollView nestedScrollView;
        AppCompatTextView notLoggedInText;
        ProgressBar recordingStorageProgressbar;
        AppCompatTextView recordingStorageStoredText;
        AppCompatTextView recordingStorageTotalText;
        AutofitRecyclerView scheduledRecyclerView;
        AppCompatImageView storageArrowIcon;
        AppCompatImageView storageWarningIcon;
        ConstraintLayout userLoggedInLayout;
        RelativeLayout userLoggedOutLayout;
        // The labeled block gives every lookup a single exit. Because the IDs are tried
        // alphabetically, the reported ID is the first missing one in that order. For example, a
        // layout lacking both login_button and loader reports loader, and login_button is never
        // looked up.
        missingId: {
            id = R.id.empty_scheduled_description;
            emptyScheduledDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyScheduledDescription == null) {
                break missingId;
            }
            id = R.id.empty_scheduled_text;
            emptyScheduledText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyScheduledText == null) {
                break missingId;
            }
            id = R.id.info_storage;
            infoStorage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (infoStorage == null) {
                break missingId;
            }
            id = R.id.info_storage_layout;
            infoStorageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoStorageLayout == null) {
                break missingId;
            }
            // The loader ID is also used by other layouts here, but the lookup searches only
            // beneath this rootView, so a view with the same ID in another tree does not satisfy
            // it.
            id = R.id.loader;
            loader = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.logged_in_description;
            loggedInDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (loggedInDescription == null) {
                break missingId;
            }
            id = R.id.login_button;
            loginButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }
            id = R.id.nested_sroll_view;
            nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }
            id = R.id.not_logged_in_text;
            notLoggedInText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (notLoggedInText == null) {
                break missingId;
            }
            id = R.id.recording_storage_progressbar;
            // A view with this ID must be a ProgressBar or a subclass of it; any other class
            // raises ClassCastException here instead of the missing-view error.
            recordingStorageProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (recordingStorageProgressbar == null) {
                break missingId;
            }
            id = R.id.recording_storage_stored_text;
            recordingStorageStoredText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (recordingStorageStoredText == null) {
                break missingId;
            }
            id = R.id.recording_storage_total_text;
            recordingStorageTotalText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (recordingStorageTotalText == null) {
                break missingId;
            }
            id = R.id.scheduled_recycler_view;
            scheduledRecyclerView = (AutofitRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (scheduledRecyclerView == null) {
                break missingId;
            }
            id = R.id.storage_arrow_icon;
            storageArrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (storageArrowIcon == null) {
                break missingId;
            }
            id = R.id.storage_warning_icon;
            storageWarningIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (storageWarningIcon == null) {
                break missingId;
            }
            id = R.id.user_logged_in_layout;
            userLoggedInLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (userLoggedInLayout == null) {
                break missingId;
            }
            id = R.id.user_logged_out_layout;
            // This is the last check, so reaching the constructor call below means all seventeen
            // views were found.
            userLoggedOutLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (userLoggedOutLayout == null) {
                break missingId;
            }
            // Casting the root requires the top view of scheduled_layout to be a RelativeLayout;
            // otherwise ClassCastException is thrown after every child lookup has succeeded.
            return new ScheduledLayoutBinding((RelativeLayout) rootView, emptyScheduledDescription,
                    emptyScheduledText, infoStorage, infoStorageLayout, loader, loggedInDescription,
                    loginButton, nestedScrollView, notLoggedInText, recordingStorageProgressbar,
                    recordingStorageStoredText, recordingStorageTotalText, scheduledRecyclerView,
                    storageArrowIcon, storageWarningIcon, userLoggedInLayout, userLoggedOutLayout);
        }
        // Only reached through a break; getResourceName converts the integer ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }

    public static ScheduledLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the returned view is the inflated root itself, which bind
        // needs to cast. parent is dereferenced only when attachToParent is true.
        View root = inflater.inflate(R.layout.scheduled_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
