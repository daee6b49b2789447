package app.ui3;

import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.s_2;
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

import emptystate.EmptyStateFragment;

import nl.caiway.R;
import nl.soldetor.delta.model.event.LogoutEvent;
import nl.soldetor.delta.model.event.OnTopRecyclerViewEvent;
import nl.soldetor.delta.model.event.OnUserLoggedEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import styling.TabLayoutStyler;

import tabs.ScreenNamed;
import tabs.TabFragmentFactory;
import tabs.TabFragmentHolder;

public class MainTabsFragment extends BaseFragment implements TabFragmentHolder.TabPositioner {

    AccessChecker sessionManager;
    Navigator navigator;
    ResourceProvider resources;
    MenuController viewAnimator;
    ChannelListsRepository listsViewModel;

    private TabFragmentFactory tabsViewModel;
    LiveBinding binding;

    private s_2 pagerAdapter;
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

    private void adjustPagerHeight() {
        binding.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (binding != null) {
                    int appBarHeight = binding.appBarLayout.getHeight();
                    binding.viewPager.setTranslationY(-appBarHeight);
                    binding.viewPager.getLayoutParams().height = binding.coordinatorLayout.getHeight() + appBarHeight;
                }
            }
        });
    }

    private void bindRadioTitle(Lists list) {
        binding.favoriteRadioPickerText.setText(list.getName());
    }

    private void bindTvTitle(Lists list) {
        binding.nowLiveText.setText(list.getName());
    }

    private void updateToolbarVisibility(Boolean isVisible) {
        if(isVisible) {
            showToolbar();
        } else {
            viewAnimator.hideFavoritesItem(binding.toolbar);
        }
    }

    private void setupTabs() {
        createPagerAdapter();
        if (this.binding.viewPager.getAdapter() == null) {
            this.binding.viewPager.setAdapter(this.pagerAdapter);
        }
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
        TabLayoutStyler.style(this.binding.tabLayout);

        for (int i = 0; i < this.binding.tabLayout.getTabCount(); i++) {
            ViewGroup slidingTabStrip = (ViewGroup) this.binding.tabLayout.getChildAt(0);
            View mView = slidingTabStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
            lp.setMargins(48, 0, 0, 0);
            mView.requestLayout();
        }

        this.binding.tabLayout.d(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {}

            @Override
            public void b(TabLayout.g_2 tab) {
                int position = tab.g();
                ScreenNamed selectedFragment = (ScreenNamed) MainTabsFragment.this.tabsViewModel.getTab(position);
                if (selectedFragment != null) {
                    selectedFragment.onSelected();
                }
                MainTabsFragment.this.updateTitleVisibility();
            }

            @Override
            public void c(TabLayout.g_2 tab) {}
        });
    }

    private void createPagerAdapter() {
        this.pagerAdapter = new s_2(N(), 1) {
            @Override
            public Fragment u(int position) {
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
            public int e() {
                return 2;
            }

            @Override
            public CharSequence g(int position) {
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

    private void applyDisplayCutout() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && H() != null && H().getWindow() != null) {
            View decorView = H().getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    CollapsingToolbarLayout.c_2 layoutParams = (CollapsingToolbarLayout.c_2) binding.toolbar.getLayoutParams();
                    int toolbarCutoutTopMargin = cutout.getSafeInsetTop();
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

    private void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if(v.getId() == R.id_2.live_layout && bottom != oldBottom) {
            adjustPagerHeight();
        }
    }

    private void onFirstButtonClick(View v) {
        navigator.openSelectFavoriteRadioList(binding.favoriteRadioPickerText, PopupListsDialogFragment.Alignment.TO_RIGHT);
    }

    //region OVERRIDDEN FROM FRAGMENT

    private final View.OnLayoutChangeListener layoutChangeListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> this.onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

    @Override
    public View R0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LiveBinding.inflate(inflater, container, false);

        tvTitle = resources.getString(R.string.tv);
        radioTitle = resources.getString(R.string.radio);
        settingsTitle = resources.getString(R.string.settings);
        helpTitle = resources.getString(R.string.help);
        signOutTitle = resources.getString(R.string.sign_out);

        transparentColor = resources.getColor(R.color.transparent);
        semiTransparentColor = resources.getColor(R.color.c10_alpha_70);

        tabsViewModel = new ViewModelProvider(q2()).a(TabFragmentFactory.class);
        binding.getRoot().addOnLayoutChangeListener(layoutChangeListener);
        binding.favoriteRadioPickerText.setOnClickListener(this::onFirstButtonClick);

        applyDisplayCutout();
        adjustPagerHeight();
        showToolbar();

        return binding.getRoot();
    }

    @Override
    public void i1() {
        super.i1();

        setupTabs();
        showToolbar();
        updateTitleVisibility();

        listsViewModel.getSelectedTvListLive().i(q2(), this::bindTvTitle);
        listsViewModel.hasSuccessfulLists().i(q2(), this::updateToolbarVisibility);
        listsViewModel.getSelectedRadioListLive().i(q2(), this::bindRadioTitle);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    //endregion

    //region EVENT
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTopRecyclerView(OnTopRecyclerViewEvent event) {
        org.greenrobot.eventbus.EventBus.c().r(event);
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
        org.greenrobot.eventbus.EventBus.c().r(event);
        showToolbar();
        updateTitleVisibility();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLogout(LogoutEvent event) {
        org.greenrobot.eventbus.EventBus.c().r(event);
        showToolbar();
        updateTitleVisibility();
    }
    //endregion

    private void updateTitleVisibility() {
        if (!sessionManager.isLoggedIn()) {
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
    public int getFragmentPosition(TabFragmentHolder.Tab tab) {
        if (org.apache.commons.lang3.StringUtils.f(ChannelGuideFragment.class.getName(), tab.getScreenName()))
            return 0;

        if (org.apache.commons.lang3.StringUtils.f(ChannelFragment.class.getName(), tab.getScreenName()))
            return 1;

        return -1;
    }

}
