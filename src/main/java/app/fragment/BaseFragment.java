/*
 * Base fragment that gets Dagger injection through DaggerFragment and uses the same opt-in
 * EventBus registration tied to onResume and onPause. It adds helpers for reading arguments and
 * looking up child fragments. attachToHost passes the fragment to a parent fragment that
 * implements FragmentContainer. Otherwise the fragment removes itself through its parent fragment
 * manager and runs a delayed transition on its own view when transitions are enabled.
 */
package app.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends dagger.android.support.DaggerFragment implements EventBusListener, BackPressAware {

    @Override
    public boolean handlesBackPress() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delegates to FragmentTransitions, which returns true for every fragment.
     */
    public boolean usesTransitions() {
        return FragmentTransitions.usesTransitions(this);
    }

    /**
     * Each call builds a new Fade through FragmentTransitions.
     */
    public Transition getTransition() {
        return FragmentTransitions.createTransition(this);
    }

    public void attachToHost() {
        Fragment fragment = getParentFragment();

        // A parent that implements FragmentContainer decides what happens to this fragment. In
        // that case nothing else is done here.
        if (fragment instanceof FragmentContainer) {
            FragmentContainer container = (FragmentContainer) fragment;
            container.attachTo(this);
        } else {
            FragmentManager fragmentManager = getParentFragmentManager();

            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // commit only schedules the removal, so the delayed transition started below can
                // still capture the view's current state.
                transaction.remove(this);
                transaction.commit();

                if (usesTransitions()) {
                    ViewGroup root = (ViewGroup) getView();

                    if (root != null) {
                        TransitionManager.beginDelayedTransition(root, getTransition());
                    }
                }
            }
        }
    }

    /**
     * This never returns null, because missing arguments give an empty Bundle.
     */
    public Bundle getSafeArguments() {
        Bundle bundle = getArguments();

        return bundle == null ? new Bundle() : bundle;
    }

    /**
     * These lookups search the child fragment manager, not the manager that holds this fragment.
     */
    public Fragment findFragmentById(int id) {
        return getChildFragmentManager().findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    public boolean hasFragmentById(int id) {
        return findFragmentById(id) != null;
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    /** Returns this fragment. */
    public BaseFragment getSelf() {
        return this;
    }
}
