/*
 * Supplies transition settings for fragments: every fragment uses transitions, and each request
 * gets a new Fade.
 */
package app.fragment;

import androidx.transition.Fade;
import androidx.transition.Transition;

public final class FragmentTransitions {

    public static boolean usesTransitions(EventBusListener baseFragment) {
        return true;
    }

    public static Transition createTransition(EventBusListener baseFragment) {
        return new Fade();
    }
}
