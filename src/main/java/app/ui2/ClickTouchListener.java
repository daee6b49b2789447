package app.ui2;

import android.view.MotionEvent;
import android.view.View;

/** Touch listener of a panel's "dragger" handle: a touch the listener takes is a click on the panel. */
public class ClickTouchListener implements View.OnTouchListener {

    private final View root;
    private final Object item;
    private final ClickListener listener;

    public ClickTouchListener(View root, Object item, ClickListener listener) {
        this.root = root;
        this.item = item;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return listener.shouldHandle(item);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            listener.onClick(root, item);
        }
        return true;
    }

    public interface ClickListener<T> {
        boolean shouldHandle(T item);

        void onClick(View view, T item);
    }
}
