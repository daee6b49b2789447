/*
 * Paints the area revealed behind a RecyclerView row while it is swiped: a background color, an
 * optional icon and optional text. The constructor takes the same values as an ItemTouchHelper
 * callback's child-draw call. Callers configure an instance through Builder or the setters, then
 * call draw with that frame's offsets. Only a leftward swipe (negative dX) paints anything; for
 * recording rows the row's own background also switches between a color and transparent depending
 * on direction. Any exception while drawing is caught and logged, so a failing frame ends partly
 * drawn.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.recordings2.RecordingViewHolder;

import nl.caiway.R;

import timber.log.Timber;

public class SwipeActionDecoration {
    /**
     * Compared with ItemTouchHelper.ACTION_STATE_SWIPE; in the drag or idle states draw does
     * nothing.
     */
    private int actionState = 0;
    /**
     * Horizontal offset in pixels; a negative value means the row moved left, revealing its right
     * side.
     */
    private float dX = 0;
    private float dY = 0;
    private boolean isCurrentlyActive;
    /**
     * Null or empty text skips the text step.
     */
    private String text;
    /**
     * Read in textSizeUnit, so the default is 14sp, converted to pixels at draw time.
     */
    private float textSize = 14;
    private int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private int textColor = Color.DKGRAY;
    private Typeface typeface = Typeface.SANS_SERIF;

    private float secondaryTextSize = 14;
    private int secondaryTextSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private int secondaryTextColor = Color.DKGRAY;
    private Typeface secondaryTypeface = typeface;

    /**
     * 0 means no strip is painted, so fully transparent black cannot be used as a background
     * color.
     */
    private int backgroundColor = 0;
    private int lastBackgroundColor = 0;
    /**
     * 0 turns the icon off.
     */
    private int iconResId = 0;
    /**
     * Pixel gap between the icon and the row's right edge, and also how far the row must move
     * before the icon appears; the constructor sets it to 24dp.
     */
    private int iconMargin = 0;
    private int iconTint = 0;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder viewHolder;
    private Canvas canvas;
    /**
     * When non-null, the icon is tinted with this color in SRC_IN mode, which keeps the icon's
     * alpha shape.
     */
    private Integer iconColorFilter = null;
    private Integer textColorFilter = null;

    private SwipeActionDecoration() {}

    /** @deprecated Use {@link #SwipeActionDecoration(Canvas, RecyclerView, RecyclerView.ViewHolder, float, float, int, boolean)} */
    @Deprecated
    public SwipeActionDecoration(Context context, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The Context argument is dropped; resources come from the recycler view's context
        // instead.
        this(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public SwipeActionDecoration(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        this();
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.dY = dY;
        this.actionState = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
        // 24dp times the display density, e.g. 72px at density 3.0.
        this.iconMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, recyclerView.getContext().getResources().getDisplayMetrics());
    }

    public void draw() {

        try {

            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // Stays 0 when no icon is drawn, so the text threshold is then just the margin.
                int iconWidth = 0;
                if (dX < 0) {

                    if (backgroundColor != 0) {
                        // draw background
                        ColorDrawable background = new ColorDrawable(backgroundColor);
                        // Spans from the right edge plus dX to the right edge, which is exactly
                        // the revealed strip; e.g. right 1080 and dX -300 give a left edge of 780.
                        background.setBounds(viewHolder.itemView.getRight() + (int) dX, viewHolder.itemView.getTop(), viewHolder.itemView.getRight(), viewHolder.itemView.getBottom());
                        background.draw(canvas);
                    }

                    if (this.viewHolder instanceof app.recordings2.RecordingViewHolder) {

                        app.recordings2.RecordingViewHolder recordingViewHolder = (app.recordings2.RecordingViewHolder) this.viewHolder;

                        // Sets the row view's own background, which stays in place after this
                        // frame until a non-negative dX resets it.
                        recordingViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(), R.color.c11));

                    }
                    else if (this.viewHolder instanceof RecordingViewHolder) {

                        RecordingViewHolder recordingViewHolder = (RecordingViewHolder) this.viewHolder;

                        recordingViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(), R.color.c11));

                    }

                    // X anchor for the text: the right edge when no icon is drawn, otherwise the
                    // icon's left edge.
                    int rightOfIcon = viewHolder.itemView.getRight();
                    // The icon appears only once the row has moved further left than iconMargin,
                    // e.g. beyond -72px at density 3.
                    if (iconResId != 0 && dX < -this.iconMargin) {
                        Drawable icon = ContextCompat.getDrawable(recyclerView.getContext(), iconResId);
                        if (icon != null) {
                            // Half of the intrinsic height, rounded down. It centres the icon
                            // vertically, and doubled it gives the box width, so the box is square
                            // when the height is even; e.g. 48 gives 24 and a 48px box.
                            int iconHeight = icon.getIntrinsicHeight() / 2;
                            int itemHeight = viewHolder.itemView.getBottom() - viewHolder.itemView.getTop();
                            int halfItemHeight = itemHeight / 2;
                            // E.g. top 200, row height 150 and half height 24 give 200 + (75 - 24)
                            // = 251, putting the icon's centre on the row's centre at 275.
                            int originY = viewHolder.itemView.getTop() + (halfItemHeight - iconHeight);

                            // E.g. right 1080, margin 72 and half height 24 give originX 960 and
                            // right 1008: a 48px box ending one margin from the edge.
                            int originX = viewHolder.itemView.getRight() - iconMargin - iconHeight * 2;
                            int right = viewHolder.itemView.getRight() - iconMargin;

                            icon.setBounds(originX, originY, right, originY + icon.getIntrinsicHeight());

                            if (iconColorFilter != null) {
                                icon.setColorFilter(iconColorFilter, PorterDuff.Mode.SRC_IN);
                            }

                            icon.draw(canvas);

                            // The intrinsic height also serves as the icon width in the text
                            // threshold, matching the square box.
                            iconWidth = icon.getIntrinsicHeight();

                            rightOfIcon = originX;
                        }
                    }

                    // Text appears only after the row moves past margin plus icon width, e.g. dX
                    // below -120 with a 72px margin and a 48px icon.
                    if (text != null && text.length() > 0 && (dX < (-this.iconMargin - iconWidth))) {
                        TextPaint textPaint = new TextPaint();
                        textPaint.setAntiAlias(true);
                        // E.g. 14sp at a scaled density of 3.0 gives 42px.
                        float pixels = TypedValue.applyDimension(textSizeUnit, textSize, recyclerView.getContext().getResources().getDisplayMetrics());
                        textPaint.setTextSize(pixels);
                        textPaint.setColor(textColor);
                        textPaint.setTypeface(typeface);
                        textPaint.measureText(text);


                        // Baseline at the row's centre plus half the text size; e.g. top 200,
                        // height 150 and size 42 give 296. The x position below is rightOfIcon
                        // plus dX divided by an integer resource, e.g. dX -300 with a divisor of 3
                        // starts the text 100px left of the anchor.
                        int originYText = (int) (viewHolder.itemView.getTop() + ((viewHolder.itemView.getBottom() - viewHolder.itemView.getTop()) / 2.0) + (textPaint.getTextSize() / 2.0));

                        // the text follows the swipe at a reduced rate
                        canvas.drawText(text, rightOfIcon + (dX / viewHolder.itemView.getContext().getResources().getInteger(R.integer.favorite_scale_swipe)), originYText, textPaint);

                    }
                } else {

                    // A zero or rightward offset only resets recording rows to transparent;
                    // nothing is painted.
                    if (this.viewHolder instanceof app.recordings2.RecordingViewHolder) {

                        app.recordings2.RecordingViewHolder recordingViewHolder = (app.recordings2.RecordingViewHolder) this.viewHolder;

                        recordingViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(), R.color.transparent));

                    }
                    else if (this.viewHolder instanceof RecordingViewHolder) {

                        RecordingViewHolder recordingViewHolder = (RecordingViewHolder) this.viewHolder;

                        recordingViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(), R.color.transparent));

                    }
                }
            }
        }
        catch (Exception ex) {
            // Logs only the message, at debug level; the stack trace is dropped, and whatever was
            // painted before the failure stays on the canvas.
            Timber.d(ex.getMessage());

        }
    }

    /**
     * Passing 0 turns the background strip off on the next draw.
     */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.lastBackgroundColor = color;
    }

    public void setIconResId(int resId) {
        this.iconResId = resId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * unit is a TypedValue COMPLEX_UNIT constant; the new size applies from the next draw.
     */
    public void setTextSize(int unit, float sizeInUnits) {
        this.textSizeUnit = unit;
        this.textSize = sizeInUnits;
    }

    /**
     * Helper class to build a {@link SwipeActionDecoration} instance.
     */
    public static class Builder {

        /**
         * Created once in the constructor; each setter changes it in place and build returns that
         * same object, so building twice gives one shared instance.
         */
        private final SwipeActionDecoration decoration;

        /** @deprecated Use {@link #Builder(Canvas, RecyclerView, RecyclerView.ViewHolder, float, float, int, boolean)} */
        @Deprecated
        public Builder(Context context, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // As in the outer class, the Context argument is ignored.
            this(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        public Builder(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            decoration = new SwipeActionDecoration(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        public Builder setBackgroundColor(int color) {
            decoration.setBackgroundColor(color);
            return this;
        }

        public Builder setIconResId(int resId) {
            decoration.setIconResId(resId);
            return this;
        }

        public Builder setText(String text) {
            decoration.setText(text);
            return this;
        }

        public SwipeActionDecoration build() {
            return decoration;
        }

        public Builder setTextColor(int color) {
            decoration.setTextColor(color);
            return this;
        }

        public Builder setTextSize(int unit, float sizeInUnit) {
            decoration.setTextSize(unit, sizeInUnit);
            return this;
        }
    }
}
