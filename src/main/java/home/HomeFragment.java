/*
 * Hosts the home screen's bottom bar and swaps the screen above it: the home content is inflated
 * once into the content holder, and each other tab is a child fragment added into that same holder
 * under one tag while the home content is hidden. Only one tab fragment exists at a time, found
 * again by its tag after a restore or a back press. Rows of the home content report back through
 * setSectionVisibility and onFragmentReady. Event bus subscriptions switch tabs, refresh the
 * toolbar menu and show messages anchored above the bottom bar.
 */
package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.banner.BannerFragment;
import app.catchup.ui.CatchupTabsFragment;
import app.fragment.BackPressAware;
import app.fragment.BaseFragment;
import app.guide.ChannelGuideFragment;
import app.homelive.HomeLiveFragment;
import app.listener.BannerListener;
import app.recordings2.RecordingsFragment2;
import app.ui3.MainTabsFragment;
import app.ui.binding.BottomBarHolderBinding;
import app.ui.binding.HomeBinding;
import app.ui2.MenuController;

import chromecast.ui.PlayerFragmentLoader;

import com.google.android.material.snackbar.Snackbar;

import nl.caiway.R;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OnUserLoggedEvent;
import nl.soldetor.delta.model.event.OpenCatchupTabEvent;
import nl.soldetor.delta.model.event.OpenLiveTabEvent;
import nl.soldetor.delta.model.event.OpenRadioChannelEvent;
import nl.soldetor.delta.model.event.OpenRecorderTabEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen: its bottom tabs (home, live TV and radio, guide, catch-up, recordings). The home tab
 * shows the banner, what is on now and popular catch-up; the other tabs are their screens.
 */
public class HomeFragment extends BaseFragment implements VisibilityController, BannerListener {

    /**
     * The single tag of the shown tab fragment; finding it tells whether the home content or
     * another tab is shown.
     */
    private static final String TAG_TAB = "tag_home_tab";

    /**
     * Read in onCreateView and on each login event, so it must be set before the view is created.
     */
    public MenuController menuController;
    private BottomBarHolderBinding binding;
    private HomeBinding home;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomBarHolderBinding.inflate(inflater, container, false);
        // The home content is attached into the same holder that tab fragments are later added to,
        // which is why showing a tab hides its root.
        home = HomeBinding.inflate(inflater, binding.contentHolder, true);
        binding.bottomBar.inflateMenu(R.menu.bottom_bar_menu);
        binding.bottomBar.setOnNavigationItemSelectedListener(this::onTabSelected);
        home.liveSeeAll.setOnClickListener(v -> binding.bottomBar.setSelectedItemId(R.id.tab_live));
        home.popularSeeAll.setOnClickListener(v -> binding.bottomBar.setSelectedItemId(R.id.tab_catchup));
        home.recordingsSeeAll.setOnClickListener(v -> binding.bottomBar.setSelectedItemId(R.id.tab_recordings));
        home.homeRecordingsLayout.setVisibility(View.GONE);
        menuController.showHomeMenu(home.toolbar);
        PlayerFragmentLoader.addFragments(this, R.id.cast_controller, R.id.radio_controller);
        // The child fragment manager restores the home rows on its own after a restore, so they
        // are added only on a first creation; adding them again would double them.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.banner_frame_layout, BannerFragment.newInstance())
                    .add(R.id.home_live_frame_layout, HomeLiveFragment.newInstance())
                    .add(R.id.home_popular_frame_layout, HomePopularFragment.newInstance())
                    .commit();
        } else if (getChildFragmentManager().findFragmentByTag(TAG_TAB) != null) {
            // A tab was shown before the restore and comes back by itself, so the home content
            // stays hidden beneath it.
            home.getRootView().setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    /**
     * Removes the shown tab, if any, then either reveals the home content (tabFor gave null) or
     * adds the new tab; returning true lets the bottom bar mark the item as selected.
     */
    private boolean onTabSelected(MenuItem item) {
        Fragment tab = tabFor(item.getItemId());
        Fragment current = getChildFragmentManager().findFragmentByTag(TAG_TAB);
        if (current != null) {
            getChildFragmentManager().beginTransaction().remove(current).commit();
        }
        home.getRootView().setVisibility(tab == null ? View.VISIBLE : View.GONE);
        if (tab != null) {
            getChildFragmentManager().beginTransaction().add(R.id.content_holder, tab, TAG_TAB).commit();
        }
        return true;
    }

    /** System back goes first to the shown tab's screen (the recordings' select mode ends). */
    @Override
    public boolean handlesBackPress() {
        // False when the home content is shown or the tab does not handle back itself, so the
        // caller then handles it.
        Fragment tab = getChildFragmentManager().findFragmentByTag(TAG_TAB);
        return tab instanceof BackPressAware && ((BackPressAware) tab).handlesBackPress();
    }

    private static Fragment tabFor(int itemId) {
        if (itemId == R.id.tab_live) return MainTabsFragment.newInstance();
        if (itemId == R.id.tab_guide) return ChannelGuideFragment.newInstance();
        if (itemId == R.id.tab_catchup) return CatchupTabsFragment.newInstance();
        if (itemId == R.id.tab_recordings) return RecordingsFragment2.newInstance();
        // Any other item, including the home item, means the home content itself.
        return null;
    }

    @Override
    public void setSectionVisibility(String section, int visibility) {
        // Sections are matched by name; any other name is ignored.
        if ("HomeLiveFragment".equals(section)) {
            home.homeLiveLayout.setVisibility(visibility);
        } else if ("HomePopularFragment".equals(section)) {
            home.homePopularLayout.setVisibility(visibility);
        }
    }

    @Override
    public void onFragmentReady(String name, int itemCount) {
        // The first row to report ready hides the loader, whatever its name and item count.
        if (home.loader != null) {
            home.loader.hide();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * The messages meant to show above the bottom bar (the main screen shows the others). One posted while
     * this home is being replaced (the "logged out" message, posted as the splash replaces the main screen)
     * waits for the next home.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(OnShowMessageEvent event) {
        // Other messages are left untouched, still sticky, for the main screen.
        if (event.isAboveBottomBar()) {
            // Removed first so the same message is not delivered again while it waits for the
            // post.
            EventBus.getDefault().removeStickyEvent(event);
            binding.getRoot().post(() -> {
                if (!isResumed()) {
                    // Posted sticky again so the next home to register receives it once resumed.
                    EventBus.getDefault().postSticky(event);
                    return;
                }
                Snackbar snackbar = event.hasMessageResource()
                        ? Snackbar.make(binding.getRoot(), event.getMessageResource(), Snackbar.LENGTH_LONG)
                        : Snackbar.make(binding.getRoot(), event.getMessage(), Snackbar.LENGTH_LONG);
                snackbar.setAnchorView(binding.bottomBar).show();
            });
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLogged(OnUserLoggedEvent event) {
        // Sticky, so a newly created home also rebuilds its menu from the last login state.
        menuController.showHomeMenu(home.toolbar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenLiveTab(OpenLiveTabEvent event) {
        binding.bottomBar.setSelectedItemId(R.id.tab_live);
    }

    /** The radio's notification: the Live tv tab, whose screen opens its Radio tab and removes the event. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenRadioChannel(OpenRadioChannelEvent event) {
        // The event stays sticky for the live tab's screen to remove, so the tab is selected only
        // when another one is shown.
        if (binding.bottomBar.getSelectedItemId() != R.id.tab_live) binding.bottomBar.setSelectedItemId(R.id.tab_live);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenCatchupTab(OpenCatchupTabEvent event) {
        binding.bottomBar.setSelectedItemId(R.id.tab_catchup);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenRecorderTab(OpenRecorderTabEvent event) {
        binding.bottomBar.setSelectedItemId(R.id.tab_recordings);
    }
}
