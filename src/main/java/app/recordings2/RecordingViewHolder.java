/*
 * Recycler row holder that exposes the row's binding so callers can reach its views, and uses the
 * binding's root as the item view.
 */
package app.recordings2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SvodAssetRecordingBinding;

public class RecordingViewHolder extends RecyclerView.ViewHolder {
    public final SvodAssetRecordingBinding binding;

    public RecordingViewHolder(SvodAssetRecordingBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
