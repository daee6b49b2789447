package app.overlay;

import android.view.View;

/**
 * Shows and hides a player's controls above the video: a tap on the video shows them (or hides them when
 * shown); with auto-hide on, shown controls hide themselves after a while.
 */
public class OverlayController {

    private static final long HIDE_DELAY_MS = 3000;

    private final Runnable hideTask = () -> setShown(false);
    private View controls;
    private boolean autoHide;

    public void attach(View controls, View touchArea) {
        this.controls = controls;
        touchArea.setOnClickListener(v -> setShown(controls.getVisibility() != View.VISIBLE));
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        if (controls != null) {
            setShown(controls.getVisibility() == View.VISIBLE);
        }
    }

    private void setShown(boolean shown) {
        controls.removeCallbacks(hideTask);
        controls.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        if (shown && autoHide) {
            controls.postDelayed(hideTask, HIDE_DELAY_MS);
        }
    }
}
