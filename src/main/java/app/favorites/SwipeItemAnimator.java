package app.favorites;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/** The default item animations, telling the listener of each row that has moved into a new place, once the layout is done. */
public class SwipeItemAnimator extends DefaultItemAnimator {

    private final MoveListener listener;
    private final Set<RecyclerView.ViewHolder> moving = new HashSet<>();

    public SwipeItemAnimator(MoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        if (fromX != toX || fromY != toY) {
            moving.add(holder);
        }
        return super.animateMove(holder, fromX, fromY, toX, toY);
    }

    @Override
    public void onMoveFinished(RecyclerView.ViewHolder item) {
        super.onMoveFinished(item);
        if (moving.remove(item)) {
            item.itemView.post(() -> listener.onMoved(item));
        }
    }

    public interface MoveListener {
        void onMoved(RecyclerView.ViewHolder viewHolder);
    }
}
