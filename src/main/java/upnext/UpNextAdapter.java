/*
 * Keeps its own copy of the programme list, replaced wholesale by setItems, and binds each row's
 * day-and-time range and title. Clicks reach the listener with the row's current position and its
 * programme, both read at click time rather than at bind time. Before a listener is set, or after
 * release, clicks do nothing.
 */
package upnext;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.programdetails.EpgFormatter;
import app.ui.binding.ProgramDetailsNextUpItemBinding;

import com.soldetor.ott.android.library.main.model.Epg;

import epg.guide.ClickListener;

import java.util.ArrayList;
import java.util.List;

/** The "upcoming on this channel" (or other episodes) list of the programme details: time and title of each. */
public class UpNextAdapter extends RecyclerView.Adapter<UpNextAdapter.ViewHolder> {

    private final EpgFormatter formatter = new EpgFormatter();
    private final List<Epg> items = new ArrayList<>();
    private ClickListener<Epg> clickListener;

    /**
     * The given list is copied, so later changes to the caller's list don't reach the adapter. A
     * null list empties it.
     */
    public void setItems(List<Epg> epgs) {
        items.clear();
        if (epgs != null) {
            items.addAll(epgs);
        }
        // Every row is rebound, since no finer change is worked out.
        notifyDataSetChanged();
    }

    public void setClickListener(ClickListener<Epg> clickListener) {
        this.clickListener = clickListener;
    }

    /** Lets go of the screen that listens to the clicks. */
    public void release() {
        // Clears only the listener and keeps the items, so rows still show but clicks are dropped.
        clickListener = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ProgramDetailsNextUpItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Epg epg = items.get(position);
        holder.binding.nextUpItemSubText.setText(formatter.formatDayAndTimeRange(epg));
        holder.binding.nextUpItemTitle.setText(epg.title());
        holder.itemView.setOnClickListener(v -> {
            // The position is taken at click time, so a row that moved since binding reports where
            // it is now. NO_POSITION, for a row being removed, is skipped.
            int at = holder.getAdapterPosition();
            if (clickListener != null && at != RecyclerView.NO_POSITION) {
                clickListener.onClick(at, items.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ProgramDetailsNextUpItemBinding binding;

        ViewHolder(ProgramDetailsNextUpItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
