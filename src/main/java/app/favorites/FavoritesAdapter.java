package app.favorites;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FavoriteListItemBinding;
import app.widget.list.BaseListAdapter;

import com.soldetor.ott.android.library.main.model.lists.Lists;

import epg.guide.ClickListener;

import java.util.ArrayList;
import java.util.List;

/** The user's favourite lists: a row each with its name, a radio mark for radio lists; a click opens it, a swipe removes it. */
public class FavoritesAdapter extends BaseListAdapter<Lists, FavoritesAdapter.ViewHolder> {

    private ClickListener<Lists> clickListener;
    private ItemRemovalListener<Lists> itemRemovalListener;

    @Override
    public void setItems(List<Lists> items) {
        // the screen adds and removes rows itself (undo of a swipe), so it gets a list of its own
        super.setItems(items != null ? new ArrayList<>(items) : null);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(FavoriteListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Lists list = getItem(position);
        holder.binding.titleList.setText(list.getName());
        boolean radio = list.getTags() != null && list.getTags().contains("RADIO");
        holder.binding.radioIcon.setVisibility(radio ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> onItemClick(holder));
    }

    private void onItemClick(ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (clickListener != null && position != RecyclerView.NO_POSITION) {
            clickListener.onClick(position, getItem(position));
        }
    }

    /** Asks the listener to remove the list at this position (it keeps it for an undo). */
    public void removeItem(int position) {
        if (itemRemovalListener != null && position >= 0 && position < getItemCount()) {
            itemRemovalListener.onItemRemoved(position);
        }
    }

    /** Binds the row again once it has moved into place (a swiped row comes back unswiped). */
    public void moveItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    public void setItemClickListener(ClickListener<Lists> clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemRemovalListener(ItemRemovalListener<Lists> itemRemovalListener) {
        this.itemRemovalListener = itemRemovalListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final FavoriteListItemBinding binding;

        ViewHolder(FavoriteListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
