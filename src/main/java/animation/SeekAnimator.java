package animation;

import android.view.View;
import android.widget.TextView;

/**
 * The jump buttons' feedback: a copy of the button's label ("10") floats up from it and fades, to the
 * right for a jump forward and to the left for one back.
 */
public class SeekAnimator {

    private static final long DURATION_MS = 500L;

    private float animationAmount;

    public void setAnimationAmount(float animationAmount) {
        this.animationAmount = animationAmount;
    }

    /** The horizontal direction of a jump forward. */
    public int forwardAnimation() {
        return 1;
    }

    /** The horizontal direction of a jump back. */
    public int backwardAnimation() {
        return -1;
    }

    public void animate(TextView label, TextView floating, int direction, Runnable endAction) {
        floating.animate().cancel();
        floating.setText(label.getText());
        floating.setAlpha(1f);
        floating.setTranslationX(0f);
        floating.setTranslationY(0f);
        floating.setVisibility(View.VISIBLE);
        floating.animate().translationY(-animationAmount).translationX(direction * animationAmount / 2).alpha(0f)
                .setDuration(DURATION_MS).withEndAction(() -> {
                    floating.setVisibility(View.INVISIBLE);
                    if (endAction != null) {
                        endAction.run();
                    }
                }).start();
    }
}
