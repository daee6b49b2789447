/*
 * ItemTouchHelper callback that lets list items be swiped toward the start edge, never dragged,
 * and reports each such swipe to an optional listener. While an item moves, onChildDraw paints a
 * delete background and icon through SwipeActionDecoration before the default swipe drawing.
 * Instances come only from Builder. A swipeDisabled flag fixed there overrides any later
 * setSwipeEnabled call, and isItemViewSwipeEnabled reports the resulting state.
 */
package app.recordings2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.SwipeActionDecoration;

import nl.caiway.R;

public class SwipeToDeleteCallback extends ItemTouchHelper.Callback {
    private final @Nullable SwipeListener listener;
    private final boolean swipeDisabled;

    private final int iconColor;
    private final Bitmap icon;
    private final float iconMargin;



    private boolean swipeEnabled;

    private final Paint paint = new Paint();

    private SwipeToDeleteCallback(Builder builder) {
        super();

        this.listener = builder.callback;
        this.iconColor = builder.iconColor;
        this.icon = builder.icon;
        this.iconMargin = builder.iconMargin;
        this.swipeDisabled = builder.swipeDisabled;
        // Starts enabled unless the builder disabled swipes.
        this.swipeEnabled = !swipeDisabled;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only START swipes reach the listener; with no listener set, the swipe is simply not
        // reported.
        if (listener != null && direction == ItemTouchHelper.START) {
            listener.onItemSwiped(viewHolder);
        }
    }

    public void setSwipeEnabled(boolean enabled) {
        // swipeDisabled is permanent: when built with setSwipeDisabled(true), a later
        // setSwipeEnabled(true) still leaves swiping off.
        this.swipeEnabled = swipeDisabled ? false : enabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags are 0, so items cannot be dragged, and START is the only swipe direction.
        return ItemTouchHelper.Callback.makeMovementFlags(
                0,
                ItemTouchHelper.START
        );
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Moves are never accepted, which matches the absent drag flags.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The background colour, delete icon and white text are fixed here, so every row gets the
        // same decoration.
        new SwipeActionDecoration.Builder(
                canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
        ).setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(), R.color.c04))
                .setIconResId(R.drawable.btn_delete)
                .setTextColor(Color.WHITE)
                .build()
                .draw();

        // super runs after the decoration so the default handling moves the item view by dX over
        // the background just drawn.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public interface SwipeListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder);
    }

    public static class Builder {
        private SwipeListener callback;
        private int directions;
        private boolean swipeDisabled;

        private int iconColor;
        private Bitmap icon;
        private float iconMargin;

        public SwipeToDeleteCallback build() {
            return new SwipeToDeleteCallback(this);
        }

        public Builder setDirections(int directions) {
            this.directions = directions;
            return this;
        }

        public Builder setCallback(SwipeListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder setSwipeDisabled(boolean swipeDisabled) {
            this.swipeDisabled = swipeDisabled;
            return this;
        }
    }
}
