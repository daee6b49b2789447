/*
 * Row holder for a `RecyclerView` that keeps its data binding, so rebinding a row reuses the
 * existing views.
 */
package search3;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SvodAssetDBinding;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    final SvodAssetDBinding binding;

    public SearchViewHolder(SvodAssetDBinding binding) {
        // The binding's root view becomes the row's item view.
        super(binding.getRoot());
        this.binding = binding;
    }
}
