/*
 * Holds the inflated row binding so the adapter can reach each row's views directly.
 */
package search4;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SvodAssetCatchupBinding;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    final SvodAssetCatchupBinding binding;

    public SearchViewHolder(SvodAssetCatchupBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
