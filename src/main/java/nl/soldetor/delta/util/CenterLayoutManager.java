/*
 * Only smooth scrolling is changed: its scroller targets the chosen alignment, while plain
 * scrollToPosition keeps the default behaviour.
 */
package nl.soldetor.delta.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** A LinearLayoutManager whose smooth scroll brings the item to the centre (or start or end, by alignment). */
public class CenterLayoutManager extends LinearLayoutManager {

    public static final int ALIGNMENT_CENTER = 0;
    public static final int ALIGNMENT_START = 1;
    public static final int ALIGNMENT_END = 2;

    /**
     * Any value other than START or END aligns to the centre.
     */
    private int alignment = ALIGNMENT_CENTER;

    public CenterLayoutManager(Context context) {
        super(context);
    }

    /**
     * The scroller reads the field each time it computes a distance, not once when the scroll
     * starts.
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                switch (alignment) {
                    case ALIGNMENT_START: return boxStart - viewStart;
                    case ALIGNMENT_END: return boxEnd - viewEnd;
                    // Difference of midpoints, e.g. a box of 0..1000 and a view at 100..300 gives
                    // 500 - 200 = 300 pixels.
                    default: return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
                }
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
