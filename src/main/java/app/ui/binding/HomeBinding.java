/*
 * Gathers the views of the home_layout resource into one object of typed, non-null fields, so
 * screens reach each view without their own lookups. inflate() inflates the layout and passes its
 * root to bind(), which searches the root's descendants for twenty-four required ids in a fixed
 * order and builds the binding only when every one is found. The first id not found ends the
 * search and is named in a NullPointerException. The root must itself be a RelativeLayout, and
 * getRootView() returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class HomeBinding {
    /**
     * Every public field is final and set only by the private constructor, which only bind() calls
     * after checking each view for null, so none of them is null once a binding exists.
     */
    @NonNull public final FrameLayout bannerFrameLayout;
    @NonNull public final View bannerGoneLayout;
    @NonNull public final RelativeLayout bannerLayout;
    @NonNull public final FrameLayout homeLiveFrameLayout;
    @NonNull public final RelativeLayout homeLiveLayout;
    @NonNull public final FrameLayout homePopularFrameLayout;
    @NonNull public final RelativeLayout homePopularLayout;
    @NonNull public final FrameLayout homeRecordingsFrameLayout;
    @NonNull public final RelativeLayout homeRecordingsLayout;
    /**
     * The live, popular and recordings sections each have a title and a see-all text view, three
     * AppCompatTextView pairs in all.
     */
    @NonNull public final AppCompatTextView liveSeeAll;
    @NonNull public final AppCompatTextView liveTitle;
    /**
     * The view under this id must be a ContentLoadingProgressBar or a subclass, not just any
     * progress bar.
     */
    @NonNull
    public final ContentLoadingProgressBar loader;
    @NonNull public final AppCompatTextView popularSeeAll;
    @NonNull public final AppCompatTextView popularTitle;
    @NonNull public final AppCompatTextView recordingsSeeAll;
    @NonNull public final AppCompatTextView recordingsTitle;
    /**
     * Typed as plain View while its popular and recordings siblings are RelativeLayout, so any
     * view class is accepted for this id.
     */
    @NonNull public final View relativeHomeLive;
    @NonNull public final RelativeLayout relativeHomePopular;
    @NonNull public final RelativeLayout relativeHomeRecordings;
    @NonNull public final LinearLayout rowsLinearLayout;
    @NonNull public final Toolbar toolbar;
    @NonNull public final RelativeLayout toolbarLayout;
    @NonNull public final AppCompatImageView toolbarLogo;
    @NonNull public final View topGradient;

    /**
     * Private so bind() is the only way to get a binding; because many parameters share a type,
     * the argument order in bind() must match this list exactly, and a swap would still compile
     * but bind the wrong view.
     */
    private HomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bannerFrameLayout,
        @NonNull View bannerGoneLayout, @NonNull RelativeLayout bannerLayout,
        @NonNull FrameLayout homeLiveFrameLayout, @NonNull RelativeLayout homeLiveLayout,
        @NonNull FrameLayout homePopularFrameLayout, @NonNull RelativeLayout homePopularLayout,
        @NonNull FrameLayout homeRecordingsFrameLayout,
        @NonNull RelativeLayout homeRecordingsLayout, @NonNull AppCompatTextView liveSeeAll,
        @NonNull AppCompatTextView liveTitle, @NonNull ContentLoadingProgressBar loader,
        @NonNull AppCompatTextView popularSeeAll, @NonNull AppCompatTextView popularTitle,
        @NonNull AppCompatTextView recordingsSeeAll, @NonNull AppCompatTextView recordingsTitle,
        @NonNull View relativeHomeLive, @NonNull RelativeLayout relativeHomePopular,
        @NonNull RelativeLayout relativeHomeRecordings, @NonNull LinearLayout rowsLinearLayout,
        @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarLayout,
        @NonNull AppCompatImageView toolbarLogo, @NonNull View topGradient) {
        this.rootView = rootView;
        this.bannerFrameLayout = bannerFrameLayout;
        this.bannerGoneLayout = bannerGoneLayout;
        this.bannerLayout = bannerLayout;
        this.homeLiveFrameLayout = homeLiveFrameLayout;
        this.homeLiveLayout = homeLiveLayout;
        this.homePopularFrameLayout = homePopularFrameLayout;
        this.homePopularLayout = homePopularLayout;
        this.homeRecordingsFrameLayout = homeRecordingsFrameLayout;
        this.homeRecordingsLayout = homeRecordingsLayout;
        this.liveSeeAll = liveSeeAll;
        this.liveTitle = liveTitle;
        this.loader = loader;
        this.popularSeeAll = popularSeeAll;
        this.popularTitle = popularTitle;
        this.recordingsSeeAll = recordingsSeeAll;
        this.recordingsTitle = recordingsTitle;
        this.relativeHomeLive = relativeHomeLive;
        this.relativeHomePopular = relativeHomePopular;
        this.relativeHomeRecordings = relativeHomeRecordings;
        this.rowsLinearLayout = rowsLinearLayout;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.toolbarLogo = toolbarLogo;
        this.topGradient = topGradient;
    }

    /**
     * Returns the view bind() received, already cast to RelativeLayout, so callers get the
     * narrower type without casting.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Set once by the constructor; it is the root that bind() cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each lookup is nested inside the previous one's null check, so the next lookup runs only
     * after the previous view was found. The id is recorded before each lookup, so a failed check
     * falls out of the nesting with that id still set and reaches the throw. The root is cast to
     * RelativeLayout only after all twenty-four views are found, so a wrong root class surfaces as
     * ClassCastException rather than as a missing view.
     */
    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Holds the id currently looked up, so a missing view can be reported by name.
        int id;
        // Lookups run in alphabetical id order, so when several views are absent only the first in
        // that order is reported; a layout lacking both live_title and toolbar fails on
        // live_title.
        id = R.id.banner_frame_layout;
        // findChildViewById is generic, so its result is cast to the local's declared type at the
        // assignment; a view of the wrong class under an id throws ClassCastException here instead
        // of yielding null.
        FrameLayout bannerFrameLayout = ViewBindings.findChildViewById(rootView, R.id.banner_frame_layout);
        // findChildViewById searches only the descendants of a ViewGroup root, so a root that is
        // not a ViewGroup fails right here on banner_frame_layout.
        if (bannerFrameLayout != null) {
            id = R.id.banner_gone_layout;
            View bannerGoneLayout = ViewBindings.findChildViewById(rootView, R.id.banner_gone_layout);
            if (bannerGoneLayout != null) {
                id = R.id.banner_layout;
                RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, R.id.banner_layout);
                if (bannerLayout != null) {
                    id = R.id.home_live_frame_layout;
                    FrameLayout homeLiveFrameLayout = ViewBindings.findChildViewById(rootView, R.id.home_live_frame_layout);
                    if (homeLiveFrameLayout != null) {
                        id = R.id.home_live_layout;
                        RelativeLayout homeLiveLayout = ViewBindings.findChildViewById(rootView, R.id.home_live_layout);
                        if (homeLiveLayout != null) {
                            id = R.id.home_popular_frame_layout;
                            FrameLayout homePopularFrameLayout = ViewBindings.findChildViewById(rootView, R.id.home_popular_frame_layout);
                            if (homePopularFrameLayout != null) {
                                id = R.id.home_popular_layout;
                                RelativeLayout homePopularLayout = ViewBindings.findChildViewById(rootView, R.id.home_popular_layout);
                                if (homePopularLayout != null) {
                                    id = R.id.home_recordings_frame_layout;
                                    FrameLayout homeRecordingsFrameLayout = ViewBindings.findChildViewById(rootView, R.id.home_recordings_frame_layout);
                                    if (homeRecordingsFrameLayout != null) {
                                        id = R.id.home_recordings_layout;
                                        RelativeLayout homeRecordingsLayout = ViewBindings.findChildViewById(rootView, R.id.home_recordings_layout);
                                        if (homeRecordingsLayout != null) {
                                            id = R.id.live_see_all;
                                            AppCompatTextView liveSeeAll = ViewBindings.findChildViewById(rootView, R.id.live_see_all);
                                            if (liveSeeAll != null) {
                                                id = R.id.live_title;
                                                AppCompatTextView liveTitle = ViewBindings.findChildViewById(rootView, R.id.live_title);
                                                if (liveTitle != null) {
                                                    id = R.id.loader;
                                                    ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, R.id.loader);
                                                    if (loader != null) {
                                                        id = R.id.popular_see_all;
                                                        AppCompatTextView popularSeeAll = ViewBindings.findChildViewById(rootView, R.id.popular_see_all);
                                                        if (popularSeeAll != null) {
                                                            id = R.id.popular_title;
                                                            AppCompatTextView popularTitle = ViewBindings.findChildViewById(rootView, R.id.popular_title);
                                                            if (popularTitle != null) {
                                                                id = R.id.recordings_see_all;
                                                                AppCompatTextView recordingsSeeAll = ViewBindings.findChildViewById(rootView, R.id.recordings_see_all);
                                                                if (recordingsSeeAll != null) {
                                                                    id = R.id.recordings_title;
                                                                    AppCompatTextView recordingsTitle = ViewBindings.findChildViewById(rootView, R.id.recordings_title);
                                                                    if (recordingsTitle != null) {
                                                                        id = R.id.relative_home_live;
                                                                        View relativeHomeLive = ViewBindings.findChildViewById(rootView, R.id.relative_home_live);
                                                                        if (relativeHomeLive != null) {
                                                                            id = R.id.relative_home_popular;
                                                                            RelativeLayout relativeHomePopular = ViewBindings.findChildViewById(rootView, R.id.relative_home_popular);
                                                                            if (relativeHomePopular != null) {
                                                                                id = R.id.relative_home_recordings;
                                                                                RelativeLayout relativeHomeRecordings = ViewBindings.findChildViewById(rootView, R.id.relative_home_recordings);
                                                                                if (relativeHomeRecordings != null) {
                                                                                    id = R.id.rows_linear_layout;
                                                                                    LinearLayout rowsLinearLayout = ViewBindings.findChildViewById(rootView, R.id.rows_linear_layout);
                                                                                    if (rowsLinearLayout != null) {
                                                                                        id = R.id.toolbar;
                                                                                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                        if (toolbar != null) {
                                                                                            id = R.id.toolbar_layout;
                                                                                            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
                                                                                            if (toolbarLayout != null) {
                                                                                                id = R.id.toolbar_logo;
                                                                                                AppCompatImageView toolbarLogo = ViewBindings.findChildViewById(rootView, R.id.toolbar_logo);
                                                                                                if (toolbarLogo != null) {
                                                                                                    id = R.id.top_gradient;
                                                                                                    View topGradient = ViewBindings.findChildViewById(rootView, R.id.top_gradient);
                                                                                                    // topGradient is the last of the twenty-four
                                                                                                    // lookups, so passing this check means every earlier
                                                                                                    // view was found.
                                                                                                    if (topGradient != null) {
                                                                                                        // The cast runs only now, so a root of another class
                                                                                                        // throws even though every child view was found.
                                                                                                        return new HomeBinding((RelativeLayout) rootView,
                                                                                                                bannerFrameLayout, bannerGoneLayout,
                                                                                                                bannerLayout, homeLiveFrameLayout,
                                                                                                                homeLiveLayout, homePopularFrameLayout,
                                                                                                                homePopularLayout, homeRecordingsFrameLayout,
                                                                                                                homeRecordingsLayout, liveSeeAll, liveTitle,
                                                                                                                loader, popularSeeAll, popularTitle,
                                                                                                                recordingsSeeAll, recordingsTitle,
                                                                                                                relativeHomeLive, relativeHomePopular,
                                                                                                                relativeHomeRecordings, rowsLinearLayout,
                                                                                                                toolbar, toolbarLayout, toolbarLogo,
                                                                                                                topGradient);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, with id still holding that lookup's id; if
        // every view before loader was found but loader was not, the message ends with loader's
        // full package:id/loader resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means bind() never gives back a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates home_layout and binds it in one step; parent still supplies layout parameters
     * during inflation even when the view is not attached.
     */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own top view; with
        // true it would return parent, and bind() would search and cast the wrong view.
        View root = inflater.inflate(R.layout.home_layout, parent, false);
        // Attaching by hand afterwards keeps root correct; parent must be non-null whenever
        // attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so if a view is missing the exception comes after root
        // has already been added to parent.
        return bind(root);
    }
}
