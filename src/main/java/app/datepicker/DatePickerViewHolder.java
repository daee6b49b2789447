/*
 * Holds the date label and the selection check icon from a date picker item binding, with the
 * binding's root as the item view.
 */
package app.datepicker;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DatePickerItemBinding;

public class DatePickerViewHolder extends RecyclerView.ViewHolder {

    final TextView dateText;
    final public ImageView selectedIndicator;

    public DatePickerViewHolder(DatePickerItemBinding b) {
        super(b.getRoot());

        dateText = b.datePickerItemText;
        selectedIndicator = b.checkIcon;
    }
}
