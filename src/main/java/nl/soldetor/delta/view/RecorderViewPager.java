/*
 * Gates both touch interception and touch handling on one flag, so with paging off, swipes reach
 * neither the pager's drag logic nor its scrolling.
 */
package nl.soldetor.delta.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping between pages can be switched off. */
public class RecorderViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public RecorderViewPager(Context context) {
        super(context);
    }

    public RecorderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Page changes made in code still work.
     */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is off, super is not called at all, so child views keep receiving the
        // touches.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
