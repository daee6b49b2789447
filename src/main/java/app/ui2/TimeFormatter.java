package app.ui2;

import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/** Formats clock times, day labels, dates and durations for the screens, in Dutch. */
public final class TimeFormatter {

    private static final Locale DUTCH = new Locale("nl");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm", DUTCH);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE d MMM", DUTCH);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("EEEE d MMMM", DUTCH);

    private TimeFormatter() {
    }

    /** "20:15"; empty for null. */
    public static String formatTime(ZonedDateTime time) {
        return time == null ? "" : TIME.format(time);
    }

    /** Short day label without the abbreviations' dots, which the callers close with one: "di 3 mrt". */
    public static String formatDay(ZonedDateTime day) {
        return day == null ? "" : DAY.format(day).replace(".", "");
    }

    /** "dinsdag 3 maart". */
    public static String formatDate(ZonedDateTime date) {
        return date == null ? "" : DATE.format(date);
    }

    /** The same three for a time in epoch seconds, as the search results carry it, in the device's zone. */
    public static String formatTime(long epochSeconds) {
        return formatTime(toDateTime(epochSeconds));
    }

    public static String formatDay(long epochSeconds) {
        return formatDay(toDateTime(epochSeconds));
    }

    public static String formatDate(long epochSeconds) {
        return formatDate(toDateTime(epochSeconds));
    }

    /** "45:07" under an hour, "1:05:00" from an hour; a minus sign before negative values. */
    public static String formatDuration(long millis) {
        long seconds = Math.abs(millis) / 1000;
        String text = seconds >= 3600
                ? String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
        return millis < 0 && seconds > 0 ? "-" + text : text;
    }

    public static String capitalize(String text) {
        return text == null || text.isEmpty() ? text : text.substring(0, 1).toUpperCase(DUTCH) + text.substring(1);
    }

    private static ZonedDateTime toDateTime(long epochSeconds) {
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneId.systemDefault());
    }
}
