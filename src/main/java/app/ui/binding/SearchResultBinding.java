/*
 * Binds the search result layout, rooted in a ConstraintLayout, to its tab strip, its ViewPager2,
 * its sort button and an untyped view under unselected_view. inflate creates the tree detached,
 * optionally adds it to the parent, and calls bind. bind resolves the four children in order and
 * throws a NullPointerException naming the first ID it fails to find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import nl.caiway.R;

/**
 * View binding for the search_result_layout layout.
 */
public final class SearchResultBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout searchResultsTabLayout;

    @NonNull
    public final ViewPager2 searchResultsViewPager;

    @NonNull
    public final AppCompatImageButton sortButton;

    /**
     * Declared as plain View, so any widget class under unselected_view satisfies the lookup.
     */
    @NonNull
    public final View unselectedView;

    private SearchResultBinding(@NonNull ConstraintLayout rootView,
                                @NonNull TabLayout searchResultsTabLayout,
                                @NonNull ViewPager2 searchResultsViewPager,
                                @NonNull AppCompatImageButton sortButton,
                                @NonNull View unselectedView) {
        this.rootView = rootView;
        this.searchResultsTabLayout = searchResultsTabLayout;
        this.searchResultsViewPager = searchResultsViewPager;
        this.sortButton = sortButton;
        this.unselectedView = unselectedView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the new root itself; with true it would
        // return the parent, which bind could not cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.search_result_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // TabLayout comes from the Material Components library; a view with this ID but of
            // another class fails with ClassCastException on this assignment, not with the
            // NullPointerException below.
            id = R.id.search_results_tab_layout;
            TabLayout searchResultsTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsTabLayout == null) {
                break missingId;
            }

            id = R.id.search_results_view_pager;
            ViewPager2 searchResultsViewPager = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsViewPager == null) {
                break missingId;
            }

            id = R.id.sort_button;
            AppCompatImageButton sortButton = ViewBindings.findChildViewById(rootView, id);
            if (sortButton == null) {
                break missingId;
            }

            // If sort_button and unselected_view were both missing, the break at sort_button would
            // leave id on sort_button, and unselected_view would not be searched.
            id = R.id.unselected_view;
            View unselectedView = ViewBindings.findChildViewById(rootView, id);
            if (unselectedView == null) {
                break missingId;
            }

            // Cast rather than looked up, because ViewBindings.findChildViewById skips the view
            // passed to it.
            return new SearchResultBinding((ConstraintLayout) rootView, searchResultsTabLayout, searchResultsViewPager, sortButton,
                    unselectedView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
