/*
 * Manages the fragments inside one container view through a FragmentManager. The add, replace and
 * remove helpers all create transactions on the container's id, and some then start a delayed
 * transition on the container. The current fragment is whatever the manager finds at the
 * container's id. Back presses are forwarded to that fragment when it implements BackPressAware.
 * As a FragmentContainer, attachTo removes the child fragment passed to it.
 */
package app.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.transition.TransitionManager;

import org.apache.commons.lang3.StringUtils;

public class FragmentNavigator implements BackPressAware, FragmentContainer {

    private final FragmentManager fragmentManager;
    private final ViewGroup container;

    public FragmentNavigator(FragmentManager fragmentManager, ViewGroup container) {
        this.fragmentManager = fragmentManager;
        this.container = container;
    }

    /**
     * Does nothing when the manager, the fragment or the container is null. With replace, whatever
     * sits in the container is swapped out; without it, the fragment is added on top.
     */
    private void performTransaction(Fragment fragment, String tag, boolean withTransition, boolean replace, boolean addToBackStack) {
        if (fragmentManager == null || fragment == null || container == null) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (replace) {
            transaction.replace(container.getId(), fragment, tag);
        } else {
            transaction.add(container.getId(), fragment, tag);
        }

        if (addToBackStack) {
            // The back-stack name is the tag, or the fragment's class name when the tag is null or
            // empty. For example, a null tag for a fragment of class x.Foo gives the name x.Foo.
            transaction.addToBackStack(!StringUtils.isEmpty(tag) ? tag : fragment.getClass().getName());
        }

        transaction.commit();

        // commit only schedules the change, so the transition animates the pending update. Only
        // BaseFragment instances supply a transition.
        if (withTransition && fragment instanceof BaseFragment) {
            TransitionManager.beginDelayedTransition(container, ((BaseFragment) fragment).getTransition());
        }
    }

    @Override
    public boolean handlesBackPress() {
        // Returns false when there is no current fragment or when it does not implement
        // BackPressAware.
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof BackPressAware) {
            return ((BackPressAware) fragment).handlesBackPress();
        }

        return false;
    }

    /**
     * add, addWithTag, replace and replaceWithTag always request a transition, while
     * addWithTransition lets the caller choose.
     */
    public void add(Fragment fragment) {
        performTransaction(fragment, null, true, false, false);
    }

    public void addWithTag(Fragment fragment, String tag) {
        performTransaction(fragment, tag, true, false, false);
    }

    public void addWithTransition(Fragment fragment, String tag, boolean withTransition) {
        performTransaction(fragment, tag, withTransition, false, false);
    }

    public Fragment getCurrentFragment() {
        if (fragmentManager != null) {
            return fragmentManager.findFragmentById(container.getId());
        }

        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (fragmentManager != null) {

            return fragmentManager.findFragmentByTag(tag);
        }

        return null;
    }

    public boolean hasFragment() {
        return getCurrentFragment() != null;
    }

    public boolean containsFragment(Fragment fragment) {
        return fragmentManager.getFragments().contains(fragment);
    }

    @Override
    public void attachTo(Fragment fragment) {
        // Fragments that are not a BaseFragment default to true. removeFragment, however, animates
        // only BaseFragment instances.
        boolean withTransitions = fragment instanceof BaseFragment ? ((BaseFragment) fragment).usesTransitions() : true;

        removeFragment(fragment, withTransitions);

    }

    public boolean hasFragmentWithTag(String tag) {
        return findFragmentByTag(tag) != null;
    }

    /**
     * Returns false when nothing is shown or the tag is null. Otherwise the tags are compared with
     * a null-safe equals.
     */
    public boolean isCurrentTag(String tag) {
        Fragment fragment = getCurrentFragment();

        if (fragment != null && tag != null) {
            return StringUtils.equals(fragment.getTag(), tag);
        }

        return false;
    }

    public void removeFragment(Fragment fragment, boolean withTransition) {
        if (fragmentManager == null || fragment == null) {
            return;
        }

        fragmentManager.beginTransaction().remove(fragment).commit();

        if (withTransition && fragment instanceof BaseFragment) {
            TransitionManager.beginDelayedTransition(container, ((BaseFragment) fragment).getTransition());
        }
    }

    public void removeFragmentByTag(String tag, boolean withTransition) {
        // Blank tags such as a single space are ignored. An unknown tag yields null, which
        // removeFragment skips.
        if (StringUtils.isNotBlank(tag) && fragmentManager != null) {
            removeFragment(fragmentManager.findFragmentByTag(tag), withTransition);
        }
    }

    public void removeAll() {
        for (Fragment fragment : fragmentManager.getFragments()) {
            // commitNow applies each removal immediately instead of scheduling it.
            fragmentManager.beginTransaction().remove(fragment).commitNow();
        }
    }

    public void replace(Fragment fragment) {
        performTransaction(fragment, null, true, true, false);
    }

    public void replaceWithTag(Fragment fragment, String tag) {
        performTransaction(fragment, tag, true, true, false);
    }
}
