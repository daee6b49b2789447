/*
 * Keeps one banner row's BannerImageBinding, whose root becomes the item view, so the adapter can
 * load into its image.
 */
package app.banner;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BannerImageBinding;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    public final BannerImageBinding binding;

    public BannerViewHolder(BannerImageBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

}
