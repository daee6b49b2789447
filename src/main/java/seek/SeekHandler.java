package seek;

import android.view.View;
import android.widget.TextView;

import java.util.function.LongConsumer;

/**
 * The jump buttons of the expanded Cast controls: how far each jumps (ten seconds, as the player's own
 * buttons), and the copy of the button's label that floats up and fades as the jump is asked.
 */
public class SeekHandler {

    private static final long STEP_MS = 10_000L;
    private static final long ANIMATION_MS = 500L;

    private float animationAmount;

    public void setAnimationAmount(float animationAmount) {
        this.animationAmount = animationAmount;
    }

    public long getForwardStep() {
        return STEP_MS;
    }

    public long getRewindStep() {
        return -STEP_MS;
    }

    public void animateSeek(TextView floating, TextView label, long step, LongConsumer onSeek) {
        floating.animate().cancel();
        floating.setText(label.getText());
        floating.setAlpha(1f);
        floating.setTranslationY(0f);
        floating.setVisibility(View.VISIBLE);
        floating.animate().translationY(-animationAmount).alpha(0f).setDuration(ANIMATION_MS)
                .withEndAction(() -> floating.setVisibility(View.INVISIBLE)).start();
        onSeek.accept(step);
    }
}
