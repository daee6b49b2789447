/*
 * Row holder that keeps the inflated ProgramItemBinding, through which the adapter reaches each
 * row's views.
 */
package epg.guide;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProgramItemBinding;

public class ProgramViewHolder extends RecyclerView.ViewHolder {

    public final ProgramItemBinding binding;

    public ProgramViewHolder(ProgramItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
