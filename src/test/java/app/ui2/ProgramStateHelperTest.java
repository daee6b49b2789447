/*
 * Checks the time-based answers ProgramStateHelper gives about guide programmes: status against
 * now, catch-up availability, live and playback progress, and which programme in a list is on now.
 * The helper gets a clock whose readings all come from the mutable now field. Each test first
 * places that clock with at() and then asks the helper. Programmes come from program(), so only
 * their start, end and catch-up fields vary.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import app.player.clock.Clock;

import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.play.Position;

import java.util.Arrays;
import java.util.List;

import nl.soldetor.delta.model.ChronoStatus;

import org.junit.Test;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public class ProgramStateHelperTest {

    /**
     * Shared start for every programme. It is given in a named zone, but only its instant reaches
     * the clock, through at().
     */
    private static final ZonedDateTime EIGHT = ZonedDateTime.of(2026, 3, 3, 20, 0, 0, 0, ZoneId.of("Europe/Amsterdam"));

    /**
     * Stays null until at() is first called; until then epochMillis() would throw
     * NullPointerException.
     */
    private Instant now;
    /**
     * now() and epochMillis() both read the same field, so the two views of time always agree.
     */
    private final ProgramStateHelper helper = new ProgramStateHelper(new Clock() {
        @Override public Instant now() { return now; }
        @Override public LiveData<Instant> liveNow() { return null; }
        @Override public long epochMillis() { return now.toEpochMilli(); }
    });

    private void at(ZonedDateTime time) {
        now = time.toInstant();
    }

    /**
     * Builds a bare programme from start to start plus the given minutes. With 0 minutes, start
     * and end are equal, which the playback test uses for the zero-length case.
     */
    private static GuideProgram program(ZonedDateTime start, int minutes) {
        GuideProgram program = new GuideProgram();
        program.start = start;
        program.end = start.plusMinutes(minutes);
        return program;
    }

    /**
     * The boundaries show that a programme occupies start up to, but not including, end. One
     * second before start is IN_FUTURE, exactly start is LIVE, and exactly start plus 60 minutes
     * is already IN_PAST. isRecorded holds in the first two states and is false once past.
     */
    @Test
    public void statusIsFutureBeforeTheStartLiveFromItAndPastFromTheEnd() {
        GuideProgram news = program(EIGHT, 60);
        at(EIGHT.minusSeconds(1));
        assertEquals(ChronoStatus.IN_FUTURE, helper.getChronoStatus(news));
        assertTrue(helper.isRecorded(news));
        at(EIGHT);
        assertEquals(ChronoStatus.LIVE, helper.getChronoStatus(news));
        assertTrue(helper.isLive(news));
        assertTrue(helper.isRecorded(news));
        at(EIGHT.plusMinutes(60));
        assertEquals(ChronoStatus.IN_PAST, helper.getChronoStatus(news));
        assertTrue(helper.isPast(news));
        assertFalse(helper.isLive(news));
        assertFalse(helper.isRecorded(news));

        // A programme with a start but no end gets a null status, as does a null programme, and
        // isPast(null) answers false rather than throwing.
        GuideProgram noEnd = new GuideProgram();
        noEnd.start = EIGHT;
        assertNull(helper.getChronoStatus(noEnd));
        assertNull(helper.getChronoStatus(null));
        assertFalse(helper.isPast(null));
    }

    /**
     * Catch-up is closed at 30 minutes in, while the programme is still live, and open one day
     * later. It closes again at exactly catchupAvailableUntil, seven days on, so that bound is
     * excluded. A programme without catchupAvailableUntil never opens.
     */
    @Test
    public void catchupIsOpenOnlyAfterTheEndAndBeforeAvailableUntil() {
        GuideProgram news = program(EIGHT, 60);
        news.catchupAvailableUntil = EIGHT.plusDays(7);
        at(EIGHT.plusMinutes(30));
        assertFalse(helper.isCatchup(news));
        at(EIGHT.plusDays(1));
        assertTrue(helper.isCatchup(news));
        at(EIGHT.plusDays(7));
        assertFalse(helper.isCatchup(news));

        GuideProgram noCatchup = program(EIGHT, 60);
        at(EIGHT.plusDays(1));
        assertFalse(helper.isCatchup(noCatchup));
    }

    /**
     * Live progress is the elapsed share clamped to 0..100. Five minutes before start gives 0 and
     * 0 ms. 15 of 60 minutes gives 15/60 = 25 and 900000 ms. At 90 minutes, past the end, it is
     * capped at 100 and 3600000 ms, the full length.
     */
    @Test
    public void liveProgressRunsFromZeroAtTheStartToHundredAtTheEnd() {
        GuideProgram news = program(EIGHT, 60);
        at(EIGHT.minusMinutes(5));
        assertEquals(0, helper.getProgress(news));
        assertEquals(0L, helper.getPositionMs(news));
        at(EIGHT.plusMinutes(15));
        assertEquals(25, helper.getProgress(news));
        assertEquals(15 * 60 * 1000L, helper.getPositionMs(news));
        at(EIGHT.plusMinutes(90));
        assertEquals(100, helper.getProgress(news));
        assertEquals(60 * 60 * 1000L, helper.getPositionMs(news));
    }

    /**
     * Position.position is read as seconds. 1800 s of a 3600 s programme is 50, and 7200 s is
     * capped at 100. A null position and a zero-length programme both give 0 instead of failing.
     */
    @Test
    public void playbackProgressIsTheStoredSecondsAgainstTheDuration() {
        GuideProgram news = program(EIGHT, 60);
        Position position = new Position();
        position.position = 1800;
        assertEquals(50, helper.getPlaybackProgress(news, position));
        position.position = 7200;
        assertEquals(100, helper.getPlaybackProgress(news, position));
        assertEquals(0, helper.getPlaybackProgress(news, null));
        assertEquals(0, helper.getPlaybackProgress(program(EIGHT, 0), position));
    }

    /**
     * At 20:30 the news (20:00 to 20:30) has just ended and the film begins, so the end-exclusive
     * rule picks the film. At 22:00 the film has ended too, so nothing matches; a null list also
     * gives null.
     */
    @Test
    public void currentProgramIsTheOneOnNowOrNull() {
        GuideProgram news = program(EIGHT, 30);
        GuideProgram film = program(EIGHT.plusMinutes(30), 90);
        List<GuideProgram> programs = Arrays.asList(news, film);
        at(EIGHT.plusMinutes(30));
        assertSame(film, helper.findCurrentProgram(programs));
        at(EIGHT.plusMinutes(120));
        assertNull(helper.findCurrentProgram(programs));
        assertNull(helper.findCurrentProgram(null));
    }
}
