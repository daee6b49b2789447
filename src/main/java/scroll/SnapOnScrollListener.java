/*
 * Reports the adapter position of the view that the list's snap helper would snap to, once for
 * each change. It checks on every scroll step and again when scrolling stops, and tags each report
 * with which of the two found it. Both paths share one remembered position, so a change already
 * reported while scrolling is not reported again at rest.
 */
package scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/** Tells when the position the list's snap helper snaps to changes, found while scrolling or when the scroll comes to rest. */
public abstract class SnapOnScrollListener extends RecyclerView.OnScrollListener {

    public enum Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * The last reported position. It starts at NO_POSITION, so the first valid position found is
     * always reported.
     */
    private int snapPosition = RecyclerView.NO_POSITION;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        notifyIfChanged(recyclerView, Behavior.NOTIFY_ON_SCROLL);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView, Behavior.NOTIFY_ON_SCROLL_STATE_IDLE);
        }
    }

    private void notifyIfChanged(RecyclerView recyclerView, Behavior behavior) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The snap helper is looked up as the list's fling listener. Without it, or without a
        // layout manager, nothing is reported.
        if (layoutManager == null || !(recyclerView.getOnFlingListener() instanceof SnapHelper)) {
            return;
        }
        View snapView = ((SnapHelper) recyclerView.getOnFlingListener()).findSnapView(layoutManager);
        int position = snapView == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snapView);
        // A missing snap view gives NO_POSITION, which is never reported and leaves the remembered
        // position unchanged.
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            snapPosition = position;
            onSnapPositionChanged(behavior, position);
        }
    }

    protected abstract void onSnapPositionChanged(Behavior behavior, int position);
}
