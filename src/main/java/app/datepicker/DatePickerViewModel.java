/*
 * Holds the selected date and derives from it the list of dates the picker shows. Each selectDate
 * call pushes a new value, and the mapped dates LiveData rebuilds its list through buildDateRange
 * while it is observed.
 */
package app.datepicker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.player.clock.Clock;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.ZoneId;

import java.util.ArrayList;
import java.util.List;

public class DatePickerViewModel extends ViewModel {

    private final MutableLiveData<ZonedDateTime> selectedDate = new MutableLiveData<>();
    private final LiveData<List<ZonedDateTime>> dates;
    private final Clock clock;

    public DatePickerViewModel(Clock clock) {
        // The map function only runs once selectedDate holds a value, so clock is already assigned
        // even though it is set on the next line.
        dates = Transformations.map(selectedDate, this::buildDateRange);
        this.clock = clock;
    }

    // Today first, then the seven days before the selected day, the selected day and the seven days after it.
    private List<ZonedDateTime> buildDateRange(ZonedDateTime selectedDateTime) {
        ZonedDateTime today = ZonedDateTime.ofInstant(clock.now(), ZoneId.systemDefault());

        List<ZonedDateTime> result = new ArrayList<>();
        result.add(today);

        // Keeps today's time and zone but takes the selected year, month and day. Setting the day
        // last makes clamping harmless: today 31 Jan with a selection of 15 Feb clamps to 28 Feb
        // on withMonth, then withDayOfMonth gives 15 Feb.
        ZonedDateTime begin = today
                .withYear(selectedDateTime.getYear())
                .withMonth(selectedDateTime.getMonthValue())
                .withDayOfMonth(selectedDateTime.getDayOfMonth());;

        for(int i = 7; i > 0; --i) {
            result.add(begin.minusDays(i));
        }

        result.add(begin);

        for(int i = 1; i <= 7; ++i) {
            result.add(begin.plusDays(i));
        }

        return result;
    }

    public void selectDate(ZonedDateTime datePickerDate) {
        selectedDate.setValue(datePickerDate);
    }

    public LiveData<List<ZonedDateTime>> getDates() {
        return dates;
    }
}
