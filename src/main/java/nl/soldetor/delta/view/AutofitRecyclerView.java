/*
 * Reads the column width once from the XML attributes and recomputes the grid's span count after
 * each measure pass.
 */
package nl.soldetor.delta.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A grid whose span count follows its width: as many columns of {@code android:columnWidth} as fit, at least one. */
public class AutofitRecyclerView extends RecyclerView {

    private final GridLayoutManager manager;
    private int columnWidth = -1;

    public AutofitRecyclerView(Context context) {
        this(context, null);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.columnWidth});
            // Stays -1 when the attribute is absent or the view is built in code, which turns
            // auto-fitting off and keeps a single column.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }
        manager = new GridLayoutManager(context, 1);
        setLayoutManager(manager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The measured width comes from super.onMeasure, so that call must come first.
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Integer division, e.g. 1080 px wide with 300 px columns gives 3; a width narrower
            // than one column still gives 1.
            manager.setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
        }
    }
}
