/*
 * Holds a catch-up asset row's view binding, so a bound row's views stay reachable from the
 * adapter without lookups.
 */
package epg;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SvodAssetCatchupBinding;

public class AssetViewHolder extends RecyclerView.ViewHolder {

    public final SvodAssetCatchupBinding binding;

    public AssetViewHolder(SvodAssetCatchupBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
