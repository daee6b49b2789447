/*
 * Formats a program guide entry's start and end as text, one variant led by the date and one by
 * the day.
 */
package app.programdetails;

import com.soldetor.ott.android.library.main.model.Epg;

import app.ui2.TimeFormatter;

public class EpgFormatter {
    public String formatDateAndTimeRange(Epg epg) {
        return String.format("%s, %s - %s", TimeFormatter.formatDate(epg.start()), TimeFormatter.formatTime(epg.start()), TimeFormatter.formatTime(epg.end()));
    }

    public String formatDayAndTimeRange(Epg epg) {
        // Uses a period after the day where the date variant uses a comma.
        return String.format("%s. %s - %s", TimeFormatter.formatDay(epg.start()), TimeFormatter.formatTime(epg.start()), TimeFormatter.formatTime(epg.end()));
    }
}
