package app.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import i1.o_2;
import i1.q_2;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends dagger.android.support.DaggerFragment implements EventBusListener, BackPressAware {

    @Override
    public boolean handlesBackPress() {
        return false;
    }

    @Override
    public void d1() {
        super.d1();

        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void i1() {
        super.i1();

        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public boolean usesTransitions() {
        return FragmentTransitions.usesTransitions(this);
    }

    public o_2 getTransition() {
        return FragmentTransitions.createTransition(this);
    }

    public void attachToHost() {
        Fragment fragment = b0();

        if (fragment instanceof FragmentContainer) {
            FragmentContainer container = (FragmentContainer) fragment;
            container.attachTo(this);
        } else {
            FragmentManager fragmentManager = c0();

            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.l();

                transaction.p(this);
                transaction.h();

                if (usesTransitions()) {
                    ViewGroup root = (ViewGroup) r0();

                    if (root != null) {
                        q_2.a(root, getTransition());
                    }
                }
            }
        }
    }

    public Bundle getSafeArguments() {
        Bundle bundle = M();

        return bundle == null ? new Bundle() : bundle;
    }

    public Fragment findFragmentById(int id) {
        return N().findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        return N().findFragmentByTag(tag);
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
