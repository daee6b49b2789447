/*
 * Shows search results in two swipeable tabs, catchup and now/later, using a ViewPager2 bound to a
 * TabLayout, with a sort button that opens a sort dialog or bottom sheet. Injected fields must be
 * set before onCreateView, which dereferences resourceProvider and viewModelFactory. onCreateView
 * then inflates the binding, reads the tab spacing, builds both view models and only after that
 * sets up the pager. The pager adapter registers the two result fragments in a shared
 * TabFragmentFactory and returns whatever that factory holds at the requested index.
 */
package search4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;


import app.navigation.Navigator;

import app.ui.binding.SearchResultBinding;

import app.fragment.BaseFragment;

import app.ui2.ContentType;
import app.ui2.ResourceProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import sort.SortBottomSheet;
import sort.SortDialogFragment;

import app.emptystate.EmptyStateFragment;

import nl.caiway.R;

import search.SearchViewModel;

import app.widget.TabLayoutStyler;

import app.screen.TabFragmentFactory;

public class SearchTabsFragment extends BaseFragment {
    SearchResultBinding binding;
    ResourceProvider resourceProvider;
    /**
     * Both result fragments are built once, when this fragment is constructed, and are handed to
     * the shared factory each time the adapter creates a page.
     */
    private final SearchResultsFragment catchupFragment =
            SearchResultsFragment.newInstance(ContentType.CATCHUP);
    private final SearchResultsFragment nowLaterFragment =
            SearchResultsFragment.newInstance(ContentType.NOW_LATER);
    private TabFragmentFactory sharedViewModel;
    SearchViewModel searchViewModel;
    ViewModelProvider.Factory viewModelFactory;
    boolean showFilters;
    private FragmentStateAdapter pagerAdapter;
    int tabSpacing;
    app.repository.SearchViewModel imageLoader;
    Navigator navigator;

    /**
     * Position 0 gets the catchup title and 1 the now/later title, matching the adapter's count of
     * 2; any other position returns early and leaves the tab text unset.
     */
    private static void setTabTitle(TabLayout.Tab tab, int position) {
        int titleRes;
        switch (position) {
            case 0:
                titleRes = R.string.search_catchup;
                break;
            case 1:
                titleRes = R.string.search_now_later;
                break;
            default:
                return;
        }
        tab.setText(titleRes);
    }

    public static SearchTabsFragment newInstance() {
        SearchTabsFragment fragment = new SearchTabsFragment();
        return fragment;
    }

    private void setupViewPager() {
        createPagerAdapter();

        binding.searchResultsViewPager.setAdapter(pagerAdapter);
        new TabLayoutMediator(
                binding.searchResultsTabLayout,
                binding.searchResultsViewPager,
                SearchTabsFragment::setTabTitle
        ).attach();

        // Styling runs after attach so that the mediator has already created the tabs being
        // styled.
        TabLayoutStyler.style(binding.searchResultsTabLayout);

        // Tab views are reached through the TabLayout's first child, which holds one view per tab.
        // Each gets a right margin of tabSpacing, so with two tabs both receive it, including the
        // last.
        for (int i = 0; i < binding.searchResultsTabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup)binding.searchResultsTabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(0, 0, tabSpacing, 0);
            tab.requestLayout();
        }

        // A limit of 1 keeps one page on each side alive, so with only two pages both stay created
        // while swiping.
        binding.searchResultsViewPager.setOffscreenPageLimit(1);
    }

    private void createPagerAdapter() {
        pagerAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // A default branch is reached only if getItemCount returns more than 2.
                switch (position) {
                    case 0:
                        sharedViewModel.addTab(catchupFragment, 0);
                        return (Fragment) sharedViewModel.getTab(0);
                    case 1:
                        sharedViewModel.addTab(nowLaterFragment, 1);
                        return (Fragment) sharedViewModel.getTab(1);
                    default:
                        return EmptyStateFragment.newInstance();
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
    }

    /**
     * Returns without doing anything if there is no activity, no focused view or no input method
     * service.
     */
    private void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            View v = activity.getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = SearchResultBinding.inflate(inflater, container, false);
        // Must run before setupViewPager, which reads tabSpacing for the tab margins.
        tabSpacing = resourceProvider.getDimensionPixelSize(R.dimen.search_separation_tabs);
        binding.sortButton.setOnClickListener(this::onFilterClick);
        searchViewModel = viewModelFactory.create(SearchViewModel.class);
        // Must be assigned before the pager is set up, because createFragment calls addTab and
        // getTab on it.
        sharedViewModel = new ViewModelProvider(getSelf()).get(TabFragmentFactory.class);
        setupViewPager();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onFilterClick(View view) {
        showSortDialog();
    }

    /**
     * Hides the keyboard first. When showFilters is true it shows a SortDialogFragment anchored to
     * the sort button, otherwise a SortBottomSheet. Either is shown in the child fragment manager
     * under the tag "SORT".
     */
    public void showSortDialog() {
        hideKeyboard();
        (showFilters ? SortDialogFragment.newPopularInstance(binding.sortButton) : SortBottomSheet.newPopularInstance()).show(getChildFragmentManager(), "SORT");
    }
}
