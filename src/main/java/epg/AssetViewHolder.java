package epg;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SvodAssetCatchupBinding;

public class AssetViewHolder extends RecyclerView.e0_2 {

    public final SvodAssetCatchupBinding binding;

    public AssetViewHolder(SvodAssetCatchupBinding binding) {
        super(binding.getRootView());
        this.binding = binding;
    }
}
