/*
 * Subclasses implement onScrollingChanged. The scrolling flag, shared by both callbacks, turns
 * true once per movement and false at each idle state, and isScrolling exposes it.
 */
package epg.guide;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports when horizontal scrolling exceeds the threshold and when scrolling comes to rest.
 */
public abstract class ScrollThresholdListener extends RecyclerView.OnScrollListener {

    private int threshold;
    private boolean scrolling = false;

    public ScrollThresholdListener(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                scrolling = false;
                // This fires on every idle transition, even when true was never reported.
                onScrollingChanged(false);
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int x, int y) {
        super.onScrolled(view, x, y);
        // The threshold applies to the horizontal delta of a single callback, so slow scrolling in
        // small steps never sets the flag; vertical movement is ignored.
        if (Math.abs(x) > threshold) {
            if (!scrolling) {
                scrolling = true;
                onScrollingChanged(true);
            }
        }
    }

    public abstract void onScrollingChanged(boolean scrolling);

    public boolean isScrolling() {
        return scrolling;
    }
}
