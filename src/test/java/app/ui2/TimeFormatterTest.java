/*
 * Checks TimeFormatter's fixed-format Dutch text: 24-hour times, short and long day labels,
 * clock-style durations and first-letter capitalisation. A ZonedDateTime and the same instant
 * given as epoch seconds must produce the same text.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public class TimeFormatterTest {

    /**
     * Built in the device's default zone so that the epoch-second overloads, which read in that
     * zone, land on this same local midnight.
     */
    private static final ZonedDateTime MIDNIGHT = ZonedDateTime.of(2026, 3, 3, 0, 0, 0, 0, ZoneId.systemDefault());

    /**
     * One minute before midnight still belongs to the previous day, while 00:00 starts the new
     * one. A null time formats as an empty string.
     */
    @Test
    public void clockTimeIsTwentyFourHourAndMidnightBelongsToTheNewDay() {
        assertEquals("00:00", TimeFormatter.formatTime(MIDNIGHT));
        assertEquals("23:59", TimeFormatter.formatTime(MIDNIGHT.minusMinutes(1)));
        assertEquals("di 3 mrt", TimeFormatter.formatDay(MIDNIGHT));
        assertEquals("ma 2 mrt", TimeFormatter.formatDay(MIDNIGHT.minusMinutes(1)));
        assertEquals("dinsdag 3 maart", TimeFormatter.formatDate(MIDNIGHT));
        assertEquals("", TimeFormatter.formatTime((ZonedDateTime) null));
    }

    @Test
    public void epochSecondsAreReadInTheDevicesZone() {
        long seconds = MIDNIGHT.plusHours(20).plusMinutes(15).toEpochSecond();
        assertEquals("20:15", TimeFormatter.formatTime(seconds));
        assertEquals("di 3 mrt", TimeFormatter.formatDay(seconds));
        assertEquals("dinsdag 3 maart", TimeFormatter.formatDate(seconds));
    }

    /**
     * Milliseconds are truncated to whole seconds, so 999 gives 00:00. Hours appear only from
     * 3600000 ms on. A negative value is signed only from a whole second, so -500 shows 00:00.
     */
    @Test
    public void durationShowsHoursOnlyFromAnHourAndSignsNegativeValues() {
        assertEquals("00:00", TimeFormatter.formatDuration(999));
        assertEquals("59:59", TimeFormatter.formatDuration(3599_000));
        assertEquals("1:00:00", TimeFormatter.formatDuration(3600_000));
        assertEquals("1:05:07", TimeFormatter.formatDuration(3907_000));
        assertEquals("-02:00", TimeFormatter.formatDuration(-120_000));
        assertEquals("00:00", TimeFormatter.formatDuration(-500));
    }

    @Test
    public void capitalizeRaisesOnlyTheFirstLetter() {
        assertEquals("Di 3 mrt. 20:15 - 45:00", TimeFormatter.capitalize("di 3 mrt. 20:15 - 45:00"));
        assertEquals("", TimeFormatter.capitalize(""));
        assertNull(TimeFormatter.capitalize(null));
    }
}
