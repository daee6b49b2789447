/*
 * Shows catch-up as two swipeable pages under a tab bar: page 0 is a new CatchupFragment and page
 * 1 a new LiveTvFragment, each titled from string resources. menuController and resources must be
 * set before onCreateView, which reads both and puts the catch-up menu on the toolbar.
 */
package app.catchup.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.BaseFragment;
import app.livetv.LiveTvFragment;
import app.ui.binding.CatchupBinding;
import app.ui2.MenuController;
import app.ui2.ResourceProvider;

import nl.caiway.R;

/**
 * The catch-up tab: the popular programmes ({@link CatchupFragment}, tab 0) and the channels that can
 * be replayed ({@link LiveTvFragment}, tab 1), under the catch-up menu.
 */
public class CatchupTabsFragment extends BaseFragment {

    /**
     * Package-private so CatchupTabsFragmentMembersInjector in the same package can set them; they
     * are null until the fragment is injected.
     */
    MenuController menuController;
    ResourceProvider resources;
    CatchupBinding binding;

    public static CatchupTabsFragment newInstance() {
        return new CatchupTabsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CatchupBinding.inflate(inflater, container, false);
        // Titles are indexed by page position, and getCount returns their length, so there are
        // exactly two pages.
        String[] titles = {resources.getString(R.string.catchup_tab_popular), resources.getString(R.string.catchup_tab_channels)};
        // The pages are children of this fragment; only the page on screen is resumed, and the
        // other is held at most at started.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the channels page.
                return position == 0 ? CatchupFragment.newInstance() : LiveTvFragment.newInstance();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        menuController.showCatchupMenu(binding.toolbar);
        return binding.getRoot();
    }
}
