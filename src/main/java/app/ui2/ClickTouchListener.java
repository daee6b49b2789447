package app.ui2;

import android.view.MotionEvent;
import android.view.View;

/** Touch listener of a bottom sheet's drag handle: a tap on it (down and up inside it) is a click on the sheet. */
public class ClickTouchListener implements View.OnTouchListener {

    private final View root;
    private final Object tag;
    private final ClickListener listener;

    public ClickTouchListener(View root, Object tag, ClickListener listener) {
        this.root = root;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return listener.onTouchDown(tag);
            case MotionEvent.ACTION_UP:
                if (event.getX() >= 0 && event.getX() <= view.getWidth() && event.getY() >= 0 && event.getY() <= view.getHeight()) {
                    listener.onClick(root, tag);
                }
                return true;
            default:
                return true;
        }
    }

    public interface ClickListener<T> {

        /** Whether the touch starting here is followed. */
        boolean onTouchDown(T tag);

        void onClick(View view, T tag);
    }
}
