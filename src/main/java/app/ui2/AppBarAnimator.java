package app.ui2;

import android.animation.ValueAnimator;
import android.view.View;

/** Fades the background of a bar from one colour to another, as a list under it comes back to its top. */
public final class AppBarAnimator {

    private static final long DURATION_MS = 200;

    private AppBarAnimator() {
    }

    public static void animate(View bar, int fromColor, int toColor) {
        ValueAnimator animator = ValueAnimator.ofArgb(fromColor, toColor);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> bar.setBackgroundColor((int) animation.getAnimatedValue()));
        animator.start();
    }
}
