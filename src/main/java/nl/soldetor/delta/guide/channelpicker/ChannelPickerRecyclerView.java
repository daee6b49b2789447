/*
 * A RecyclerView that, whenever scrolling stops, picks the item nearest its anchor point,
 * smooth-scrolls to it when the list can still move that way, and tells a weakly held listener
 * which position it settled on. Every constructor runs initLayout to install a
 * CenterLayoutManager. On idle, findCenteredPosition compares anchors computed by getCenterOffset
 * for the list and getChildCenter for each fully visible item. The alignment selects start, middle
 * or end as the anchor, and HORIZONTAL measures along y (top, height) while VERTICAL, the default,
 * measures along x (left, width).
 */
package nl.soldetor.delta.guide.channelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import nl.soldetor.delta.util.CenterLayoutManager;

public class ChannelPickerRecyclerView extends RecyclerView
{
    /**
     * Orientation codes used only by this view's own anchor math, not passed to the layout
     * manager.
     */
    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;

    /**
     * Alignment codes choose the same anchor for the list and for each item, so center matches
     * middles and start matches leading edges.
     */
    private static final int ALIGNMENT_CENTER = 0;
    private static final int ALIGNMENT_START = 1;
    private static final int ALIGNMENT_END = 2;

    private CenterLayoutManager centerLayoutManager;
    /**
     * Weak, so this view does not keep the listener alive; getListener returns null once it is
     * collected.
     */
    private WeakReference<ScrollListener> listenerRef;
    private int orientation;
    private int alignment;

    public ChannelPickerRecyclerView(Context context)
    {
        super(context);
        initLayout();
    }

    public ChannelPickerRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayout();
    }

    public ChannelPickerRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initLayout();
    }

    // Finds the visible item whose anchor point lies closest to the list's anchor point
    private int findCenteredPosition()
    {
        LinearLayoutManager lm = (LinearLayoutManager)getLayoutManager();
        // With center alignment and VERTICAL, a list 1000 wide has its anchor at 500; items with
        // centers at 150, 450 and 750 give distances 350, 50 and -250, so the item at 450 wins.
        int centerOfRV = getCenterOffset(orientation, alignment);
        int firstViewCenterDist;
        int centeredPosition = 0;
        if(lm != null)
        {
            int lastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
            // If no item is fully visible both ends are -1, the loop does not run, and the clamp
            // below turns -1 into 0.
            int firstCompletelyVisibleItemPosition = centeredPosition = lm.findFirstCompletelyVisibleItemPosition();
            View firstView = lm.findViewByPosition(firstCompletelyVisibleItemPosition);
            firstViewCenterDist = centerOfRV - getChildCenter(firstView, orientation, alignment);
            for(int pos = firstCompletelyVisibleItemPosition + 1; pos <= lastCompletelyVisibleItemPosition; ++pos)
            {
                View view = lm.findViewByPosition(pos);
                int viewCenterDist = centerOfRV - getChildCenter(view, orientation, alignment);

                // Strict less-than keeps the earlier item when two are equally far from the
                // anchor.
                if(Math.abs(viewCenterDist) < Math.abs(firstViewCenterDist))
                {
                    firstViewCenterDist = viewCenterDist;
                    centeredPosition = pos;
                }
            }
            if(centeredPosition < 0)
                centeredPosition = 0;
        }
        return centeredPosition;
    }

    /**
     * Returns the list's anchor in its own coordinates: 0 for start, the full extent for end, half
     * of it for center.
     */
    private int getCenterOffset(int orientation, int alignment)
    {
        switch(alignment)
        {
            case ALIGNMENT_START: return 0;
            case ALIGNMENT_END: return orientation == HORIZONTAL ? getHeight() : getWidth();
            default: return (orientation == HORIZONTAL ? getHeight() : getWidth()) / 2;
        }
    }

    /**
     * Returns the child's matching anchor in parent coordinates; a null view, such as a position
     * not laid out, counts as 0.
     */
    private int getChildCenter(View v, int orientation, int alignment)
    {
        if(v == null)
            return 0;
        switch(alignment)
        {
            case ALIGNMENT_START: return orientation == HORIZONTAL ? v.getTop() : v.getLeft();
            case ALIGNMENT_END: return orientation == HORIZONTAL ? v.getBottom(): v.getRight();
            default: return (orientation == HORIZONTAL ? v.getTop() + v.getHeight() / 2 : v.getLeft() + v.getWidth() / 2);
        }
    }

    private void initLayout()
    {
        orientation = VERTICAL;
        alignment = ALIGNMENT_CENTER;
        centerLayoutManager = new CenterLayoutManager(getContext());
        // The layout manager always gets 0 here; the orientation field only changes the snap
        // geometry.
        centerLayoutManager.setOrientation(0);
        centerLayoutManager.setAlignment(alignment);
        setLayoutManager(centerLayoutManager);
    }

    private void snapToPosition(int position)
    {
        this.smoothScrollToPosition(position);
    }

    @Override
    public void onScrollStateChanged(int state)
    {
        super.onScrollStateChanged(state);
        if(state == SCROLL_STATE_IDLE)
        {
            int centeredPosition = findCenteredPosition();
            // Positive offset means the chosen item's anchor lies past the list's anchor, which is
            // the direction a snap would scroll.
            int offset = getChildCenter(getLayoutManager().findViewByPosition(centeredPosition), orientation, alignment) - getCenterOffset(orientation, alignment);
            // The sign of offset picks the direction; if the list cannot scroll that way, for
            // example at its end, no snap is requested.
            if(orientation == HORIZONTAL ? canScrollVertically(offset) : canScrollHorizontally(offset))
                snapToPosition(centeredPosition);
            // onSettled is called on every idle state, whether or not a snap was requested.
            if(getListener() != null)
                getListener().onSettled(centeredPosition);
        }
    }

    @Override
    public void onScrolled(int dx, int dy)
    {
        super.onScrolled(dx, dy);
        if(getListener() != null)
            getListener().onScrolled(dx, dy);
    }

    // Halves the horizontal fling velocity
    @Override
    public boolean fling(int dx, int dy) {
       // The vertical velocity passes unchanged; the int cast truncates toward zero, so 1001
       // becomes 500 and -1001 becomes -500.
       return super.fling((int) (0.5f*dx), dy);
    }

    public ScrollListener getListener()
    {
        return listenerRef != null ? listenerRef.get() : null;
    }

    public int getOrientation()
    {
        return orientation;
    }

    @Override
    public void scrollToPosition(int position)
    {
        super.scrollToPosition(position);
        // The jump happens at once; post defers the smooth scroll to a later turn of the UI
        // thread's queue, after the jump has been applied.
        post(() -> snapToPosition(position));
    }

    /**
     * The caller must keep its own strong reference to the listener, or events stop once it is
     * collected.
     */
    public void setListener(ScrollListener listener)
    {
        listenerRef = new WeakReference<>(listener);
    }

    public void setOrientation(int orientation)
    {
        // Setting the current value again does nothing and avoids a needless relayout.
        if(this.orientation != orientation)
        {
            this.orientation = orientation;
            centerLayoutManager.setOrientation(0);
            requestLayout();
        }
    }

    /**
     * onScrolled passes on each scroll delta; onSettled receives the position chosen when
     * scrolling goes idle, which is 0 when no item was fully visible.
     */
    public interface ScrollListener
    {
        void onScrolled(int dx, int dy);
        void onSettled(int position);
    }
}
