/*
 * Adds a gap of a fixed pixel height below each row except the adapter's last one, and paints a
 * drawable into those gaps. getItemOffsets reserves the space; onDraw then fills it across the
 * list's width, inside its horizontal padding.
 */
package app.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** A divider drawn below each item of a list but the last. */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int height;

    public ListDividerDecoration(Context context, int dividerRes, int heightRes) {
        divider = ContextCompat.getDrawable(context, dividerRes);
        height = context.getResources().getDimensionPixelSize(heightRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the adapter position with the item count, so only the final item of the data
        // gets no gap.
        boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Stops one short of the child count, e.g. five rows laid out give four dividers.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height);
            divider.draw(canvas);
        }
    }
}
