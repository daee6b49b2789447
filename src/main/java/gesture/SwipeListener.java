/*
 * Turns GestureDetector flings into onSwipe calls. onDown accepts each gesture, and onFling
 * compares horizontal with vertical travel to pick one of four directions.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Tells a fling as a swipe in the direction it went most. */
public abstract class SwipeListener extends GestureDetector.SimpleOnGestureListener {

    public enum Direction {
        up, down, left, right
    }

    public abstract boolean onSwipe(Direction direction);

    /**
     * True for the down event lets a view that returns the detector's result keep getting the
     * gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Without both events there is no travel to measure, so the fling is left unhandled.
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // Ties go vertical: dx 50 and dy -50 give up, while dx -120 and dy 40 give left.
        if (Math.abs(dx) > Math.abs(dy)) {
            return onSwipe(dx > 0 ? Direction.right : Direction.left);
        }
        return onSwipe(dy > 0 ? Direction.down : Direction.up);
    }
}
