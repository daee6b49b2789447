package app.widget;

import com.google.android.material.tabs.TabLayout;

/** Gives a tab layout the app's look: tabs side by side from the start, as wide as their titles, underlined as wide as the title. */
public final class TabLayoutStyler {

    private TabLayoutStyler() {
    }

    public static void style(TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabIndicatorFullWidth(false);
    }
}
