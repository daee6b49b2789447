/*
 * Turns a list of dates into date picker rows and reports taps to a listener. Row 0 always shows
 * the "now on TV" label and never the check icon. Every other row shows its formatted day, or the
 * "today" label when it falls on the clock's current date, and shows the check icon when it
 * matches the selected date. Both labels are read in onCreateViewHolder, so they are set before
 * any row is bound.
 */
package app.datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import epg.guide.ClickListener;
import app.player.clock.Clock;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.ZoneId;
import app.ui.binding.DatePickerItemBinding;
import app.ui2.TimeFormatter;
import app.widget.list.BaseListAdapter;

import nl.caiway.R;

public class DatePickerAdapter extends BaseListAdapter<ZonedDateTime, DatePickerViewHolder> {
    private final Clock clock;
    private ZonedDateTime selectedDate;
    String todayLabel;
    String nowLabel;
    private ClickListener<ZonedDateTime> listener;

    public DatePickerAdapter(Clock clock) {
        this.clock = clock;
    }

    /**
     * Upper-cases only the first character, e.g. "monday" becomes "Monday"; null and empty input
     * are returned unchanged.
     */
    public static String capitalize(String sentence) {
        if (sentence == null || sentence.isEmpty()) {
            return sentence;
        }

        return sentence.substring(0, 1).toUpperCase() + sentence.substring(1);
    }

    private void dispatchDateClick(int position, ZonedDateTime date, View view) {
        if (listener != null) {
            listener.onClick(position, date);
        }
    }

    @Override
    public void onBindViewHolder(DatePickerViewHolder holder, int position) {
        ZonedDateTime day = getItem(position);

        String label;
        if (position == 0) {
            label = nowLabel;
        } else {
            label = capitalize(TimeFormatter.formatDay(day));

            // Today is taken from the clock in the device's zone and compared by epoch day, so the
            // time of day does not matter.
            ZonedDateTime today = ZonedDateTime.ofInstant(clock.now(), ZoneId.systemDefault());
            if (day.toLocalDate().toEpochDay() == today.toLocalDate().toEpochDay()) {
                label = String.format("%s", todayLabel);
            }
        }

        // The selected date is also compared by local epoch day; while nothing is selected, no row
        // is checked.
        if (position == 0 || selectedDate == null || selectedDate.toLocalDate().toEpochDay() != day.toLocalDate().toEpochDay()) {
            holder.selectedIndicator.setVisibility(View.INVISIBLE);
        } else {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        }

        // The listener gets the position and date captured when this row was bound.
        holder.itemView.setOnClickListener((v) -> {
            dispatchDateClick(position, day, v);
        });

        holder.dateText.setText(label);
    }

    @Override
    public DatePickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        todayLabel = context.getString(R.string.date_picker_today);
        nowLabel = context.getString(R.string.date_picker_now_on_tv);

        DatePickerItemBinding b = DatePickerItemBinding.inflate(LayoutInflater.from(context), parent, false);
        DatePickerViewHolder viewHolder = new DatePickerViewHolder(b);
        return viewHolder;

    }

    public void setListener(ClickListener<ZonedDateTime> listener) {
        this.listener = listener;
    }

    public void setSelectedDate(ZonedDateTime date) {
        selectedDate = date;
        // Rebinds every row so the check icon moves to the new date.
        notifyDataSetChanged();
    }
}
