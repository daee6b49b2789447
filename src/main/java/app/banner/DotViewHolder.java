/*
 * Wraps one dot row's BannerDotItemBinding, whose root becomes the item view; the binding field is
 * package-private.
 */
package app.banner;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BannerDotItemBinding;

public class DotViewHolder extends RecyclerView.ViewHolder {

    final BannerDotItemBinding binding;

    public DotViewHolder(BannerDotItemBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

}
