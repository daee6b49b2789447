/*
 * Runs a ValueAnimator between two ARGB colours and sets each colour in between as the view's
 * background.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.view.View;

/** Fades a view's background from one colour to another. */
public final class ViewColorAnimator {

    private ViewColorAnimator() {
    }

    public static void animateBackground(View view, int fromColor, int toColor) {
        // ofArgb blends each colour channel, so the fade passes through mixed colours rather than
        // raw integer steps.
        ValueAnimator animator = ValueAnimator.ofArgb(fromColor, toColor);
        animator.addUpdateListener(animation -> view.setBackgroundColor((int) animation.getAnimatedValue()));
        animator.start();
    }
}
