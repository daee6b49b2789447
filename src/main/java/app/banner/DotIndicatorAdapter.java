/*
 * Draws one dot per banner item, with a single selected dot and the count taken from an
 * ItemCountProvider. selectPosition stores the wrapped index, rebinds every dot and scrolls the
 * dot list. onBindViewHolder marks a dot selected when its wrapped index equals the stored one.
 */
package app.banner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BannerDotItemBinding;

public class DotIndicatorAdapter extends RecyclerView.Adapter<DotViewHolder> {

    /**
     * Until setCountSource is called this is null, and the adapter reports zero dots.
     */
    private ItemCountProvider countSource;
    private int selectedPosition = 0;

    private int getSafeItemCount() {
        return getItemCount();
    }

    // Maps a list position onto the range of the dots
    private int getRealPosition(int position) {
        // Example with 5 dots: position 7 maps to 2. With no dots the result is -1, which
        // onBindViewHolder skips and which, stored by selectPosition, matches no dot.
        if (getSafeItemCount() > 0) {
            return position % getSafeItemCount();
        } else {
            return -1;
        }
    }

    private boolean isSelectedPosition(int position) {
        return position == selectedPosition;
    }

    private void scrollTo(int position, LinearLayoutManager layoutManager) {
        layoutManager.scrollToPosition(position);
    }

    @NonNull
    @Override
    public DotViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new DotViewHolder(BannerDotItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DotViewHolder holder, int programPosition) {
        int realPosition = getRealPosition(programPosition);
        if (realPosition >= 0) {
            holder.binding.bannerDot.setSelected(isSelectedPosition(realPosition));
        }
    }

    public void selectPosition(LinearLayoutManager layoutManager, int position) {
        selectedPosition = getRealPosition(position);
        // A full refresh rebinds both the previously selected dot and the new one.
        notifyDataSetChanged();

        layoutManager.findFirstCompletelyVisibleItemPosition();
        // The scroll uses the raw position, not the wrapped index.
        scrollTo(position, layoutManager);
    }

    public void setCountSource(ItemCountProvider countSource) {
        this.countSource = countSource;
    }

    @Override
    public int getItemCount() {
        return countSource != null ? countSource.getItemCount() : 0;
    }

    public interface ItemCountProvider {
        int getItemCount();
    }
}
