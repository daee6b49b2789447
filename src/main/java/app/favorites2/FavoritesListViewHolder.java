/*
 * Keeps the title text and check icon of one inflated row. ListsAdapter can then set a list's name
 * and show or hide the check mark without looking the views up again.
 */
package app.favorites2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectCheckListItemBinding;

public class FavoritesListViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView nameView;
    public final AppCompatImageView checkView;

    public FavoritesListViewHolder(SelectCheckListItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.nameView = itemBinding.itemTitle;
        this.checkView = itemBinding.checkIcon;
    }
}
