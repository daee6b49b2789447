/*
 * Hosts a two-page tab pager (position 0 a ChannelGuideFragment, position 1 a ChannelFragment)
 * under a collapsing app bar, and keeps the toolbar menu, the title views and the app bar colour
 * in step with the selected tab, the selected lists and bus events. onCreateView inflates the
 * binding, caches strings and colours, gets the TabFragmentFactory and schedules layout fixes.
 * onResume then builds the tabs and subscribes to the list LiveData, so it depends on what
 * onCreateView set up. The pager adapter records each page it creates in tabsViewModel, and the
 * tab listener reads it back by position to call onSelected.
 */
package app.ui3;

import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import app.channels2.ChannelFragment;
import app.favorites2.PopupListsDialogFragment;
import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.repository.ChannelListsRepository;
import app.ui.binding.LiveBinding;
import app.ui2.AccessChecker;
import app.ui2.AppBarAnimator;
import app.ui2.MenuController;
import app.ui2.ResourceProvider;

import channel.guide.ChannelGuideFragment;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.soldetor.ott.android.library.main.model.lists.Lists;

import app.emptystate.EmptyStateFragment;

import nl.caiway.R;
import nl.soldetor.delta.model.event.LogoutEvent;
import nl.soldetor.delta.model.event.OnTopRecyclerViewEvent;
import nl.soldetor.delta.model.event.OnUserLoggedEvent;
import nl.soldetor.delta.model.event.OpenRadioChannelEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.widget.TabLayoutStyler;

import app.screen.ScreenNamed;
import app.screen.TabFragmentFactory;
import tabs.TabFragmentHolder;

public class MainTabsFragment extends BaseFragment implements TabFragmentHolder.Listener {

    AccessChecker sessionManager;
    Navigator navigator;
    ResourceProvider resources;
    MenuController viewAnimator;
    ChannelListsRepository listsViewModel;

    private TabFragmentFactory tabsViewModel;
    LiveBinding binding;

    private FragmentPagerAdapter pagerAdapter;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    String tvTitle;
    String radioTitle;
    String settingsTitle;
    String helpTitle;
    String signOutTitle;
    int transparentColor;
    int semiTransparentColor;

    public static MainTabsFragment newInstance() {
        MainTabsFragment fragment = new MainTabsFragment();

        return fragment;
    }

    /**
     * Pages are meant to extend under the app bar: after the next layout, the pager moves up by
     * the app bar's height and grows by the same amount. For example, an app bar of 200 px and a
     * coordinator of 1800 px give translationY -200 and a height of 2000. The wait matters because
     * heights are only measured after layout.
     */
    private void adjustPagerHeight() {
        binding.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so each call to adjustPagerHeight adjusts the
                // pager exactly once.
                binding.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (binding != null) {
                    int appBarHeight = binding.appBarLayout.getHeight();
                    binding.viewPager.setTranslationY(-appBarHeight);
                    binding.viewPager.getLayoutParams().height = binding.coordinatorLayout.getHeight() + appBarHeight;
                }
            }
        });
    }

    /**
     * Observer of the selected radio list; writes its name into the radio picker text.
     */
    private void bindRadioTitle(Lists list) {
        binding.favoriteRadioPickerText.setText(list.getName());
    }

    /**
     * Observer of the selected TV list; writes its name into the "now live" text.
     */
    private void bindTvTitle(Lists list) {
        binding.nowLiveText.setText(list.getName());
    }

    /**
     * Observer of hasSuccessfulLists: true restores the default menu and false hides only the
     * favorites item. The value is unboxed, so it must not be null.
     */
    private void updateToolbarVisibility(Boolean isVisible) {
        if(isVisible) {
            showToolbar();
        } else {
            viewAnimator.hideFavoritesItem(binding.toolbar);
        }
    }

    /**
     * Runs on every onResume; it re-links the TabLayout to the pager, restyles it and replaces the
     * tab listener.
     */
    private void setupTabs() {
        createPagerAdapter();
        // The adapter is attached only once. On later calls the freshly built adapter is stored in
        // pagerAdapter but never set on the pager.
        if (this.binding.viewPager.getAdapter() == null) {
            this.binding.viewPager.setAdapter(this.pagerAdapter);
        }
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
        TabLayoutStyler.style(this.binding.tabLayout);

        // Child 0 of the TabLayout is the strip holding one view per tab; each tab view gets a 48
        // px left margin, since setMargins takes pixels.
        for (int i = 0; i < this.binding.tabLayout.getTabCount(); i++) {
            ViewGroup slidingTabStrip = (ViewGroup) this.binding.tabLayout.getChildAt(0);
            View mView = slidingTabStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
            lp.setMargins(48, 0, 0, 0);
            mView.requestLayout();
        }

        // Removing the previous listener stops onTabSelected from firing several times after
        // repeated resumes.
        if (this.tabSelectedListener != null) {
            this.binding.tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
        }
        this.tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // getTab returns the instance the adapter registered for this position, or null if
                // that page has not been created yet. The cast requires every page to implement
                // ScreenNamed.
                ScreenNamed selectedFragment = (ScreenNamed) MainTabsFragment.this.tabsViewModel.getTab(position);
                if (selectedFragment != null) {
                    selectedFragment.onSelected();
                }
                MainTabsFragment.this.updateTitleVisibility();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
        };
        this.binding.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
    }

    private void createPagerAdapter() {
        // Flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
        this.pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls getItem only when it has no fragment for the position. Each call
                // creates a new page and registers it in tabsViewModel under the same index, which
                // keeps getTab(position) pointing at it. The empty-state fallback is not reached
                // while getCount returns 2.
                switch (position) {
                    case 0:
                        MainTabsFragment.this.tabsViewModel.addTab(ChannelGuideFragment.newInstance(), 0);
                        return (Fragment) MainTabsFragment.this.tabsViewModel.getTab(0);
                    case 1:
                        MainTabsFragment.this.tabsViewModel.addTab(ChannelFragment.newInstance(), 1);
                        return (Fragment) MainTabsFragment.this.tabsViewModel.getTab(1);
                }
                return EmptyStateFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles are cached in onCreateView; any other position has no title.
                switch (position) {
                    case 0:
                        return MainTabsFragment.this.tvTitle;
                    case 1:
                        return MainTabsFragment.this.radioTitle;
                }
                return null;
            }
        };
    }

    /**
     * On API 28 and later this pushes the toolbar below a display cutout. Nothing changes when the
     * window, the insets or a cutout are missing.
     */
    private void applyDisplayCutout() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && getActivity() != null && getActivity().getWindow() != null) {
            View decorView = getActivity().getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) binding.toolbar.getLayoutParams();
                    int toolbarCutoutTopMargin = cutout.getSafeInsetTop();
                    // The top margin is replaced, not added to; a safe top inset of 80 px gives a
                    // top margin of 80 and keeps the other margins.
                    layoutParams.setMargins(
                            layoutParams.leftMargin,
                            toolbarCutoutTopMargin,
                            layoutParams.rightMargin,
                            layoutParams.bottomMargin
                    );
                    binding.toolbar.setLayoutParams(layoutParams);
                }
            }
        }
    }

    private void showToolbar() {
        viewAnimator.showDefaultMenu(binding.toolbar);
    }

    /**
     * This listener is registered on the binding root, so v is that root. The pager is re-measured
     * only when the root has id live_layout and its bottom edge moved, for example from 1900 to
     * 1800.
     */
    private void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if(v.getId() == R.id.live_layout && bottom != oldBottom) {
            adjustPagerHeight();
        }
    }

    /**
     * Opens the favorite radio list picker anchored to the picker text and aligned to its right.
     */
    private void onFirstButtonClick(View v) {
        navigator.openSelectFavoriteRadioList(binding.favoriteRadioPickerText, PopupListsDialogFragment.Alignment.TO_RIGHT);
    }

    //region OVERRIDDEN FROM FRAGMENT

    private final View.OnLayoutChangeListener layoutChangeListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> this.onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Strings and colours are cached right after inflation because getPageTitle and the event
        // handlers read them later.
        binding = LiveBinding.inflate(inflater, container, false);

        tvTitle = resources.getString(R.string.tv);
        radioTitle = resources.getString(R.string.radio);
        settingsTitle = resources.getString(R.string.settings);
        helpTitle = resources.getString(R.string.help);
        signOutTitle = resources.getString(R.string.sign_out);

        transparentColor = resources.getColor(R.color.transparent);
        semiTransparentColor = resources.getColor(R.color.c10_alpha_70);

        // ViewModelProvider hands back the existing instance for this owner, so pages registered
        // earlier stay retrievable.
        tabsViewModel = new ViewModelProvider(getSelf()).get(TabFragmentFactory.class);
        binding.getRoot().addOnLayoutChangeListener(layoutChangeListener);
        binding.favoriteRadioPickerText.setOnClickListener(this::onFirstButtonClick);

        // The cutout margin is applied before the deferred pager adjustment, so the measured app
        // bar height includes it.
        applyDisplayCutout();
        adjustPagerHeight();
        showToolbar();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        setupTabs();
        showToolbar();
        updateTitleVisibility();

        // Clearing the observers first stops a second TV observer being added on every resume; the
        // radio list gets the same treatment below.
        listsViewModel.getSelectedTvListLive().removeObservers(getSelf());
        listsViewModel.getSelectedTvListLive().observe(getSelf(), this::bindTvTitle);
        listsViewModel.hasSuccessfulLists().observe(getSelf(), this::updateToolbarVisibility);
        listsViewModel.getSelectedRadioListLive().removeObservers(getSelf());
        listsViewModel.getSelectedRadioListLive().observe(getSelf(), this::bindRadioTitle);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    //endregion

    //region EVENT
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTopRecyclerView(OnTopRecyclerViewEvent event) {
        // Sticky events are removed on receipt, so EventBus does not replay them on a later
        // registration.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        // Only events for the currently selected tab count. An offset of 0 means the list is at
        // its top and fades the app bar from semi-transparent to transparent; any other offset
        // sets semi-transparent at once.
        if (binding != null && event.getTab() == binding.tabLayout.getSelectedTabPosition()) {
            if (event.getOffsetRecyclerView() == 0) {
                AppBarAnimator.animate(binding.appBarLayout, semiTransparentColor, transparentColor);
            } else {
                binding.appBarLayout.setBackgroundColor(semiTransparentColor);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLogged(OnUserLoggedEvent event) {
        // Login and logout both refresh the toolbar menu and the title views, since both depend on
        // the session.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        showToolbar();
        updateTitleVisibility();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLogout(LogoutEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        showToolbar();
        updateTitleVisibility();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onOpenRadioChannel(OpenRadioChannelEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        // The lambda acts as a Tab whose class name is ChannelFragment's, which getTabPosition
        // maps to 1. MAIN_ORDERED queues delivery on the main thread instead of running it inline.
        binding.viewPager.setCurrentItem(getTabPosition(() -> ChannelFragment.class.getName()));
    }
    //endregion

    private void updateTitleVisibility() {
        // The titles are only switched when hasAccess is false; otherwise they keep their current
        // visibility. Tab 0 shows the "now live" text and any other tab shows the list picker, and
        // INVISIBLE keeps their layout space.
        if (!sessionManager.hasAccess()) {
            if (binding.tabLayout.getSelectedTabPosition() == 0) {
                binding.nowLiveText.setVisibility(View.VISIBLE);
                binding.listPickerLayout.setVisibility(View.INVISIBLE);
            } else {
                binding.nowLiveText.setVisibility(View.INVISIBLE);
                binding.listPickerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getTabPosition(TabFragmentHolder.Tab tab) {
        // Maps a tab's class name to its pager index. StringUtils.equals tolerates a null class
        // name, which, like any unknown name, yields -1.
        if (org.apache.commons.lang3.StringUtils.equals(ChannelGuideFragment.class.getName(), tab.getClassName()))
            return 0;

        if (org.apache.commons.lang3.StringUtils.equals(ChannelFragment.class.getName(), tab.getClassName()))
            return 1;

        return -1;
    }

}
