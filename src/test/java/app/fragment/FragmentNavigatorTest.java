/*
 * Checks FragmentNavigator against the fragment manager of a Robolectric activity, using a
 * FrameLayout with a generated id as the container. Each navigation step is followed by settle(),
 * which idles the main looper so that pending fragment transactions run before the navigator's
 * state is checked.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The navigator's stack rules on a real activity's fragment manager. */
@RunWith(RobolectricTestRunner.class)
public class FragmentNavigatorTest {

    public static class Screen extends Fragment {
    }

    /**
     * Always claims the back press, so the tests can see whether the navigator passes the press to
     * the current screen.
     */
    public static class BackScreen extends Fragment implements BackPressAware {
        @Override
        public boolean handlesBackPress() {
            return true;
        }
    }

    private FragmentNavigator navigator;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The fragment manager finds the container by view id, so the layout needs an id that is
        // set and unique.
        container.setId(android.view.View.generateViewId());
        activity.setContentView(container);
        navigator = new FragmentNavigator(activity.getSupportFragmentManager(), container);
    }

    private static void settle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addStacksReplaceSwapsRemoveDrops() {
        Screen home = new Screen();
        navigator.addWithTag(home, "home");
        navigator.addWithTag(new Screen(), "guide");
        settle();
        assertTrue(navigator.isCurrentTag("guide"));
        assertTrue(navigator.hasFragmentWithTag("home"));

        // Replacing drops every screen stacked in the container, home included.
        navigator.replaceWithTag(new Screen(), "search");
        settle();
        assertTrue(navigator.isCurrentTag("search"));
        assertFalse(navigator.containsFragment(home));

        // Removing the only remaining screen leaves the navigator with none.
        navigator.removeFragmentByTag("search", false);
        settle();
        assertFalse(navigator.hasFragment());
    }

    @Test
    public void backPressGoesToTheCurrentScreenWhenItHandlesIt() {
        // With no screen, nothing handles the back press.
        assertFalse(navigator.handlesBackPress());
        navigator.add(new Screen());
        settle();
        assertFalse(navigator.handlesBackPress());

        navigator.add(new BackScreen());
        settle();
        assertTrue(navigator.handlesBackPress());

        navigator.removeAll();
        // Checked without settle: getCurrentFragment is already null right after removeAll.
        assertEquals(null, navigator.getCurrentFragment());
    }
}
