package playercontrols;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows and hides a player's controls: a tap on the touch area shows them (or hides them when shown), and
 * while auto-hiding is on they fade out a few seconds after they were shown, with the views added to them.
 */
public class ControlsAutoHider {

    static final long HIDE_DELAY_MS = 5_000L;
    private static final long FADE_MS = 200L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = this::hide;
    private final List<View> views = new ArrayList<>();
    private boolean autoHideEnabled;
    private boolean shown = true;

    public void attach(View controls, View touchArea) {
        views.clear();
        views.add(controls);
        touchArea.setOnClickListener(v -> {
            if (shown) {
                hide();
            } else {
                show();
            }
        });
    }

    public void addAutoHideView(View view) {
        views.add(view);
    }

    public void setAutoHideEnabled(boolean enabled) {
        autoHideEnabled = enabled;
        handler.removeCallbacks(hideTask);
        if (enabled && shown) {
            handler.postDelayed(hideTask, HIDE_DELAY_MS);
        }
    }

    public void show() {
        shown = true;
        fade(1f);
        setAutoHideEnabled(autoHideEnabled);
    }

    public void hide() {
        shown = false;
        handler.removeCallbacks(hideTask);
        fade(0f);
    }

    private void fade(float alpha) {
        for (View view : views) {
            view.animate().cancel();
            view.animate().alpha(alpha).setDuration(FADE_MS).start();
        }
    }
}
