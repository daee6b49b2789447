/*
 * Gives every item the same offsets, turning four dimension resource ids into pixel sizes once,
 * when the decoration is built.
 */
package app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nl.caiway.R;

/** Space around each item of a list: the given dimensions (0 for none), or the default space below each item. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public SpacingItemDecoration(Context context) {
        // By default there is only the list_item_space dimension below each item and nothing on
        // the other sides.
        this(context, 0, R.dimen.list_item_space, 0, 0);
    }

    public SpacingItemDecoration(Context context, int topRes, int bottomRes, int leftRes, int rightRes) {
        top = size(context, topRes);
        bottom = size(context, bottomRes);
        left = size(context, leftRes);
        right = size(context, rightRes);
    }

    private static int size(Context context, int res) {
        // A resource id of 0 means no space, so no resource lookup is made for it.
        return res == 0 ? 0 : context.getResources().getDimensionPixelSize(res);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same four offsets, so the last item also gets its bottom space.
        outRect.set(left, top, right, bottom);
    }
}
