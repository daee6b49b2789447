package app.fragment;

import i1.d_2;
import i1.o_2;

public final class FragmentTransitions {

    public static boolean usesTransitions(EventBusListener baseFragment) {
        return true;
    }

    public static o_2 createTransition(EventBusListener baseFragment) {
        return new d_2();
    }
}
