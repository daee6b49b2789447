/*
 * Holds the data binding for one catch-up list row and uses the binding's root view as the
 * holder's item view.
 */
package app.catchup.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SvodAssetDBinding;

public class CatchupViewHolder extends RecyclerView.ViewHolder {
  public SvodAssetDBinding binding;

  public CatchupViewHolder(SvodAssetDBinding binding) {
    super(binding.getRoot());

    this.binding = binding;
  }
}
