/*
 * Binds a list of AssetFilter sort options to check-list rows, showing each option's title and a
 * check mark on the currently selected one, and forwards row taps to a listener. The selection is
 * read through the SortSelection callback at every bind. Callers therefore refresh the rows with
 * notifyDataSetChanged rather than pushing new values.
 */
package sort;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.favorites2.FavoritesListViewHolder;
import app.ui.binding.SelectCheckListItemBinding;
import app.ui2.AssetFilter;

import epg.guide.ClickListener;

import java.util.Objects;

import app.widget.list.BaseListAdapter;

public class SortOptionAdapter extends BaseListAdapter<AssetFilter, FavoritesListViewHolder> {
  ClickListener<AssetFilter> listener;

  /**
   * Any method returning an AssetFilter fits here, such as a reference to a SortOptions
   * getSelection method.
   */
  public interface SortSelection {
    AssetFilter getSelected();
  }

  private SortSelection selection;

  private void onItemClick(int position, AssetFilter item, View view) {
    listener.onClick(position,  item);
  }

  @Override
  public void onBindViewHolder(FavoritesListViewHolder holder, int position) {
    AssetFilter item = getItems().get(position);

    holder.nameView.setText(item.getTitle());

    // The lambda captures the position at bind time, and each rebind sets a fresh one.
    holder.itemView.setOnClickListener(v -> onItemClick(position, item, v));

    // With no SortSelection set, no row shows a check; Objects.equals lets a null current
    // selection match no item.
    if (selection != null && Objects.equals(selection.getSelected(), item)) {
      holder.checkView.setVisibility(View.VISIBLE);
    } else {
      holder.checkView.setVisibility(View.GONE);
    }
  }

  @Override
  public FavoritesListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new FavoritesListViewHolder(SelectCheckListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  public void setListener(ClickListener<AssetFilter> listener) {
    this.listener = listener;
  }

  public void setSelection(SortSelection selection) {
    this.selection = selection;
  }

  /**
   * Ids equal positions, so an option's id changes if its row moves.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }
}
