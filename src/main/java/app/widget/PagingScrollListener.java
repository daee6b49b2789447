/*
 * On each scroll event, reads the first fully visible position of a linear list. When that
 * position differs from the last one seen, it reports the new page to the subclass, along with the
 * side it came from.
 */
package app.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Tells which page of a paging list comes into view, and from which side. */
public abstract class PagingScrollListener extends RecyclerView.OnScrollListener {

    public enum Direction { LEFT, RIGHT }

    /**
     * The last page reported, starting at 0, so the first item counts as already shown and gets no
     * report.
     */
    private int currentPage = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        int page = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // NO_POSITION, returned while no item is fully visible, is ignored. For example, going
        // from page 2 to 3 gives RIGHT, and then going to 1 gives LEFT.
        if (page != RecyclerView.NO_POSITION && page != currentPage) {
            Direction direction = page > currentPage ? Direction.RIGHT : Direction.LEFT;
            currentPage = page;
            onPageChanged(direction, page);
        }
    }

    protected abstract void onPageChanged(Direction direction, int nextPage);
}
