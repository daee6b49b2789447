/*
 * Checks the timing and type rules of the guide model. These are a programme's length in
 * milliseconds, which guide entry a live or catch-up PlayInfo treats as current, how ChannelEpg
 * picks a ProgramType from what it wraps, and when LastExecution lets a query run again. Every
 * programme comes from the program helper and is anchored on one fixed 20:00 Amsterdam start.
 */
package nl.soldetor.delta.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.recordings.Recording;
import com.soldetor.ott.android.library.main.model.recordings.RecordingType;
import com.soldetor.ott.android.library.main.model.vod.Asset;

import java.util.Arrays;

import org.junit.Test;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public class ProgramTimeTest {

    /**
     * A wall-clock time in a named zone, so the epoch instants and milliseconds derived below are
     * the same whatever the machine's default zone is.
     */
    private static final ZonedDateTime EIGHT = ZonedDateTime.of(2026, 12, 11, 20, 0, 0, 0, ZoneId.of("Europe/Amsterdam"));

    /**
     * Builds a guide programme of the given length in minutes. A null start also leaves end null,
     * which is the case durationMs must turn into zero.
     */
    private static GuideProgram program(String id, ZonedDateTime start, int minutes) {
        GuideProgram program = new GuideProgram();
        program.ID = id;
        program.start = start;
        program.end = start == null ? null : start.plusMinutes(minutes);
        return program;
    }

    @Test
    public void durationIsEndMinusStartAndZeroWithoutTimes() {
        // 45 × 60 × 1000 = 2,700,000 ms.
        assertEquals(45 * 60 * 1000L, program("a", EIGHT, 45).durationMs());
        assertEquals(0L, program("b", null, 45).durationMs());
    }

    @Test
    public void liveStreamPicksTheProgrammeOnAtTheGivenTime() {
        GuideProgram news = program("news", EIGHT, 30);
        GuideProgram film = program("film", EIGHT.plusMinutes(30), 90);
        PlayInfo live = new PlayInfo(null, Arrays.<Epg>asList(news, film), StreamType.LIVE, null, false, null);
        // 20:45 falls inside the film (20:30 to 22:00) and after the news (20:00 to 20:30).
        long at845 = EIGHT.plusMinutes(45).toInstant().toEpochMilli();

        assertEquals("film", live.getEpgID(at845));
        assertEquals(Arrays.<Epg>asList(film), live.getEpgListStartWith(at845));

        // With the same list and time, catch-up yields the first entry and the whole list, so only
        // the live type selects by the given time.
        PlayInfo catchup = new PlayInfo(null, Arrays.<Epg>asList(news, film), StreamType.CATCHUP, null, false, null);
        assertEquals("news", catchup.getEpgID(at845));
        assertEquals(2, catchup.getEpgListStartWith(at845).size());
        assertNull(new PlayInfo().getEpgID(at845));
    }

    @Test
    public void programTypeFollowsTheObjectTypeUnlessSet() {
        // A recording of group type still counts as RECORDING.
        Recording group = new Recording();
        group.type = RecordingType.GROUP;
        assertEquals(ChannelEpg.ProgramType.GUIDE, new ChannelEpg(null, program("a", EIGHT, 10)).treatAsProgramType());
        assertEquals(ChannelEpg.ProgramType.RECORDING, new ChannelEpg(null, group).treatAsProgramType());
        assertEquals(ChannelEpg.ProgramType.CATCHUP, new ChannelEpg(null, new Asset()).treatAsProgramType());
        assertEquals(ChannelEpg.ProgramType.UNKNOWN, new ChannelEpg(null, (Epg) null).treatAsProgramType());
        assertEquals(ChannelEpg.ProgramType.CATCHUP,
                new ChannelEpg(null, program("a", EIGHT, 10), ChannelEpg.ProgramType.CATCHUP, null).treatAsProgramType());
    }

    @Test
    public void lastExecutionRunsAgainForANewQueryOrOnceExpired() {
        Instant now = EIGHT.toInstant();
        LastExecution last = new LastExecution(Duration.ofMinutes(5));
        last.store(now, "channel", 1);

        // The pair stored as "channel" and 1 matches the query "channel1". One minute later that
        // query is inside the five-minute window and is skipped, while a different query runs at
        // once.
        assertFalse(last.ShouldExecute("channel1", now.plusSeconds(60)));
        assertTrue(last.ShouldExecute("channel2", now.plusSeconds(60)));
        // 301 seconds is past the 300-second window, so the same query runs again.
        assertTrue(last.ShouldExecute("channel1", now.plusSeconds(301)));
    }
}
