/*
 * Turns a horizontal swipe on a list row into a listener call, and paints a coloured strip in the
 * gap the row leaves while it slides. The Builder collects the colour and the listener, and
 * build() passes both to the private constructor, so they stay fixed for the callback's life.
 * ItemTouchHelper calls onChildDraw on each frame of the swipe and onSwiped once the row has gone.
 */
package app.favorites;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Rows swiped to either side, over a background colour, are handed to the listener. */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    private final Paint background = new Paint();
    private final SwipeListener listener;

    private SwipeCallback(Builder builder) {
        // No drag directions and both swipe directions, so rows can be swiped away but never
        // dragged.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        background.setColor(builder.backgroundColor);
        listener = builder.listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // A builder without a listener still allows swipes; they are just not reported.
        if (listener != null) {
            listener.onSwiped(viewHolder);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0) {
            View item = viewHolder.itemView;
            if (dX > 0) {
                // Right swipe: the strip runs from the row's left edge across the dX pixels
                // uncovered, e.g. left 0 and dX 120 give 0 to 120.
                canvas.drawRect(item.getLeft(), item.getTop(), item.getLeft() + dX, item.getBottom(), background);
            } else {
                // Left swipe: dX is negative, so with right 1080 and dX -120 the strip runs from
                // 960 to 1080.
                canvas.drawRect(item.getRight() + dX, item.getTop(), item.getRight(), item.getBottom(), background);
            }
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public interface SwipeListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder);
    }

    public static class Builder {
        private int backgroundColor;
        private SwipeListener listener;

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder onSwiped(SwipeListener listener) {
            this.listener = listener;
            return this;
        }

        public SwipeCallback build() {
            return new SwipeCallback(this);
        }
    }
}
