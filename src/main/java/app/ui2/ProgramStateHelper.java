package app.ui2;

import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.play.Position;

import java.util.List;

import app.player.clock.Clock;
import nl.soldetor.delta.model.ChronoStatus;

import org.threeten.bp.Instant;
import org.threeten.bp.ZonedDateTime;

/** Where a programme stands against the clock: coming, live or past, catch-up still open, and how far it has got (0..100). */
public class ProgramStateHelper {

    private final Clock clock;

    public ProgramStateHelper(Clock clock) {
        this.clock = clock;
    }

    /** Null when the programme or its start or end is unknown. */
    public ChronoStatus getChronoStatus(Epg epg) {
        if (epg == null || epg.start() == null || epg.end() == null) {
            return null;
        }
        Instant now = clock.now();
        if (now.isBefore(epg.start().toInstant())) {
            return ChronoStatus.IN_FUTURE;
        }
        return now.isBefore(epg.end().toInstant()) ? ChronoStatus.LIVE : ChronoStatus.IN_PAST;
    }

    public boolean isLive(Epg epg) {
        return getChronoStatus(epg) == ChronoStatus.LIVE;
    }

    public boolean isPast(Epg epg) {
        return getChronoStatus(epg) == ChronoStatus.IN_PAST;
    }

    /** True while a recording of the programme is still running or to come: the programme has not ended. */
    public boolean isRecorded(Epg epg) {
        ChronoStatus status = getChronoStatus(epg);
        return status == ChronoStatus.LIVE || status == ChronoStatus.IN_FUTURE;
    }

    /** Ended, and its catch-up window ({@link Epg#availableUntil()}) still open. */
    public boolean isCatchup(Epg epg) {
        ZonedDateTime until = epg == null ? null : epg.availableUntil();
        return isPast(epg) && until != null && clock.now().isBefore(until.toInstant());
    }

    /** Milliseconds from the programme's start to now, within 0 and its duration. */
    public long getPositionMs(Epg epg) {
        if (epg == null || epg.start() == null) {
            return 0;
        }
        long position = clock.now().toEpochMilli() - epg.start().toInstant().toEpochMilli();
        return Math.max(0, Math.min(position, epg.durationMs()));
    }

    /** How far a live programme has got, 0..100. */
    public int getProgress(Epg epg) {
        return percent(getPositionMs(epg), epg == null ? 0 : epg.durationMs());
    }

    /** How far the user has watched, from a stored position in seconds, 0..100. */
    public int getPlaybackProgress(Epg epg, Position position) {
        return epg == null || position == null ? 0 : percent((long) (position.position * 1000), epg.durationMs());
    }

    /** The programme on now, or null. */
    public <T extends Epg> T findCurrentProgram(List<T> programs) {
        if (programs != null) {
            for (T program : programs) {
                if (isLive(program)) {
                    return program;
                }
            }
        }
        return null;
    }

    private static int percent(long part, long whole) {
        return whole <= 0 ? 0 : (int) Math.max(0, Math.min(100, part * 100 / whole));
    }
}
