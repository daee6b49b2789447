/*
 * Binds Lists items to check-list rows. Each row shows the list name, and shows the check icon
 * only when its ID equals the ID of the selection reported by a SelectedProvider. Clicks go to the
 * ClickListener with the row position and the item. The listener and the provider are both set
 * from outside after construction.
 */
package app.favorites2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.widget.list.BaseListAdapter;
import app.ui.binding.SelectCheckListItemBinding;

import com.soldetor.ott.android.library.main.model.lists.Lists;

import epg.guide.ClickListener;

public class ListsAdapter extends BaseListAdapter<Lists, FavoritesListViewHolder> {
    ClickListener<Lists> clickListener;
    private SelectedProvider selectedProvider;

    @Override
    public FavoritesListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new FavoritesListViewHolder(SelectCheckListItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(FavoritesListViewHolder holder, int position) {
        final Lists selection = (Lists) getItems().get(position);

        holder.nameView.setText(selection.getName());
        // Captures the position and item at bind time, so a click reports the values from this
        // row's last bind.
        holder.itemView.setOnClickListener(v -> onItemClick(position, selection, v));

        // The selection is fetched afresh at each bind. The selected list's ID must be non-null,
        // or equals throws.
        if (selectedProvider != null && selectedProvider.getSelected() != null && selectedProvider.getSelected().getID().equals(selection.getID())) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
    }

    private void onItemClick(int position, Lists selection, View view) {
        // setItemClickListener must have run first, since clickListener is dereferenced here.
        clickListener.onClick(position, selection);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so IDs follow positions, not items.
        return position;
    }

    public void setItemClickListener(ClickListener<Lists> listener) {
        clickListener = listener;
    }

    public void setSelectedProvider(SelectedProvider selectedProvider) {
        this.selectedProvider = selectedProvider;
    }

    /**
     * The adapter asks for the current selection at each bind instead of keeping a copy.
     */
    public interface SelectedProvider {
        Lists getSelected();
    }
}
